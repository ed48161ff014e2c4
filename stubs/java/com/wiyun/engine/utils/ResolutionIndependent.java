// Stands in for WiEngine's com.wiyun.engine.utils.ResolutionIndependent (native engine, not rebuilt):
// dp values are scaled by Director's default density.
package com.wiyun.engine.utils;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.types.WYRect;

public class ResolutionIndependent {

	public static float resolveDp(float v) {
		return v * Director.getDefaultInDensity();
	}

	public static WYRect resolve(WYRect r) {
		r.origin.x = resolveDp(r.origin.x);
		r.origin.y = resolveDp(r.origin.y);
		r.size.width = resolveDp(r.size.width);
		r.size.height = resolveDp(r.size.height);
		return r;
	}
}

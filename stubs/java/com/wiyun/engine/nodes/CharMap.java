// Stands in for WiEngine's com.wiyun.engine.nodes.CharMap (native engine, not rebuilt): char to atlas rect.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.types.WYRect;

import java.util.HashMap;
import java.util.Map;

public class CharMap extends BaseWYObject {

	public Map<Integer, WYRect> mRects = new HashMap<Integer, WYRect>();

	protected CharMap() {
	}

	public static CharMap make() {
		return new CharMap();
	}

	public void mapChar(WYRect rect, int c) {
		mRects.put(c, rect);
	}
}

// Stands in for WiEngine's com.wiyun.engine.types.WYRect (native engine, not rebuilt).
package com.wiyun.engine.types;

public class WYRect {

	public WYPoint origin;
	public WYSize size;

	public WYRect(float x, float y, float w, float h) {
		origin = WYPoint.make(x, y);
		size = WYSize.make(w, h);
	}

	public static WYRect make(float x, float y, float w, float h) {
		return new WYRect(x, y, w, h);
	}
}

// Stands in for WiEngine's com.wiyun.engine.types.WYSize (native engine, not rebuilt).
package com.wiyun.engine.types;

public class WYSize {

	public float width;
	public float height;

	public WYSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public static WYSize make(float width, float height) {
		return new WYSize(width, height);
	}
}

// Stands in for WiEngine's com.wiyun.engine.types.WYPoint (native engine, not rebuilt).
package com.wiyun.engine.types;

public class WYPoint {

	public float x;
	public float y;

	public WYPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static WYPoint make(float x, float y) {
		return new WYPoint(x, y);
	}

	public static WYPoint sub(WYPoint a, WYPoint b) {
		return new WYPoint(a.x - b.x, a.y - b.y);
	}

	public static float length(WYPoint p) {
		return (float) Math.sqrt(p.x * p.x + p.y * p.y);
	}

	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}

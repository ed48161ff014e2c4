// Stands in for WiEngine's com.wiyun.engine.opengl.Texture2D (native engine, not rebuilt): nothing is decoded;
// the resource id is only kept (unknown ids are fine) and every texture has the same default size.
package com.wiyun.engine.opengl;

import com.wiyun.engine.BaseWYObject;

public class Texture2D extends BaseWYObject {

	public static final float DEFAULT_SIZE = 64;

	public int mResId;
	public float mWidth = DEFAULT_SIZE;
	public float mHeight = DEFAULT_SIZE;

	protected Texture2D(int resId) {
		mResId = resId;
	}

	public static Texture2D makePNG(int resId) {
		return new Texture2D(resId);
	}

	public static Texture2D makeJPG(int resId) {
		return new Texture2D(resId);
	}
}

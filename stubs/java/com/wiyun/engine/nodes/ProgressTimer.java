// Stands in for WiEngine's com.wiyun.engine.nodes.ProgressTimer (native engine, not rebuilt): the percentage is
// kept; nothing is drawn.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class ProgressTimer extends Node {

	public Texture2D mTexture;
	public int mStyle;
	public float mPercentage;

	protected ProgressTimer(Texture2D tex) {
		mTexture = tex;
		setContentSize(tex.mWidth, tex.mHeight);
	}

	public static ProgressTimer make(int resId) {
		return new ProgressTimer(Texture2D.makePNG(resId));
	}

	public void setStyle(int style) {
		mStyle = style;
	}

	public void setPercentage(float percentage) {
		mPercentage = percentage;
	}

	public float getPercentage() {
		return mPercentage;
	}
}

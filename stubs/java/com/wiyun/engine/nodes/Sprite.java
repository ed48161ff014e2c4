// Stands in for WiEngine's com.wiyun.engine.nodes.Sprite (native engine, not rebuilt): no drawing; the size is
// the texture rect's, or the texture's.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Sprite extends Node {

	public Texture2D mTexture;
	public WYRect mTextureRect;
	public boolean mFlipX;

	protected Sprite(Texture2D tex, WYRect rect) {
		mTexture = tex;
		mTextureRect = rect;
		if (rect != null)
			setContentSize(rect.size.width, rect.size.height);
		else
			setContentSize(tex.mWidth, tex.mHeight);
	}

	public static Sprite make(int resId) {
		return new Sprite(Texture2D.makePNG(resId), null);
	}

	public static Sprite make(Texture2D tex) {
		return new Sprite(tex, null);
	}

	public static Sprite make(Texture2D tex, WYRect rect) {
		return new Sprite(tex, rect);
	}

	public void setFlipX(boolean flipX) {
		mFlipX = flipX;
	}

	// removes this sprite from its parent, with cleanup
	public void removeSelf() {
		if (mParent != null)
			mParent.removeChild(this, true);
	}
}

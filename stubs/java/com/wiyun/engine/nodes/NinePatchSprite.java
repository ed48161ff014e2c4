// Stands in for WiEngine's com.wiyun.engine.nodes.NinePatchSprite (native engine, not rebuilt): no drawing; the
// size is the texture's until setContentSize.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class NinePatchSprite extends Node {

	public Texture2D mTexture;
	public WYRect mPatchRect;

	protected NinePatchSprite(Texture2D tex, WYRect patchRect) {
		mTexture = tex;
		mPatchRect = patchRect;
		setContentSize(tex.mWidth, tex.mHeight);
	}

	public static NinePatchSprite make(Texture2D tex, WYRect patchRect) {
		return new NinePatchSprite(tex, patchRect);
	}
}

// Stands in for WiEngine's com.wiyun.engine.nodes.TiledSprite (native engine, not rebuilt): no drawing; the
// size is the texture's until setContentSize.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class TiledSprite extends Node {

	public Texture2D mTexture;
	public boolean mTileHorizontal;
	public boolean mTileVertical;
	public float mSpacingX;
	public float mSpacingY;

	protected TiledSprite(Texture2D tex) {
		mTexture = tex;
		setContentSize(tex.mWidth, tex.mHeight);
	}

	public static TiledSprite make(Texture2D tex) {
		return new TiledSprite(tex);
	}

	public void setTileDirection(boolean horizontal, boolean vertical) {
		mTileHorizontal = horizontal;
		mTileVertical = vertical;
	}

	public void setSpacing(float x, float y) {
		mSpacingX = x;
		mSpacingY = y;
	}
}

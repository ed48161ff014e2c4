// Stands in for WiEngine's com.wiyun.engine.nodes.AtlasLabel (native engine, not rebuilt): the text is kept; the
// size is the sum of the mapped chars' rects.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class AtlasLabel extends Node {

	public String mText;
	public Texture2D mTexture;
	public CharMap mCharMap;

	protected AtlasLabel(String text, Texture2D tex, CharMap map) {
		mText = text;
		mTexture = tex;
		mCharMap = map;
		float w = 0, h = 0;
		for (int i = 0; i < text.length(); i++) {
			WYRect r = map.mRects.get((int) text.charAt(i));
			if (r != null) {
				w += r.size.width;
				h = Math.max(h, r.size.height);
			}
		}
		setContentSize(w, h);
	}

	public static AtlasLabel make(String text, Texture2D tex, CharMap map) {
		return new AtlasLabel(text, tex, map);
	}
}

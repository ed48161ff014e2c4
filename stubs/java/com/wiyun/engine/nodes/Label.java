// Stands in for WiEngine's com.wiyun.engine.nodes.Label (native engine, not rebuilt): the text is kept, and the
// size is worked out from the text length and the font size; nothing is drawn.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor3B;

public class Label extends Node {

	public String mText;
	public float mFontSize;
	public int mStyle;
	public String mFontPath;
	public WYColor3B mColor;

	protected Label(String text, float fontSize, int style, String fontPath) {
		mFontSize = fontSize;
		mStyle = style;
		mFontPath = fontPath;
		setText(text);
	}

	public static Label make(String text, float fontSize) {
		return new Label(text, fontSize, 0, null);
	}

	public static Label make(String text, float fontSize, int style, String fontPath) {
		return new Label(text, fontSize, style, fontPath);
	}

	// the Label handed out by Node.getChildPointer
	public static Label from(int pointer) {
		return (Label) fromPointer(pointer);
	}

	public void setText(String text) {
		mText = text == null ? "" : text;
		setContentSize(mText.length() * mFontSize * 0.6f, mFontSize * 1.2f);
	}

	public String getText() {
		return mText;
	}

	public void setColor(WYColor3B color) {
		mColor = color;
	}
}

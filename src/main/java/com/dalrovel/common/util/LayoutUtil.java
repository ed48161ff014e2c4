package com.dalrovel.common.util;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;

// Scales the 800x480 design coordinates to the window and cuts sprite-sheet cells.
public class LayoutUtil {

	public static final float BASE_WIDTH = 800f;
	public static final float BASE_HEIGHT = 480f;

	public static float scale(float v) {
		WYSize size = Director.getInstance().getWindowSize();
		return v * Math.min(size.width / BASE_WIDTH, size.height / BASE_HEIGHT);
	}

	// the cell (col, row) of a sheet of w x h cells
	public static WYRect frame(int col, int row, int w, int h) {
		return WYRect.make(col * w, row * h, w, h);
	}
}

// Stands in for WiEngine's com.wiyun.engine.nodes.ColorLayer (native engine, not rebuilt): the color is only kept.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;

public class ColorLayer extends Layer {

	public WYColor4B mColor;

	protected ColorLayer(WYColor4B color) {
		mColor = color;
	}

	public static ColorLayer make() {
		return new ColorLayer(new WYColor4B(0, 0, 0, 0));
	}

	public static ColorLayer make(WYColor4B color) {
		return new ColorLayer(color);
	}
}

/*
 * Supplies the small-size layout for the main background layer: frame sizes for buttons and icons,
 * a fixed translation, and the operator sprite. buildOperator creates the sprite, picks a button
 * set from position and state, stores the buttons in the inherited leftOpera, rightOpera, upOpera
 * and downOpera fields, and adds them as children. Those fields therefore hold the buttons of the
 * most recent successful build.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.LayoutUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

public class MainSmallBackgroundLayer extends MainBackgroundLayer
{
	@Override
	protected WYRect btnFrameAt(final int column, final int row)
	{
		// Buttons use a 44 by 50 size pair, while icons below use 45 by 45.
		return frameAt(column, row, 44, 50);
	}

	@Override
	public Sprite buildOperator(final int position, final int state, final String desc)
	{
		final Sprite sprite = (Sprite) Sprite.make(R.drawable.operator).autoRelease();
		// Positions 0 to 2 each accept states 0 and 1, and position 3 ignores state. Any other
		// position or state returns null.
		switch (position)
		{
		case 0:
			switch (state)
			{
			case 0:
				// A level of 18 or more swaps button id 1 for 24. For example, level 18 gives 24
				// and level 17 gives 1. Position 1 applies the same rule with stateB, and position
				// 2 uses stateC with a threshold of 22.
				if (AppBase.stateA.level >= 18)
					leftOpera = getOperaButton(24, 10, 45);
				else
					leftOpera = getOperaButton(1, 10, 45);
				rightOpera = getOperaButton(3, 80, 45);
				sprite.addChild(leftOpera);
				sprite.addChild(rightOpera);
				break;
			case 1:
				if (AppBase.stateA.level >= 18)
					upOpera = getOperaButton(24, 45, 80);
				else
					upOpera = getOperaButton(1, 45, 80);
				leftOpera = getOperaButton(4, 10, 45);
				rightOpera = getOperaButton(5, 80, 45);
				downOpera = getOperaButton(11, 45, 10);
				// The description label is attached to the down button, not to the sprite, at a
				// scaled offset of (35, 8) inside it.
				final Label label = Label.make(desc, 9, 0, "font/858-CAI978.ttf");
				label.setPosition(LayoutUtil.scale(35), LayoutUtil.scale(8));
				downOpera.addChild(label);
				sprite.addChild(downOpera);
				sprite.addChild(upOpera);
				sprite.addChild(leftOpera);
				sprite.addChild(rightOpera);
				break;
			default:
				return null;
			}
			break;
		case 1:
			switch (state)
			{
			case 0:
				if (AppBase.stateB.level >= 18)
					leftOpera = getOperaButton(24, 10, 45);
				else
					leftOpera = getOperaButton(1, 10, 45);
				rightOpera = getOperaButton(3, 80, 45);
				sprite.addChild(leftOpera);
				sprite.addChild(rightOpera);
				break;
			case 1:
				if (AppBase.stateB.level >= 18)
					upOpera = getOperaButton(24, 45, 80);
				else
					upOpera = getOperaButton(1, 45, 80);
				leftOpera = getOperaButton(4, 10, 45);
				rightOpera = getOperaButton(5, 80, 45);
				downOpera = getOperaButton(11, 45, 10);
				final Label label = Label.make(desc, 9, 0, "font/858-CAI978.ttf");
				label.setPosition(LayoutUtil.scale(35), LayoutUtil.scale(8));
				downOpera.addChild(label);
				sprite.addChild(downOpera);
				sprite.addChild(upOpera);
				sprite.addChild(leftOpera);
				sprite.addChild(rightOpera);
				break;
			default:
				return null;
			}
			break;
		case 2:
			switch (state)
			{
			case 0:
				if (AppBase.stateC.level >= 22)
					upOpera = getOperaButton(24, 45, 80);
				else
					upOpera = getOperaButton(1, 45, 80);
				// In state 0, position 2 places its side buttons at 12 and 78 with 26, instead of
				// the usual 10 and 80 with 45.
				leftOpera = getOperaButton(2, 12, 26);
				rightOpera = getOperaButton(8, 78, 26);
				sprite.addChild(upOpera);
				sprite.addChild(leftOpera);
				sprite.addChild(rightOpera);
				break;
			case 1:
				if (AppBase.stateC.level >= 22)
					upOpera = getOperaButton(24, 45, 80);
				else
					upOpera = getOperaButton(1, 45, 80);
				leftOpera = getOperaButton(4, 10, 45);
				rightOpera = getOperaButton(5, 80, 45);
				// Position 2 uses down button id 10, where positions 0 and 1 use 11.
				downOpera = getOperaButton(10, 45, 10);
				final Label label = Label.make(desc, 9, 0, "font/858-CAI978.ttf");
				label.setPosition(LayoutUtil.scale(35), LayoutUtil.scale(8));
				downOpera.addChild(label);
				sprite.addChild(upOpera);
				sprite.addChild(leftOpera);
				sprite.addChild(rightOpera);
				sprite.addChild(downOpera);
				break;
			default:
				return null;
			}
			break;
		case 3:
			// Only left and right buttons are built here, whatever the state.
			leftOpera = getOperaButton(16, 10, 45);
			rightOpera = getOperaButton(7, 80, 45);
			sprite.addChild(leftOpera);
			sprite.addChild(rightOpera);
			break;
		default:
			return null;
		}
		return sprite;
	}

	@Override
	protected WYRect iconFrameAt(final int column, final int row)
	{
		return frameAt(column, row, 45, 45);
	}

	@Override
	protected void translate()
	{
		// The offsets are passed unscaled, unlike the label position, which goes through
		// LayoutUtil.scale.
		translate(-235, -145);
	}
}

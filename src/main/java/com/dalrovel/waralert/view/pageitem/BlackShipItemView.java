/*
 * Fixed-size image cell that shows a BlackShipItem's picture. The constructor makes it 60 dp
 * square, stretches the image to fill it and turns off the tap sound. changeBlackShipItem stores
 * the item and swaps in its image.
 */
package com.dalrovel.waralert.view.pageitem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.model.BlackShipItem;

public class BlackShipItemView extends ImageView {
	BlackShipItem blackShipItem;
	
	public BlackShipItemView(Context context) {
		super(context);
		// DensityUtil converts 60 dp to pixels for the current display, so the cell keeps the same
		// physical size on any screen.
		int dp5 = DensityUtil.dipToPx(context, 60);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dp5, dp5);
		setLayoutParams(params);
		setScaleType(ScaleType.FIT_XY);
		setSoundEffectsEnabled(false);

		setOnClickListener(new ClickAdapter() {
			public void click(View v) {
			}
		});
	}
	
	public void changeBlackShipItem(BlackShipItem blackShipItem) {
		this.blackShipItem = blackShipItem;
		setImageResource(this.blackShipItem.imageRes);
	}
}

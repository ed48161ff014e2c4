/*
 * Shows a title icon and four slots whose images mark progress. Type 0, 1 or 2 picks the title
 * icon in the constructor and the filled-slot image in setFilledCount, while unfilled slots all
 * get the same image.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrovel.waralert.R;

public final class ProgressIconsView extends RelativeLayout {
	ImageView iconView;
	ImageView[] slotViews;
	int filledCount = 0;
	int type;
	public ProgressIconsView(final Context context, final int type) {
		super(context);
		final LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_progress_icons, this, true);
		iconView = (ImageView) findViewById(R.id.titleIcon);
		slotViews = new ImageView[4];
		this.type = type;
		this.slotViews[0] = (ImageView) findViewById(R.id.iconSlot0);
		this.slotViews[1] = (ImageView) findViewById(R.id.iconSlot1);
		this.slotViews[2] = (ImageView) findViewById(R.id.iconSlot2);
		this.slotViews[3] = (ImageView) findViewById(R.id.iconSlot3);
		// Any other type leaves the title icon as the layout sets it.
		switch (type) {
		case 0:
			iconView.setImageResource(R.drawable.title_sword);
			break;
		case 1:
			iconView.setImageResource(R.drawable.head_landing);
			break;
		case 2:
			iconView.setImageResource(R.drawable.head_hold);
			break;
		}
	}

	/**
	 * The first loop stops at four slots, so a count above 4 fills all of them and skips the
	 * second loop. For example, type 0 with count 2 gives arms_on in slots 0 and 1 and
	 * task_scroll_on in slots 2 and 3.
	 */
	public final void setFilledCount(final int count) {
		filledCount = count;
		for (int i = 0; i < filledCount && i < 4; i++) {
			switch( type ) {
			case 0:
				slotViews[i].setImageResource(R.drawable.arms_on);
				break;
			case 1:
				slotViews[i].setImageResource(R.drawable.val_shield_05);
				break;
			case 2:
				slotViews[i].setImageResource(R.drawable.armyleft_1);
				break;
			}
		}
		for (int i = filledCount; i < 4; i++) {
			slotViews[i].setImageResource(R.drawable.task_scroll_on);
		}
	}

}

/*
 * Inflates one equipment slot for a DockEquipInfo and chooses its look from three cases. A slot
 * with a positive itemId shows its icon over a grade background plus the action button, and both
 * are wired to one listener. An empty slot with remainingCount 0 shows only the item_slot1 frame.
 * Any other empty slot shows the item_slot2 frame and the remaining count formatted into the
 * supplyLabel string.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.model.DockEquipInfo;
import com.dalrovel.waralert.model.EqpInfo;

public final class ItemSlotView extends RelativeLayout
{
	RelativeLayout frame;
	ImageView iconView;
	Button actionButton;
	TextView countView;
	/**
	 * ItemSlotClickListener reads itemId from here when a tap arrives.
	 */
	DockEquipInfo slot;

	public ItemSlotView(Context context, DockEquipInfo slot)
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_slot, this, true);
		frame = (RelativeLayout) findViewById(R.id.frame);
		iconView = (ImageView) findViewById(R.id.iconView);
		actionButton = (Button) findViewById(R.id.actionButton);
		countView = (TextView) findViewById(R.id.countView);
		this.slot = slot;
		if (this.slot.itemId > 0)
		{
			// A single listener serves both the icon and the button, so either tap sends the same
			// request.
			ItemSlotClickListener buttonClick = new ItemSlotClickListener(this);
			iconView.setImageResource(this.slot.iconRes);
			iconView.setBackgroundResource(EqpInfo.getQualityBackground(slot.grade));
			actionButton.setVisibility(View.VISIBLE);
			iconView.setVisibility(View.VISIBLE);
			iconView.setOnClickListener(buttonClick);
			actionButton.setOnClickListener(buttonClick);
			frame.setBackgroundResource(R.drawable.item_slot1);
			countView.setVisibility(View.GONE);
		}
		else if (this.slot.remainingCount == 0)
		{
			iconView.setVisibility(View.GONE);
			frame.setBackgroundResource(R.drawable.item_slot1);
			countView.setVisibility(View.GONE);
			actionButton.setVisibility(View.GONE);
		}
		else
		{
			iconView.setVisibility(View.GONE);
			frame.setBackgroundResource(R.drawable.item_slot2);
			countView.setVisibility(View.VISIBLE);
			// For example, remainingCount 3 is passed as the format argument of supplyLabel, and
			// the count view is the only visible content on the item_slot2 frame.
			countView.setText(getContext().getString(R.string.supplyLabel,
					this.slot.remainingCount));
			actionButton.setVisibility(View.GONE);
		}
	}
}

/*
 * Inflates one army slot for a ProduceItem, showing its output count after a multiplication sign
 * and a rank icon chosen by index and produceType. The toggle image forwards taps through
 * SlotIconClickListener to the listener set with setListener. setChecked swaps the toggle between
 * its checked and unchecked images.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.model.ProduceItem;

public final class SlotIconView extends RelativeLayout
{
	OnTapListener listener;
	/**
	 * Each table holds three icons; produceType 0 uses the first table and any other type uses the
	 * second.
	 */
	static int[] typeOneIcons = { R.drawable.rank1, R.drawable.rank2,
			R.drawable.rank3 };
	static int[] typeTwoIcons = { R.drawable.rank1b, R.drawable.rank2b,
			R.drawable.rank3b };
	ProduceItem data;
	ImageView toggleView;
	TextView countView;
	ImageView iconView;

	public SlotIconView(Context context, ProduceItem item, int index)
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.army_slot, this, true);
		data = item;
		toggleView = (ImageView) findViewById(R.id.toggleView);
		toggleView.setOnClickListener(new SlotIconClickListener(this));
		countView = (TextView) findViewById(R.id.armyCount);
		countView.setText((new StringBuilder("\u00D7")).append(data.outputCount).toString());
		iconView = (ImageView) findViewById(R.id.armyIcon);
		// Indexes of 3 and above share the last rank icon
		if (index >= 3)
		{
			if (data.produceType == 0)
			{
				iconView.setImageResource(typeOneIcons[2]);
			}
			else
			{
				iconView.setImageResource(typeTwoIcons[2]);
			}
		}
		else if (data.produceType == 0)
		{
			// Example: index 1 with produceType 0 gives rank2, and index 4 with produceType 1
			// gives rank3b through the branch above.
			iconView.setImageResource(typeOneIcons[index]);
		}
		else
		{
			iconView.setImageResource(typeTwoIcons[index]);
		}
	}

	/**
	 * Can be called after construction, because the click listener reads this field only at tap
	 * time.
	 */
	public final void setListener(OnTapListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Only the image changes; the view stores no checked state of its own.
	 */
	public final void setChecked(boolean selected)
	{
		if (selected)
		{
			toggleView.setImageResource(R.drawable.cb);
		}
		else
		{
			toggleView.setImageResource(R.drawable.ncb);
		}
	}
}

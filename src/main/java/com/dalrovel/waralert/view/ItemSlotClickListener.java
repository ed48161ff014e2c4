/*
 * Handles taps on a filled slot's icon or action button by showing the loading indicator and
 * requesting that slot's equipment details, with a DockEquipCallback that reaches back through
 * this listener.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.activity.BaseActivity;
import com.dalrovel.waralert.app.GameApi;

final class ItemSlotClickListener extends ClickAdapter
{
	final ItemSlotView owner;

	ItemSlotClickListener(ItemSlotView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void click(View target)
	{
		// Slots with an itemId of 0 or less ignore the tap.
		if (owner.slot.itemId > 0)
		{
			((BaseActivity) owner.getContext()).showLoading();
			GameApi.getInstance().getOtherDockEqpItems(owner.slot.itemId,
					new DockEquipCallback(this, owner.getContext()));
		}
	}
}

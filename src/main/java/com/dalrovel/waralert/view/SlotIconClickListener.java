package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;

/**
 * Forwards a tap on a SlotIconView's toggle image to the OnTapListener set on it, and ignores the
 * tap while none is set.
 */
final class SlotIconClickListener extends ClickAdapter
{
	final SlotIconView owner;

	SlotIconClickListener(SlotIconView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void click(View target)
	{
		if (owner.listener != null)
		{
			owner.listener.onTap();
		}
	}
}

/*
 * Handles a notice row's action button: when AppBase.taskQueue is set it builds an EventDetailView
 * from it, and otherwise the tap does nothing. Taps on any other target are ignored.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;

final class NoticeClickListener extends ClickAdapter
{
	final NoticeItemView owner;

	NoticeClickListener(NoticeItemView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void click(View target)
	{
		if (target.getId() == R.id.actionButton)
		{
			if (AppBase.taskQueue == null)
			{
				return;
			}
			new EventDetailView(owner.getContext(), AppBase.taskQueue);
		}
	}
}

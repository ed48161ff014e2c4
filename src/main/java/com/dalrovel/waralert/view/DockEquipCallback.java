/*
 * Receives the reply to the equipment lookup started by ItemSlotClickListener, parses its
 * usingDockEquipUseItem object and shows it in an EquipmentDetailView. It reaches the context
 * through the listener's owning ItemSlotView and hides the loading indicator shown before the
 * request. When parsing yields null, it shows the notice1 message instead.
 */
package com.dalrovel.waralert.view;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.BaseActivity;
import com.dalrovel.waralert.model.DockEquipUseItem;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.parser.DataParser;

final class DockEquipCallback extends ContextRequestCallback
{
	final ItemSlotClickListener owner;

	DockEquipCallback(ItemSlotClickListener owner, Context context)
	{
		super(context, 0);
		this.owner = owner;
	}

	@Override
	public final void procSucc()
	{
		DockEquipUseItem info = DataParser
				.parseItemInfo(resultDatas
						.optJSONObject("usingDockEquipUseItem"));
		((BaseActivity) owner.owner.getContext()).hideLoading();
		if (info == null)
		{
			DialogHelper.showMessage(R.string.notice1, owner.owner
					.getContext());
		}
		else
		{
			DialogHelper.show(new EquipmentDetailView(owner.owner
					.getContext(), info));
		}
	}
}

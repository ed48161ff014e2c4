/*
 * Handles the reply to a request started from a rank list item, parsing it as an AttackResult. A
 * reply with a non-empty seqs list is stored in AppBase.battleState and closes
 * LegendDialogActivity. A failure or an empty list shows notice7 and calls requestLegend on the
 * activity again. Both paths use the static LegendDialogActivity.instance, which must be set while
 * the request runs.
 */
package com.dalrovel.waralert.view;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.LegendDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.AttackResult;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class LegendDataCallback extends JsonResponseHandler
{
	final RankItemClickListener host;

	LegendDataCallback(RankItemClickListener listener)
	{
		host = listener;
	}

	@Override
	public final void procFail()
	{
		DialogHelper.showMessage(R.string.notice7, host.ownerView
				.getContext());
		LegendDialogActivity.instance.hideLoading();
		LegendDialogActivity.instance.requestLegend();
	}

	@Override
	public final void procSucc()
	{
		LegendDialogActivity.instance.hideLoading();
		AttackResult result = DataParser
				.parseBattleResult(resultDatas);
		if ((result.seqs != null) && (result.seqs.size() > 0))
		{
			AppBase.battleState = result;
			LegendDialogActivity.instance.close();
		}
		else
		{
			DialogHelper.showMessage(R.string.notice7, host.ownerView.getContext());
			LegendDialogActivity.instance.requestLegend();
		}
	}
}

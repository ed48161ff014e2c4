/*
 * Shows a duel's outcome from atkResult.duelResult with a toast and a view. The layer's win flag
 * picks DuelResultDialog with DuelWinCallback, or DuelResultView with DuelLoseCallback.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.view.DuelResultDialog;
import com.dalrovel.waralert.view.DuelResultView;
import com.wiyun.engine.nodes.Director;

class SkipDuelResultRunnable implements Runnable {
	final PvpBackgroundLayer layer;
	
	SkipDuelResultRunnable(PvpBackgroundLayer layer) {this.layer = layer;}
	
	@Override
	public void run() {
		// win is read when run executes, so the layer must set it before this runnable is run.
		if(layer.win) {
			ToastUtil.show(Director.getInstance().getContext(), R.string.common_won);
			DialogHelper.show(DuelResultDialog.show(Director.getInstance().getContext(), layer.atkResult.duelResult).setCallback(new DuelWinCallback(this)));
		} else {
			ToastUtil.show(Director.getInstance().getContext(), R.string.common_lost);
			DialogHelper.show(DuelResultView.show(Director.getInstance().getContext(), layer.atkResult.duelResult).setCallback(new DuelLoseCallback(this)));
		}
	}
}

/*
 * Shows a legend battle's outcome from atkResult.legendResult with a toast and a dialog. layer.win
 * picks VictoryDialogView with VictoryCallback, or ResultDialogView with ResultCallback.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.view.ResultDialogView;
import com.dalrovel.waralert.view.VictoryDialogView;
import com.wiyun.engine.nodes.Director;

class SkipLegendResultRunnable implements Runnable {
	final PvpBackgroundLayer layer;
	
	SkipLegendResultRunnable(PvpBackgroundLayer layer) {this.layer = layer;}
	
	@Override
	public void run() {
		// win is read at run time, so the layer must set it before this runnable executes.
		if(layer.win) {
			ToastUtil.show(Director.getInstance().getContext(), R.string.common_won);
			DialogHelper.show(VictoryDialogView.show(Director.getInstance().getContext(), layer.atkResult.legendResult).setCallback(new VictoryCallback(this)));
		} else {
			ToastUtil.show(Director.getInstance().getContext(), R.string.common_lost);
			DialogHelper.show(ResultDialogView.show(Director.getInstance().getContext(), layer.atkResult.legendResult).setCallback(new ResultCallback(this)));
		}
	}
}

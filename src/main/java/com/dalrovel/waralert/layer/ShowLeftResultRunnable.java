/*
 * Shows the left side's result dialog, choosing the view from the attack mode flags on
 * parent.parent.layer and attaching the matching left callback. The same layer's atkResult
 * supplies the data: duelResult for duels, legendResult for legend fights, lostResult otherwise.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.view.BattleReportView;
import com.dalrovel.waralert.view.DuelResultView;
import com.dalrovel.waralert.view.ResultDialogView;
import com.wiyun.engine.nodes.Director;

class ShowLeftResultRunnable implements Runnable{
	final LeftBeatedMoveCallback parent;
	ShowLeftResultRunnable(LeftBeatedMoveCallback parent) {this.parent = parent;}
	
	@Override
	public void run() {
		// Duel is checked before legend, so if both flags are set only the duel view is shown.
		if(parent.parent.layer.atkDuel){
			DialogHelper.show(DuelResultView.show(Director.getInstance().getContext(), parent.parent.layer.atkResult.duelResult)
					.setCallback(new LeftDuelCallback(this)));
		} else if(parent.parent.layer.atkLegend) {
			DialogHelper.show(ResultDialogView.show(Director.getInstance().getContext(),
					parent.parent.layer.atkResult.legendResult).setCallback(new LeftLegendCallback(this)));
		}else{
			// The battle report takes its callback through the constructor rather than
			// setCallback.
			BattleReportView view = new BattleReportView(Director.getInstance().getContext(), parent.parent.layer.atkResult.lostResult, new LeftBattleReportCallback(this));
			DialogHelper.show(view);
		}
	}
}

/*
 * Shows the right side's result dialog, choosing the view from the attack mode flags on
 * parent.parent.layer and attaching the matching right callback. The same layer's atkResult
 * supplies the data: duelResult for duels, legendResult for legend fights, winResult otherwise.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.view.AttackWinView;
import com.dalrovel.waralert.view.DuelResultDialog;
import com.dalrovel.waralert.view.VictoryDialogView;
import com.wiyun.engine.nodes.Director;

class ShowRightResultRunnable implements Runnable {
	final RightBeatedMoveCallback parent;
	ShowRightResultRunnable(RightBeatedMoveCallback parent) {this.parent = parent;}
	
	@Override
	public void run() {
		// Duel is checked before legend, so if both flags are set only the duel dialog is shown.
		if(parent.parent.layer.atkDuel) {
			DialogHelper.show(DuelResultDialog.show(Director.getInstance().getContext(),parent.parent.layer.atkResult.duelResult)
					.setCallback(new RightDuelCallback(this)));
		} else if(parent.parent.layer.atkLegend) {
			DialogHelper.show(VictoryDialogView.show(Director.getInstance().getContext(),
					parent.parent.layer.atkResult.legendResult).setCallback(new RightLegendCallback(this)));
		} else {
			// The win view takes its callback through the constructor rather than setCallback.
			AttackWinView view = new AttackWinView(Director.getInstance().getContext(), parent.parent.layer.atkResult.winResult, new RightAttackCallback(this));
			DialogHelper.show(view);
		}
	}
}

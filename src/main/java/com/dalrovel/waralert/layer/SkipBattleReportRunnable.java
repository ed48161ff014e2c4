/*
 * Shows the battle-report view built from atkResult.lostResult through DialogHelper; its
 * BattleReportCallback reads the layer's atkMonster flag through this runnable.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.view.BattleReportView;
import com.wiyun.engine.nodes.Director;

class SkipBattleReportRunnable implements Runnable {
	final PvpBackgroundLayer layer;
	SkipBattleReportRunnable(PvpBackgroundLayer layer) {this.layer = layer;}
	
	@Override
	public void run() {
		BattleReportView view = new BattleReportView(Director.getInstance().getContext(), layer.atkResult.lostResult, new BattleReportCallback(this));
		DialogHelper.show(view);
	}
}

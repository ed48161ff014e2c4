/*
 * Shows the attack-win view built from atkResult.winResult through DialogHelper; its
 * AttackWinCallback reaches the layer through this runnable's layer field.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.view.AttackWinView;
import com.wiyun.engine.nodes.Director;

class SkipAttackWinRunnable implements Runnable {
	final PvpBackgroundLayer layer;
	SkipAttackWinRunnable(PvpBackgroundLayer layer) {this.layer = layer;}
	
	@Override
	public void run() {
		AttackWinView view = new AttackWinView(Director.getInstance().getContext(), layer.atkResult.winResult, new AttackWinCallback(this));
		DialogHelper.show(view);
	}
}

/*
 * Click handler for the battle report's OK button; any click closes the owning BattleReportView
 * through its dismiss.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;

final class BattleReportClickListener extends ClickAdapter {
	
	final BattleReportView owner;
	
	BattleReportClickListener(BattleReportView owner) {
		this.owner = owner;
	}
	
	@Override
	public final void click(View v) {
		owner.dismiss();
	}
	
}

/*
 * Click handler that closes the owning VictoryDialogView through its dismiss on any click.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;

final class VictoryDialogClickListener extends ClickAdapter {
	
	final VictoryDialogView owner;
	
	VictoryDialogClickListener(VictoryDialogView owner) {
		this.owner = owner;
	}
	
	@Override
	public final void click(View v) {
		owner.dismiss();
	}
	
}

/*
 * Click handler for the legend result dialog's OK button; any click calls the owner's dismiss.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;

final class ResultDialogClickListener extends ClickAdapter {
	
	final ResultDialogView owner;
	
	ResultDialogClickListener(ResultDialogView owner) {
		this.owner = owner;
	}
	
	@Override
	public final void click(View v) {
		owner.dismiss();
	}
	
}

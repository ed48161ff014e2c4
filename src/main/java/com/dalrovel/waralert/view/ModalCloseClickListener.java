/*
 * Click handler attached to a dialog's optional close button; it calls the owning dialog's
 * dismiss.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;

final class ModalCloseClickListener extends ClickAdapter {
	
	final ModalDialogView owner;
	
	ModalCloseClickListener(ModalDialogView owner) {
		this.owner = owner;
	}
	
	@Override
	public final void click(View v) {
		owner.dismiss();
	}
	
}

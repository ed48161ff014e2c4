/*
 * Runs the owning SimpleDialogView's callback, if one is set, and then dismisses the dialog, so
 * the callback runs while the dialog is still open.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;

final class SimpleDialogClickListener extends ClickAdapter {

	@Override
	public void click(View source) {
        if (this.owner.callback != null) {
            this.owner.callback.call();
        }

        this.owner.dismiss();
	}

	SimpleDialogClickListener(SimpleDialogView owner) {
		this.owner = owner;
	}

	final SimpleDialogView owner;
	
}

/*
 * Routes a confirm or cancel click in a ChoiceDialogView to that dialog's ChoiceListener, then
 * closes the dialog through DialogHelper.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;

final class ChoiceClickListener extends ClickAdapter {

    ChoiceClickListener(ChoiceDialogView owner) {
		this.owner = owner;
	}

	@Override
	public void click(View source) {
        // With no listener, or with any other view id, no callback runs, but the dialog is still
        // dismissed in every case.
        if (owner.listener != null) {
            switch (source.getId()) {
            case R.id.dialog_btn_confirm:
            	owner.listener.onConfirm();
                break;
            case R.id.dialog_btn_cancel:
            	owner.listener.onCancel();
                break;
            }
        }

        DialogHelper.dismiss(owner);		
	}

	final ChoiceDialogView owner;
	
}

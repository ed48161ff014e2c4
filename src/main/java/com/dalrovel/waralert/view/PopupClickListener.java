/*
 * Handles clicks on a popup dialog's buttons: confirm runs the owner's callback and then
 * dismisses, cancel only dismisses.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;

final class PopupClickListener extends ClickAdapter {

	PopupClickListener(PopupDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void click(View source) {
    	// With no confirm callback set, any click other than cancel is ignored and the dialog
    	// stays open.
    	if (owner.confirmCallback == null && source.getId() != R.id.dialog_btn_cancel) return;

       switch (source.getId()) {
       case R.id.dialog_btn_confirm:
           if (owner.confirmCallback != null) owner.confirmCallback.call();
           // Dismissal comes after the callback has run.
           DialogHelper.dismiss(owner);
           break;
       case R.id.dialog_btn_cancel:
           owner.dismiss();
           break;
       }		
	}
	
	final PopupDialog owner;
}

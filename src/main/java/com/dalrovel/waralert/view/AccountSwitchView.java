/*
 * Builds the modal account-switch dialog. It wires one shared listener to the OK and cancel
 * buttons and adds one QuitTaskItemView for each entry in AppBase.notifyTypes. Dismissing it sets
 * that shared list to null and clears the static sLoggingOut flag, so notifyTypes must be filled
 * again before the next dialog is built.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;

import java.util.ArrayList;

public final class AccountSwitchView extends ModalDialogView {

	LinearLayout listLayout;
	Button confirmButton;
	Button cancelButton;
	/**
	 * Static flag shared with AccountSwitchClickListener; both dismiss and the OK path reset it to
	 * false.
	 */
	public static boolean sLoggingOut = false;
	public AccountSwitchView( final Context context ) {
		super(R.layout.view_account_switch, context );
		listLayout = (LinearLayout) findViewById(R.id.listLayout);
		confirmButton = (Button) findViewById(R.id.OKButton);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		final AccountSwitchClickListener listener = new AccountSwitchClickListener(this);
		confirmButton.setOnClickListener(listener);
		cancelButton.setOnClickListener(listener);
		// 16 dip converted to pixels becomes the top margin above each row, and one params object
		// is reused for every row.
		int size = DensityUtil.dipToPx(getContext(), 16.0F);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = size;
		// notifyTypes is cast to a list of integer task types and each one becomes a row, so an
		// empty list gives a dialog with no rows.
		for(Integer taskType : (ArrayList<Integer>) AppBase.notifyTypes){
			listLayout.addView(new QuitTaskItemView(getContext(), this, taskType),params);
		}
	}

	@Override
	public final void dismiss() {
		DialogHelper.dismiss(this);
		AppBase.notifyTypes =null;
		sLoggingOut = false;
	}
}

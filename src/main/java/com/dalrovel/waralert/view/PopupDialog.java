package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.View;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;

public final class PopupDialog extends ModalDialogView {

	@Override
	public void dismiss() {
		DialogHelper.dismiss(this);
	}

	public PopupDialog(int contentLayout, Context context, Callback callback) {
		super(contentLayout, context);

		this.confirmCallback = callback;
		PopupClickListener listener = new PopupClickListener(this);
		View confirmButton = findViewById(R.id.dialog_btn_confirm);
		if (confirmButton != null) {
			confirmButton.setOnClickListener(listener);
		}
		View cancelButton = findViewById(R.id.dialog_btn_cancel);
		if (cancelButton != null) {
			cancelButton.setOnClickListener(listener);
		}
	}

	Callback confirmCallback;

}

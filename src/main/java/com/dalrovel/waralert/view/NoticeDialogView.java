package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;

public final class NoticeDialogView extends ModalDialogView {

	@Override
	public void dismiss() {
		DialogHelper.dismiss(this);
	}

	public NoticeDialogView(int contentLayout, Context context, Callback callback) {
		super(contentLayout, context);

		this.callback = callback;
		this.okButton = (Button) findViewById(R.id.dialog_btn_confirm);
		if (this.okButton != null) {
			okButton.setOnClickListener(new ClickAdapter() {
				@Override
				public void click(View source) {
					if (NoticeDialogView.this.callback != null) {
						NoticeDialogView.this.callback.call();
					}
					dismiss();
				}
			});
		}
	}

	Button okButton;

}

/*
 * Modal two-button dialog. It wires both buttons to one shared ChoiceClickListener, stores the
 * caller's ChoiceListener and shows itself from the constructor.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.widget.Button;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;

public final class ChoiceDialogView extends ModalDialogView {

    public ChoiceDialogView(final Context context, final ChoiceListener listener) {
        super(R.layout.view_choice, context);
        Button confirm = (Button) findViewById(R.id.dialog_btn_confirm);
        Button cancel = (Button) findViewById(R.id.dialog_btn_cancel);
        ChoiceClickListener clickListener = new ChoiceClickListener(this);
        confirm.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);

        this.listener = listener;
        DialogHelper.show(this);
    }
    
	/**
	 * Left empty, so calling dismiss() on this view does not close it. ChoiceClickListener closes
	 * it through DialogHelper.dismiss instead.
	 */
	@Override
    public void dismiss() {}

    ChoiceListener listener;
    
}

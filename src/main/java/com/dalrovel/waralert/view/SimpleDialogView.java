/*
 * Modal dialog around any content layout. If the layout has a confirm button, clicking it runs the
 * optional Callback and then closes the dialog. The constructor does not call DialogHelper.show.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.widget.Button;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;

public final class SimpleDialogView extends ModalDialogView {

   @Override
    public void dismiss() {
        DialogHelper.dismiss(this);
    }

   public SimpleDialogView(int contentLayout, Context context, Callback callback) {
       super(contentLayout, context);

       this.callback = callback;
       this.okButton = (Button) findViewById(R.id.dialog_btn_confirm);
       // Layouts without that button id are allowed; in that case no click listener is attached.
       if (this.okButton != null) {
           okButton.setOnClickListener(new SimpleDialogClickListener(this));
       }
   }

   Button okButton;
   
}

/*
 * Click handler for a DuelResultView: any click on the view it is attached to calls the owner's
 * dismiss.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;

final class DialogButtonListener extends ClickAdapter {

    final DuelResultView owner;

    DialogButtonListener(final DuelResultView view) {
        this.owner = view;
    }

    @Override
    public final void click(final View v) {
        this.owner.dismiss();
    }

}

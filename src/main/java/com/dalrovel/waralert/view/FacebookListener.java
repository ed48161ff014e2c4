/*
 * Callback for the Facebook login started by InviteButtonListener. Only the overload taking a
 * Bundle acts: it passes the Facebook object and the dialog's context to com.b.a.j.a. The other
 * three overloads are empty.
 */
package com.dalrovel.waralert.view;

import android.os.Bundle;

import com.dalrovel.waralert.app.AppBase;

final class FacebookListener implements com.b.a.d {

    final InviteDialogView ownerView;

    FacebookListener(final InviteDialogView view) {
        this.ownerView = view;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(final com.b.a.a_2 error) {
    }

    @Override
    public final void a(final Bundle values) {
        com.b.a.j.a(AppBase.getFacebook(), this.ownerView.getContext());
    }

    @Override
    public final void a(final com.b.a.e dialogError) {
    }

}

/*
 * Handles the server reply to an invite code sent from InviteDialogView. Both outcomes hide the
 * loading indicator on the hosting SocialDialogActivity. A failure shows a request-failed message
 * and leaves the dialog open. A success shows a confirmation and dismisses the dialog.
 */
package com.dalrovel.waralert.view;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.SocialDialogActivity;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class InviteCallback extends JsonResponseHandler {

    final InviteDialogView ownerView;

    InviteCallback(final InviteDialogView view) {
        this.ownerView = view;
    }

    @Override
    public final void procFail() {
        DialogHelper.showMessage(R.string.request_failed, this.ownerView.getContext());
        final SocialDialogActivity host = (SocialDialogActivity) this.ownerView.getContext();
        host.hideLoading();
    }

    @Override
    public final void procSucc() {
        final SocialDialogActivity host = (SocialDialogActivity) this.ownerView.getContext();
        host.hideLoading();
        DialogHelper.showMessage(R.string.invite_success, this.ownerView.getContext());
        this.ownerView.dismiss();
    }

}

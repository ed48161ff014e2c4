/*
 * One click handler shared by the five buttons of InviteDialogView; it picks the action by the id
 * of the clicked view. Submit checks the typed code and sends it to the server, and InviteCallback
 * handles the reply. The email, Twitter and Weibo buttons pass a share message to other apps
 * through intents. The Facebook button either starts a login or posts to the feed on a background
 * thread. Views with any other id do nothing.
 */
package com.dalrovel.waralert.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.SocialDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;

final class InviteButtonListener extends ClickAdapter {

    final InviteDialogView ownerView;

    InviteButtonListener(final InviteDialogView view) {
        this.ownerView = view;
    }

    @Override
    public final void click(final View v) {
        switch (v.getId()) {
        case R.id.invite_code_submit:
            // The code is refused, before the input is even read, once the friend count reaches
            // AppBase.imageCache.maxEntries.
            if (AppBase.pushInfo.friendCount >= AppBase.imageCache.maxEntries.intValue()) {
                DialogHelper.showMessage(R.string.duel_friends_out, this.ownerView.getContext());
                return;
            }
            final Editable editable = this.ownerView.codeInput.getText();
            if (editable == null) {
                DialogHelper.showMessage(R.string.invite_error, this.ownerView.getContext());
                return;
            }
            // The trimmed code is stored on the dialog. Accepted lengths are 4 to 7 inclusive:
            // "ab12" passes, while "abc" and "abcdefgh" fail.
            this.ownerView.inviteCode = editable.toString().trim();
            if (this.ownerView.inviteCode.length() < 4
                    || this.ownerView.inviteCode.length() > 7) {
                DialogHelper.showMessage(R.string.invite_error, this.ownerView.getContext());
                return;
            }
            // The player's own uponId is refused, compared without regard to case.
            if (this.ownerView.inviteCode.equalsIgnoreCase(AppBase.pushInfo.uponId)) {
                DialogHelper.showMessage(R.string.invite_error, this.ownerView.getContext());
                return;
            }

            // The dialog's context is cast to SocialDialogActivity, so this dialog must be hosted
            // by that activity.
            final SocialDialogActivity host = (SocialDialogActivity) this.ownerView.getContext();
            host.showLoading();
            // The code is sent through renamePlayer; the loading indicator stays up until
            // InviteCallback hides it.
            GameApi.getInstance().renamePlayer(this.ownerView.inviteCode, new InviteCallback(this.ownerView));
            break;
        case R.id.invite_email:
            // The email body is the invite_email_message format filled with the player's uponId
            // and the game comment URL.
            final Intent emailIntent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, this.ownerView.getResources().getString(R.string.invite_email_subject));
            emailIntent.putExtra(Intent.EXTRA_TEXT, this.ownerView.getResources().getString(R.string.invite_email_message, AppBase.pushInfo.uponId, AppBase.imageCache.gameCommentUrl));
            this.ownerView.getContext().startActivity(emailIntent);
            break;
        case R.id.invite_facebook:
            // If a Facebook object exists and its a() returns false, a login starts with an empty
            // permission array and a FacebookListener. Otherwise the message and description are
            // posted by FacebookInviteThread, off the UI thread.
            if ((AppBase.getFacebook() != null) && !AppBase.getFacebook().a()) {
                AppBase.getFacebook().a((Activity) this.ownerView.getContext(), new String[0], new FacebookListener(this.ownerView));
            } else {
                final Bundle params = new Bundle();
                params.putString("message", this.ownerView.getResources().getString(R.string.invite_email_subject));
                params.putString("description", this.ownerView.getResources().getString(R.string.invite_email_message,
                        AppBase.pushInfo.uponId, AppBase.imageCache.gameCommentUrl));
                final Thread thread = new FacebookInviteThread(this.ownerView, params);
                thread.start();
            }
            break;
        case R.id.invite_twitter:
            // The status is the comment URL, a space and the game name, joined straight into the
            // query string.
            final Uri twitterUri = Uri.parse("http://twitter.com/home?status=" + AppBase.imageCache.gameCommentUrl + " " +
                    this.ownerView.getResources().getString(R.string.game_name));
            this.ownerView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, twitterUri));
            break;
        case R.id.invite_weibo:
            // The title is the game name and url is the comment URL; both are joined into the
            // query string as they are.
            final Uri weiboUri = Uri.parse("http://v.t.sina.com.cn/share/share.php?title=" +
                    this.ownerView.getResources().getString(R.string.game_name) +
                    "&url=" + AppBase.imageCache.gameCommentUrl);
            this.ownerView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, weiboUri));
            break;
        }
    }

}

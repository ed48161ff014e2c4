/*
 * Modal dialog for entering a friend's invite code and for sharing the game by email, Facebook,
 * Twitter or Weibo. The constructor inflates invite_dialog through ModalDialogView, finds the
 * input and the five buttons, and attaches one shared InviteButtonListener to all of them.
 * inviteCode holds the last code the listener accepted for sending.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.SocialDialogActivity;

public final class InviteDialogView extends ModalDialogView {

    EditText codeInput;
    Button submitButton;
    Button emailButton;
    Button facebookButton;
    Button twitterButton;
    Button weiboButton;

    String inviteCode;

    public InviteDialogView(final Context context) {
        super(R.layout.invite_dialog, context);
        this.codeInput = (EditText) this.findViewById(R.id.invite_code_input);

        this.submitButton = (Button) this.findViewById(R.id.invite_code_submit);
        this.emailButton = (Button) this.findViewById(R.id.invite_email);
        this.facebookButton = (Button) this.findViewById(R.id.invite_facebook);
        this.twitterButton = (Button) this.findViewById(R.id.invite_twitter);
        this.weiboButton = (Button) this.findViewById(R.id.invite_weibo);

        final InviteButtonListener listener = new InviteButtonListener(this);
        this.submitButton.setOnClickListener(listener);
        this.emailButton.setOnClickListener(listener);
        this.facebookButton.setOnClickListener(listener);
        this.twitterButton.setOnClickListener(listener);
        this.weiboButton.setOnClickListener(listener);

        // The input takes focus first and keeps the screen on while it is shown.
        this.codeInput.requestFocus();
        this.codeInput.setKeepScreenOn(true);
    }

    @Override
    public final void dismiss() {
        // After dismissing, the dialog tells the hosting SocialDialogActivity to select entry 1;
        // the cast means that activity must be the host.
        DialogHelper.dismiss(this);
        final SocialDialogActivity host = (SocialDialogActivity) this.getContext();
        host.onSelect(1);
    }

}

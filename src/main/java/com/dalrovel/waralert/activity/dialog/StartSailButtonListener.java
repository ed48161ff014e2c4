/*
 * Click handler for StartSailDialogActivity's buttons. The prev and next buttons set
 * AppBase.pushInfo.gender to 0 or 1, detach footerLayout, reload the icon ids and rebuild the icon
 * grid. The enter button checks the typed name and chosen avatar, stores the name, and sends
 * updatePlayerInfo with a StartSailSuccessCallback that holds this listener. The clean button
 * opens ChooseCampDialogActivity unless it is already showing, then finishes this dialog.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.StringUtil;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;

final class StartSailButtonListener extends ClickAdapter {

    final StartSailDialogActivity activity;

    StartSailButtonListener(StartSailDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void click(View v) {
        // clickable is reset to true at the start of every click; only the name-length rejection
        // sets it back to false.
        super.clickable = true;
        if (v.getId() == R.id.prev_button) {
            AppBase.pushInfo.gender = 0;
            // The parent is cast to RelativeLayout, so footerLayout must sit directly inside one
            // for this removal to work.
            RelativeLayout.class.cast(activity.footerLayout.getParent())
                    .removeView(activity.footerLayout);
            activity.loadIconIds();
            activity.buildIconGrid();
        } else if (v.getId() == R.id.next_button) {
            AppBase.pushInfo.gender = 1;
            RelativeLayout.class.cast(activity.footerLayout.getParent())
                    .removeView(activity.footerLayout);
            activity.loadIconIds();
            activity.buildIconGrid();
        } else if (v.getId() == R.id.button_enter) {
            String playerName = activity.inputField.getText().toString()
                    .trim();
            int count = StringUtil.getLength(playerName);
            // The count comes from StringUtil.getLength on the trimmed name; a count of 3 is
            // rejected, while 4 through 15 inclusive pass.
            if (count < 4 || count > 15) {
                super.clickable = false;
                DialogHelper.showMessage(R.string.name_invalid_length,
                        activity);
                activity.inputField.requestFocus();
                activity.inputField.setKeepScreenOn(true);
                return;
            }
            // The name is sanitized only after the length check, so the stored name is the
            // sanitized form of a name that passed.
            playerName = StringUtil.sanitize(playerName);
            AppBase.pushInfo.name = playerName;
            // avatarId 0 means no icon has been picked yet; the name is already stored, so a retry
            // only needs an avatar.
            if (AppBase.pushInfo.avatarId == 0) {
                DialogHelper.showMessage(R.string.start_hint_avatar, activity);
                return;
            }
            activity.showLoading();
            GameApi.getInstance().updatePlayerInfo(
                    new StartSailSuccessCallback(this));
        } else if (v.getId() == R.id.button_clean) {
            if (ChooseCampDialogActivity.isShowing) {
                Logger.debug(activity.tag,
                        "ChooseCampDialogActivity start");
            } else {
                activity.startDialog(null,
                        ChooseCampDialogActivity.class);
                activity.finish();
                // The static isActive flag is cleared here, as in StartSailSuccessCallback,
                // whenever this dialog finishes.
                StartSailDialogActivity.isActive = false;
                System.gc();
            }
        }
    }

}

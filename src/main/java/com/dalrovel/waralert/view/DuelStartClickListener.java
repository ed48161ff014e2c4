/*
 * Checks whether the local player may duel the army shown in an ArmyCardView, and if so sends the
 * attack request to the server. The checks run in order: own army, then level range, then entry
 * fee. Each failed check shows a message, sets the adapter's clickable flag to false and returns
 * before any request is sent. On success a loading indicator is shown on DuelDialogActivity. The
 * reply goes to a DuelStartCallback built around the same card view.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.DuelDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;

final class DuelStartClickListener extends ClickAdapter {

    final ArmyCardView ownerView;

    DuelStartClickListener(final ArmyCardView view) {
        this.ownerView = view;
    }

    @Override
    public final void click(final View v) {
        // A duel against the player's own army is refused before any other check runs.
        if (this.ownerView.data.playerId == AppBase.instance.getPlayerId()) {
            DialogHelper.showMessage(R.string.duel_self, this.ownerView.getContext());
            this.clickable = false;
            return;
        }
        // Only duel types below 4 have level bounds; types 4 and up skip both level checks.
        // Example: level 12 with minLevel 10 and maxLevel 15 passes both.
        if (this.ownerView.data.duelType < 4) {
            if (AppBase.pushInfo.level < this.ownerView.data.minLevel) {
                DialogHelper.showMessage(R.string.duel_low_level, this.ownerView.getContext());
                this.clickable = false;
                return;
            }
            if (AppBase.pushInfo.level > this.ownerView.data.maxLevel) {
                DialogHelper.showMessage(R.string.duel_high_level, this.ownerView.getContext());
                this.clickable = false;
                return;
            }
        }
        // cost type 1 is paid in gold, 0 in food
        if (this.ownerView.data.feeType == 1) {
            // A player with exactly entryFee coins passes, since only a smaller count is refused.
            // Fee types other than 1 and 0 skip the fee check entirely.
            if (AppBase.pushInfo.coinCount < this.ownerView.data.entryFee) {
                DialogHelper.showMessage(R.string.duel_gold_out, this.ownerView.getContext());
                this.clickable = false;
                return;
            }
        } else if (this.ownerView.data.feeType == 0) {
            if (AppBase.pushInfo.foodCount < this.ownerView.data.entryFee) {
                DialogHelper.showMessage(R.string.duel_food_out, this.ownerView.getContext());
                this.clickable = false;
                return;
            }
        }
        // The flag is set to true only when every check above has passed.
        this.clickable = true;
        DuelDialogActivity.instance.showLoading();
        // The card's data id and version are boxed and sent together with a callback that keeps
        // the card view.
        GameApi.getInstance().attackDuel(Integer.valueOf(this.ownerView.data.id),
                Long.valueOf(this.ownerView.data.version), new DuelStartCallback(this.ownerView));
    }

}

/*
 * Decides whether a tapped legend rank entry may be attacked and, if so, sends the attack request.
 * Entries at or beyond the player's own order are refused. The entry's map stage must be the stage
 * just before the player's current one. With no attacks left it asks LegendDialogActivity for
 * rewards instead of attacking; otherwise the reply goes to a LegendDataCallback.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.LegendDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;

final class RankItemClickListener extends ClickAdapter {

    final RankItemView ownerView;

    RankItemClickListener(final RankItemView view) {
        this.ownerView = view;
    }

    @Override
    public final void click(final View v) {
        if (this.ownerView.entry.order >= AppBase.resourceCounter.order) {
            DialogHelper.showMessage(R.string.legend_forbid, this.ownerView.getContext());
        } else {
            // stage 1 follows stage 20
            if (AppBase.resourceCounter.mapOrder == 1) {
                if (this.ownerView.entry.mapOrder != 20) {
                    DialogHelper.showMessage(R.string.legend_expred, this.ownerView.getContext());
                    return;
                }
            } else if (this.ownerView.entry.mapOrder != AppBase.resourceCounter.mapOrder - 1) {
                // Reached when the entry is not exactly one stage back: a current mapOrder of 5
                // accepts only entries with mapOrder 4.
                DialogHelper.showMessage(R.string.legend_expred, this.ownerView.getContext());
                return;
            }
            // An attack count of zero or below calls requestRewards, and no attack is sent.
            if (AppBase.resourceCounter.curAtkCount <= 0) {
                LegendDialogActivity.instance.requestRewards();
            } else {
                LegendDialogActivity.instance.showLoading();
                GameApi.getInstance().attackNewLegend(
                        AppBase.resourceCounter.id, this.ownerView.entry.id,
                        this.ownerView.entry.cityType, new LegendDataCallback(this));
            }
        }
    }

}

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
        if (this.ownerView.entry.number >= AppBase.resourceCounter.legendIndex) {
            DialogHelper.showMessage(R.string.legend_forbid, this.ownerView.getContext());
        } else {
            // stage 1 follows stage 20
            if (AppBase.resourceCounter.legendStage == 1) {
                if (this.ownerView.entry.stage != 20) {
                    DialogHelper.showMessage(R.string.legend_expred, this.ownerView.getContext());
                    return;
                }
            } else if (this.ownerView.entry.stage != AppBase.resourceCounter.legendStage - 1) {
                DialogHelper.showMessage(R.string.legend_expred, this.ownerView.getContext());
                return;
            }
            if (AppBase.resourceCounter.legendTickets <= 0) {
                LegendDialogActivity.instance.requestRewards();
            } else {
                LegendDialogActivity.instance.showLoading();
                GameApi.getInstance().attackNewLegend(
                        AppBase.resourceCounter.legendPlayerId, this.ownerView.entry.cityId,
                        this.ownerView.entry.cityType, new LegendDataCallback(this));
            }
        }
    }

}

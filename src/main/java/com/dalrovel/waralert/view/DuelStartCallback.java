/*
 * Handles the JSON reply to a duel start request made for an ArmyCardView, and reports the outcome
 * through dialogs and the shared DuelDialogActivity instance. On failure it shows an error,
 * refreshes the card and hides the loading indicator. On success an errorCode chooses a message,
 * or for 105 only stops the loading. The reply's army list is then stored in AppBase.resourceList.
 * With no handled error code, delta is added to coins or food according to the card's fee type,
 * and a battle result either closes the dialog or refreshes the card.
 */
package com.dalrovel.waralert.view;

import java.util.ArrayList;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.DuelDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.ArmyInfo;
import com.dalrovel.waralert.model.AttackResult;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class DuelStartCallback extends JsonResponseHandler {

    /**
     * Card that started the request; its data supplies the fee type and the id matched against the
     * reply.
     */
    final ArmyCardView ownerView;

    DuelStartCallback(final ArmyCardView view) {
        this.ownerView = view;
    }

    @Override
    public final void procFail() {
        DialogHelper.showMessage(R.string.error_dialog_title, this.ownerView.getContext());
        this.ownerView.refresh();
        DuelDialogActivity.instance.hideLoading();
    }

    @Override
    public final void procSucc() {
        if (this.resultDatas  == null) {
            return;
        }
        boolean proceeded = false;
        // optInt gives 0 when errorCode is absent, so such a reply, like any code outside 101 to
        // 105, goes on to the normal result handling below.
        switch (this.resultDatas.optInt("errorCode")) {
            case 101:
                DialogHelper.showMessage(R.string.duel_low_level, this.ownerView.getContext());
                proceeded = true;
                break;
            case 102:
                // feeType 1 gets the gold message; any other fee type gets the food message.
                if (this.ownerView.data.feeType == 1) {
                    DialogHelper.showMessage(R.string.duel_gold_out, this.ownerView.getContext());
                } else {
                    DialogHelper.showMessage(R.string.duel_food_out, this.ownerView.getContext());
                }
                proceeded = true;
                break;
            case 103:
                DialogHelper.showMessage(R.string.error_dialog_title, this.ownerView.getContext());
                proceeded = true;
                break;
            case 104:
                DialogHelper.showMessage(R.string.duel_not_available, this.ownerView.getContext());
                proceeded = true;
                break;
            // Returning here skips parsing, so resourceList and the card stay as they were.
            case 105:
                DuelDialogActivity.instance.hideLoading();
                return;
        }
        final ArrayList<ArmyInfo> duelInfos = DataParser.parseDuelInfos(this.resultDatas);
        // Stored even when the list is null or when an error code was handled.
        AppBase.resourceList = duelInfos;
        if (proceeded) {
            DuelDialogActivity.instance.hideLoading();
            // Only an entry whose id equals the card's data id updates the card; other entries are
            // ignored.
            if (duelInfos != null && duelInfos.size() > 0) {
                for (final ArmyInfo info : duelInfos) {
                    if (info.id == this.ownerView.data.id) {
                        this.ownerView.setData(info);
                    }
                }
            }
            return;
        }
        // Example: with feeType 0 and delta -5, foodCount changes by -5; a feeType other than 0 or
        // 1 changes neither count.
        final int delta = this.resultDatas.optInt("delta");
        if (this.ownerView.data.feeType == 1) {
            AppBase.pushInfo.coinCount += delta;
        } else if (this.ownerView.data.feeType == 0) {
            AppBase.pushInfo.foodCount += delta;
        }
        DuelDialogActivity.instance.hideLoading();
        final AttackResult result = DataParser.parseBattleResult(this.resultDatas);
        // A non-empty seqs list is kept in AppBase.battleState and closes the dialog; otherwise
        // the card is refreshed from its matching army entry.
        if (result.seqs != null && result.seqs.size() > 0) {
            DialogHelper.showMessage(R.string.battle_win, this.ownerView.getContext());
            AppBase.battleState = result;
            DuelDialogActivity.instance.closeWithResult();
        } else  if (duelInfos != null && duelInfos.size() > 0) {
            for (final ArmyInfo info : duelInfos) {
                if (info.id == this.ownerView.data.id) {
                    this.ownerView.setData(info);
                }
            }
        }
    }

}

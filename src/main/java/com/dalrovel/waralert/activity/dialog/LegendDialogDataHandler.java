/*
 * Stores the parsed legend data in AppBase.resourceCounter and shows it. If the reply holds a
 * single mission, it also shows the footer and builds a MissionRewardView for that mission.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.MissionInfo;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.waralert.view.MissionRewardView;

final class LegendDialogDataHandler extends JsonResponseHandler {

    LegendDialogDataHandler(LegendDialogActivity act) {
        this.activity = act;
    }

    final LegendDialogActivity activity;

    @Override
    public void procFail() {
        activity.showMessage(R.string.msg_error);
    }

    @Override
    public void procSucc() {
        activity.hideLoading();
        AppBase.resourceCounter = DataParser.parseLegendData(resultDatas.optJSONObject("legendData"));
        activity.showLegend();
        MissionInfo info = DataParser.parseMission(resultDatas.optJSONObject("single_mission"));
        // A null mission leaves the footer as it was and creates no reward view.
        if (info != null) {
            activity.footerLayout.setVisibility(View.VISIBLE);
            new MissionRewardView(activity, info, null);
        }
    }
}

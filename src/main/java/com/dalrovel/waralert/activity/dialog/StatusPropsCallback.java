/*
 * Handles the reply that offers an item for sale in StatusDialogActivity. repairButton is made
 * clickable again in both outcomes. On success a parsed "props" item is shown in a
 * BuyPropsRecommendView whose confirm action is a StatusPropsDialogListener. A missing item shows
 * nothing.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.model.StoreItem;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.waralert.view.BuyPropsRecommendView;

final class StatusPropsCallback extends JsonResponseHandler {

    final StatusDialogActivity activity;

    StatusPropsCallback(StatusDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void procFail() {
        activity.repairButton.setClickable(true);
    }

    @Override
    public void procSucc() {
        activity.repairButton.setClickable(true);
        StoreItem props = DataParser.parsePropsInfo(this.resultDatas
                .optJSONObject("props"));
        if (props != null) {
            DialogHelper.show(new BuyPropsRecommendView(activity, props,
                    new StatusPropsDialogListener(this, props)));
        }
    }

}

/*
 * Handles the reply to a building upgrade request for BuildingUpgradeActivity. On failure it shows
 * the generic error message. On success it parses the reply's "upgradeDatas" object into the
 * activity's building field and then calls showBuilding.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class BuildingUpgradeCallback extends JsonResponseHandler {

    final BuildingUpgradeActivity activity;

    BuildingUpgradeCallback(BuildingUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void procFail() {
        activity.showMessage(R.string.dialog_error_fail);
    }

    @Override
    public void procSucc() {
        activity.building = DataParser.parseUpgradeData(this.resultDatas
                .optJSONObject("upgradeDatas"));
        activity.showBuilding();
    }

}

/*
 * Click handler for BuildingUpgradeActivity that closes the activity on any click, whatever view
 * was tapped.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;

final class BuildingUpgradeClickListener extends ClickAdapter {

    final BuildingUpgradeActivity activity;

    BuildingUpgradeClickListener(BuildingUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void click(View v) {
        activity.close();
    }

}

/*
 * Lets the player pick one of two camps. Tapping a camp's background or icon marks it as selected.
 * Either confirm button stores the selection in AppBase.pushInfo.camp and moves on to
 * StartSailDialogActivity. The static isActive flag keeps a second sail dialog from opening.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.util.Logger;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;

//选择阵营点击监听
final class CampSelectClickListener extends ClickAdapter{
	final ChooseCampDialogActivity activity;

	CampSelectClickListener(ChooseCampDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void click(View clickedView) {
		switch(clickedView.getId()) {
		case R.id.firstCampBkg:
		case R.id.firstCampIcon:
			activity.selectedCamp = 0;
			activity.updateSelection();
			break;
		case R.id.secondCampBkg:
		case R.id.secondCampIcon:
			activity.selectedCamp = 1;
			activity.updateSelection();
			break;
		// Both confirm buttons save selectedCamp as it stands, whichever of them was pressed.
		case R.id.firstCampButton:
		case R.id.secondCampButton:
			AppBase.pushInfo.camp = activity.selectedCamp;
			// If the sail dialog is already active, only a debug line is logged and this dialog
			// stays open.
			if (StartSailDialogActivity.isActive) {
				Logger.debug(activity.TAG, "StartSailDialogActivity has start");
			} else {
				activity.startDialog(null, StartSailDialogActivity.class);
				StartSailDialogActivity.isActive = true;
				// Closing here and clearing isShowing lets the camp dialog be opened again later.
				activity.finish();
				ChooseCampDialogActivity.isShowing = false;
			}
			break;
		}
	}

}

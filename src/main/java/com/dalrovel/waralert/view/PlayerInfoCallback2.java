/*
 * Handles the reply to the visit request sent by PlayerCardClickListener. It parses the playerInfo
 * object and hides the loading indicator. When parsing yields a player, it adds missions from the
 * reply, stores the player in AppBase.armyData and lets the social dialog finish; otherwise it
 * shows an error message.
 */
package com.dalrovel.waralert.view;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.BaseActivity;
import com.dalrovel.waralert.activity.dialog.SocialDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.OtherPlayerInfo;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.resource.MissionCacheManager;

final class PlayerInfoCallback2 extends ContextRequestCallback {

	final PlayerCardView owner;
	PlayerInfoCallback2( final PlayerCardView owner,
			final Context context) {
		super(context, 0);
		this.owner = owner;
	}

	@Override
	public final void procSucc() {
		final OtherPlayerInfo info = DataParser.parseOtherPlayer( resultDatas.optJSONObject("playerInfo"));
		((BaseActivity)owner.getContext()).hideLoading();
		if( info != null ) {
			MissionCacheManager.addMissionFromJson(resultDatas);
			// armyData is set before finishAfterAction is called.
			AppBase.armyData = info;
			((SocialDialogActivity)owner.getContext()).finishAfterAction();
		}
		else{
			DialogHelper.showMessage(R.string.dialog_player_info_err, owner.getContext());
		}
	}

}

/*
 * Builds the share dialog for a LockInfo. It shows the level, fills up to three reward rows and
 * records the level and any bonus count in AppBase.pushInfo, and one ConfirmClickListener serves
 * both the share and close buttons. share removes a background item, then either starts
 * FacebookShareThread to post a message built from pushInfo and the comment URL, or hands the
 * activity and a FacebookShareListener to the session object's a method.
 */
package com.dalrovel.waralert.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.StringUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.LockInfo;

public final class FacebookShareDialogView extends ModalDialogView {

	TextView powerView;
	Button shareButton;
	Button closeButton2;
	LinearLayout rewardRow1;
	ImageView rewardIcon1;
	TextView rewardText1;
	LinearLayout rewardRow2;
	ImageView rewardIcon2;
	TextView rewardText2;
	LinearLayout rewardRow3;
	ImageView rewardIcon3;
	TextView rewardText3;
	
	public FacebookShareDialogView( final Context context, final LockInfo info) {
		super( R.layout.view_facebook_share, context );
		powerView = (TextView) findViewById(R.id.levelView);
		shareButton = (Button) findViewById(R.id.shareButton);
		closeButton2 = (Button) findViewById(R.id.closeButton2);
		// The level is both displayed and stored in the shared AppBase.pushInfo.
		powerView.setText( String.valueOf(info.level));
		AppBase.pushInfo.level = info.level;
		rewardRow1 = (LinearLayout) findViewById(R.id.rewardRow1);
		rewardIcon1 = (ImageView) findViewById(R.id.rewardIcon1);
		rewardText1 = (TextView) findViewById(R.id.rewardText1);
		// A reward row is shown only when it has both a non-empty name and a nonzero icon
		// resource. Otherwise it is GONE so the rows below move up. The name is passed through
		// StringUtil.truncate with a limit of 15.
		if( StringUtil.isEmpty(info.lock1Name) || info.lock1Icon == 0) {
			rewardRow1.setVisibility(View.GONE);
		}
		else {
			rewardRow1.setVisibility(View.VISIBLE);
			rewardIcon1.setImageResource(info.lock1Icon);
			rewardText1.setText(StringUtil.truncate(info.lock1Name, 15));
		}
		rewardRow2 = (LinearLayout) findViewById(R.id.rewardRow2);
		rewardIcon2 = (ImageView) findViewById(R.id.rewardIcon2);
		rewardText2 = (TextView) findViewById(R.id.rewardText2);
		// Row 2 follows the same rule as row 1.
		if( StringUtil.isEmpty(info.lock2Name) || info.lock2Icon == 0) {
			rewardRow2.setVisibility(View.GONE);
		}
		else {
			rewardRow2.setVisibility(View.VISIBLE);
			rewardIcon2.setImageResource(info.lock2Icon);
			rewardText2.setText(StringUtil.truncate(info.lock2Name,15));
		}
		rewardRow3 = (LinearLayout) findViewById(R.id.rewardRow3);
		rewardIcon3 = (ImageView) findViewById(R.id.rewardIcon3);
		rewardText3 = (TextView) findViewById(R.id.rewardText3);
		// Row 3 follows the same rule as row 1.
		if( StringUtil.isEmpty(info.lock3Name) || info.lock3Icon == 0) {
			rewardRow3.setVisibility(View.GONE);
		}
		else {
			rewardRow3.setVisibility(View.VISIBLE);
			rewardIcon3.setImageResource(info.lock3Icon);
			rewardText3.setText(StringUtil.truncate(info.lock3Name, 15));
		}
		// One listener instance is shared by the share and close buttons.
		final ConfirmClickListener listener = new ConfirmClickListener(this);
		shareButton.setOnClickListener(listener);
		closeButton2.setOnClickListener(listener);
		// attrCount is added on each construction, and zero or negative counts are skipped; e.g. a
		// bonusTotal of 5 with attrCount 3 becomes 8.
		if(info.attrCount >0){
			AppBase.pushInfo.bonusTotal += info.attrCount;
		}
	}
	
	
	@Override
	public final void dismiss() {
		// Only removes the dialog; unlike AccountSwitchView it clears no shared state.
		DialogHelper.dismiss(this);
	}
	
	public final void share(){
		// Background item 222 is removed before either branch runs.
		MainActivity.instance.mainLayer.getBackgroundLayer().removeItem( 222 );
		// log in first when there is no valid session, otherwise post right away
		if( AppBase.getFacebook() == null || AppBase.getFacebook().a()){
			Bundle shareParams=new Bundle();
			// The message string resource is formatted with the player's name from pushInfo and
			// AppBase.imageCache.gameCommentUrl.
			shareParams.putString("message",getResources().getString(R.string.facebook_share_decs ,AppBase.pushInfo.name,AppBase.imageCache.gameCommentUrl));
			// The post runs on its own thread, so share returns at once and FacebookShareThread
			// handles the outcome.
			FacebookShareThread shareThread = new FacebookShareThread( this, shareParams );
			shareThread.start();
		}
		else{
			AppBase.getFacebook().a((Activity) getContext(),new String[]{}, new FacebookShareListener( this ));
		}
	}
	
}

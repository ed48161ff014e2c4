/*
 * Shows the rewards of a won attack in a modal dialog and applies them to the shared player state
 * in AppBase. The constructor does all the work at once. It binds the layout views and writes the
 * name, message, gold and diplomacy values. It picks which reward rows are visible, adds items,
 * experience and coins to AppBase.pushInfo, and clears several cached AppBase fields. It does not
 * call DialogHelper.show itself. Closing goes through dismiss, which the OK button, the close
 * button and the back key handled in ModalDialogView all reach.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.StringUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.EqpInfo;
import com.dalrovel.waralert.model.WinResult;

public final class AttackWinView extends ModalDialogView {
	
	TextView nameText;
	
	TextView titleText;
	
	TextView goldText;
	
	TextView levelText;
	
	LinearLayout itemLayout;
	
	ImageView itemIcon;
	
	TextView itemCountText;
	
	LinearLayout expLayout;
	
	ImageView expIcon;
	
	TextView expText;
	
	/**
	 * The hero and skill rows act as two reward slots. What they show depends on which rewards the
	 * result holds, not only on heroes and skills.
	 */
	LinearLayout heroLayout;
	
	ImageView heroIcon;
	
	TextView heroText;
	
	LinearLayout skillLayout;
	
	ImageView skillIcon;
	
	TextView skillText;
	
	Button okButton;
	
	/**
	 * Passed as the second argument to StringUtil.formatNumber for the slot counts in the
	 * no-generals branch.
	 */
	private int roundDigits=10;
	
	public AttackWinView(Context context, WinResult result, Callback callback) {
		super(R.layout.dialog_attack_win, context);
		nameText = (TextView)findViewById(R.id.text_name);
		titleText = (TextView)findViewById(R.id.text_message);
		goldText = (TextView)findViewById(R.id.text_gold_gain);
		levelText = (TextView)findViewById(R.id.text_diplomatic_change);
		itemLayout = (LinearLayout)findViewById(R.id.layout_item);
		itemIcon = (ImageView)findViewById(R.id.image_item);
		itemCountText = (TextView)findViewById(R.id.text_item_count);
		expLayout = (LinearLayout)findViewById(R.id.layout_exp);
		expIcon = (ImageView)findViewById(R.id.image_exp_item);
		expText = (TextView)findViewById(R.id.text_exp_item_change);
		heroLayout = (LinearLayout)findViewById(R.id.layout_hero);
		heroIcon = (ImageView)findViewById(R.id.image_hero);
		heroText = (TextView)findViewById(R.id.text_hero_change);
		skillLayout = (LinearLayout)findViewById(R.id.layout_general_skill);
		skillIcon = (ImageView)findViewById(R.id.image_general_skill);
		skillText = (TextView)findViewById(R.id.text_general_skill_change);
		okButton = (Button)findViewById(R.id.button_ok);
		nameText.setText(AppBase.pushInfo.name);
		goldText.setText(String.valueOf(result.coinCount));
		titleText.setText(result.message);
		levelText.setText(String.valueOf(result.diplomacy));
		// The item and experience rows appear only for positive counts, and only then is the count
		// added to pushInfo, so zero or negative values change nothing.
		if (result.items>0) {
			itemLayout.setVisibility(View.VISIBLE);
			itemCountText.setText("×"+result.items);
			AppBase.pushInfo.items+=result.items;
		}
		else {
			itemLayout.setVisibility(View.GONE);
		}
		if (result.expCount>0) {
			expLayout.setVisibility(View.VISIBLE);
			expText.setText("×"+result.expCount);
			AppBase.pushInfo.expValue+=result.expCount;
			Logger.debug("EXP", "AttackWinView addExpValue:"+result.expCount);
		}
		else {
			expLayout.setVisibility(View.GONE);
		}
		// With generals present, the first slot shows the generals count. The second slot shows
		// equipment if equipIcon is positive, otherwise common rewards, otherwise nothing.
		if (result.generals>0) {
			heroLayout.setVisibility(View.VISIBLE);
			heroIcon.setImageResource(R.drawable.general_common);
			heroText.setText("×"+result.generals);
			if (result.equipIcon>0) {
				skillLayout.setVisibility(View.VISIBLE);
				skillIcon.setImageResource(result.equipIcon);
				skillIcon.setBackgroundResource(EqpInfo.getQualityBackground(result.equipQuality));
				skillText.setText(StringUtil.formatNumber(result.equipCount,10));
			}
			else {
				if (result.commonIcon>0) {
					skillLayout.setVisibility(View.VISIBLE);
					skillIcon.setImageResource(result.commonIcon);
					skillIcon.setBackgroundResource(R.drawable.item_quality_common);
					skillText.setText(StringUtil.formatNumber(result.commonCount,10));
				}
				else {
					skillLayout.setVisibility(View.GONE);
				}
			}
		}
		else {
			// With no generals, the first slot takes the first present of equipment, common and
			// rare rewards. The second slot shows rare rewards only when the first holds equipment
			// or common ones. For example, with equipment, common and rare all present, the slots
			// show equipment then rare, and the common reward is not displayed.
			if (result.equipIcon>0) {
				heroLayout.setVisibility(View.VISIBLE);
				heroIcon.setImageResource(result.equipIcon);
				heroIcon.setBackgroundResource(EqpInfo.getQualityBackground(result.equipQuality));
				heroText.setText(StringUtil.formatNumber(result.equipCount,roundDigits));
				if(result.rareIcon>0){
				skillLayout.setVisibility(View.VISIBLE);
				skillIcon.setImageResource(result.rareIcon);
				skillIcon.setBackgroundResource(R.drawable.item_quality_rare);
				skillText.setText(StringUtil.formatNumber(result.rareCount,roundDigits));
				}else {
					skillLayout.setVisibility(View.GONE);
				}
			}
			else {
				if (result.commonIcon>0) {
					heroLayout.setVisibility(View.VISIBLE);
					heroIcon.setImageResource(result.commonIcon);
					heroIcon.setBackgroundResource(R.drawable.item_quality_common);
					heroText.setText(StringUtil.formatNumber(result.commonCount,roundDigits));
					if(result.rareIcon>0){
					skillLayout.setVisibility(View.VISIBLE);
					skillIcon.setImageResource(result.rareIcon);
					skillIcon.setBackgroundResource(R.drawable.item_quality_rare);
					skillText.setText(StringUtil.formatNumber(result.rareCount,roundDigits));
					}else {
						skillLayout.setVisibility(View.GONE);
					}
				}
				else {
					if (result.rareIcon>0) {
						heroLayout.setVisibility(View.VISIBLE);
						heroIcon.setImageResource(result.rareIcon);
						heroIcon.setBackgroundResource(R.drawable.item_quality_rare);
						heroText.setText(StringUtil.formatNumber(result.rareCount,roundDigits));
						skillLayout.setVisibility(View.GONE);
					}
					else {
						skillLayout.setVisibility(View.GONE);
						heroLayout.setVisibility(View.GONE);
					}
				}
			}
		}
		// Gold is added without a sign check, so a pushInfo.coinCount of 1000 and a
		// result.coinCount of 250 give 1250. Because this runs in the constructor, each new
		// AttackWinView applies the reward again.
		AppBase.pushInfo.coinCount+=result.coinCount;
		// Each reward kind with a positive icon clears its matching cached AppBase field:
		// equipment clears troopsA, common clears troopsB and troopsC, and rare clears troopsD.
		if(result.equipIcon>0){
			AppBase.troopsA = null;
		}
		if(result.commonIcon>0){
			AppBase.troopsC = null;
			AppBase.troopsB = null;
		}
		if(result.rareIcon>0){
			AppBase.troopsD=null;
		}
		this.callback = callback;
		okButton.setOnClickListener(new AttackWinClickListener(this));
		AppBase.missionStoreA=null;
	}
	
	/**
	 * Runs the constructor's callback, which may be null, before removing the dialog, then clears
	 * AppBase.battleState.
	 */
	@Override
	public final void dismiss() {
		if (callback!=null)
			callback.call();
		DialogHelper.dismiss(this);
		AppBase.battleState=null;
	}
	
}

package com.dalrovel.waralert.activity.mission;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.DialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.MissionCondition;
import com.dalrovel.waralert.model.MissionInfo;
import com.dalrovel.waralert.resource.MissionCacheManager;

public abstract class MissionBaseActivity extends DialogActivity {
	static String TAG = "MissionBaseActivity";
	
	public static boolean finished = false;
	
	RelativeLayout missionView;
	
	TextView titleView;
	TextView descView;
	TextView detailView;
	ImageView rewardIcon;
	TextView rewardCount;
	TextView bonusBadge;
	TextView scoreBadge;
	Button confirmButton;
	
	RelativeLayout speedUpPanel;
	Button speedUpButton;
	
	Button altButton;
	
	ImageView starIcon;
	
	MissionInfo mission;

	public boolean completed = false;
	
	int missionId = 0;


	@Override
	protected final void onPauseHook() { }

	@Override
	protected final void onResumeHook() { }

	/**
	 * 非强制关闭对话框
	 */
	@Override
	public final void close() {
		finishMission(false);
	}
	
	public abstract void performAction();
	public abstract void onFinish();
	
	public final void finishMission(boolean force){
		if (force || missionId != 1) {
			onFinish();
			finished = false;
			if (missionId == 7) {
				completed = true;
			}
			if (completed) {
				setResult(Activity.RESULT_OK);
			}
			finish();
			System.gc();
		}
	}
	
	public final void updateView() {
		if (missionView.getParent() == null) {
			contentLayout.removeAllViews();
			contentLayout.addView(missionView);
		}
		
		OnClickListener clickListener = new ButtonClickListener(this);

		AppBase.countF = mission.targetId;
		
		titleView.setText(mission.title);
		if (mission.type == 1) {
			descView.setText(mission.desc);
			altButton.setVisibility(View.VISIBLE);
			altButton.setText(R.string.btn_get_boat);
			confirmButton.setVisibility(View.GONE);
			altButton.setOnClickListener(clickListener);
		} else {
			descView.setText(mission.desc);
			altButton.setVisibility(View.GONE);
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setOnClickListener(clickListener);
		}
		if (missionId == 99) {
			confirmButton.setText(R.string.btn_donate);
		}
		StringBuilder builder = new StringBuilder();
		String detail;
		if (mission.progressItems != null) {
			for (int index = 0; index < mission.progressItems.size(); index++) {
				if (index > 0) {
					builder.append("\n" + ((MissionCondition) mission.progressItems.get(index)).getProgressText());
				} else {
					builder.append(((MissionCondition) mission.progressItems.get(index)).getProgressText());
				}
			}
			detail = builder.toString();
		} else {
			detail = "(0/1)";
		}
		detailView.setText(detail);
		if (mission.fundIcon > 0) {
			rewardIcon.setVisibility(View.VISIBLE);
			rewardIcon.setImageResource(mission.fundIcon);
			rewardIcon.setBackgroundResource(R.drawable.d_7f0200fb);
			rewardCount.setVisibility(View.VISIBLE);
			rewardCount.setText("x" + mission.fundCount);
		} else if (mission.rewardIcon > 0) {
			rewardIcon.setVisibility(View.VISIBLE);
			rewardIcon.setImageResource(mission.rewardIcon);
			rewardIcon.setBackgroundResource(R.drawable.d_7f02032a);
			rewardCount.setVisibility(View.VISIBLE);
			rewardCount.setText("x" + mission.rewardCount);
		} else {
			rewardIcon.setVisibility(View.GONE);
			rewardCount.setVisibility(View.GONE);
		}
		if (mission.honor > 0) {
			bonusBadge.setBackgroundResource(R.drawable.d_7f0202a7);
			bonusBadge.setText(String.valueOf(mission.honor));
		} else if (mission.contribution > 0) {
			bonusBadge.setBackgroundResource(R.drawable.d_7f0202a5);
			bonusBadge.setText(String.valueOf(mission.contribution));
		} else {
			bonusBadge.setVisibility(View.GONE);
		}
		if (mission.bonusScore > 0) {
			scoreBadge.setText(String.valueOf(mission.bonusScore));
			scoreBadge.setBackgroundResource(R.drawable.d_7f0202a6);
		} else {
			scoreBadge.setText(String.valueOf(mission.score));
			scoreBadge.setBackgroundResource(R.drawable.d_7f0202a8);
		}
		
		if (mission.skipPrice == 0) {
			speedUpPanel.setVisibility(View.INVISIBLE);
		} else {
			speedUpPanel.setVisibility(View.VISIBLE);
			speedUpButton.setText(getString(R.string.btn_skip_param, mission.skipPrice));
			speedUpButton.setOnClickListener(clickListener);
		}
		
		switch (mission.level) {
		case 0:
			starIcon.setImageResource(R.drawable.d_7f0202a9);
			break;
		case 1:
			starIcon.setImageResource(R.drawable.d_7f0202ab);
			break;
		case 2:
			starIcon.setImageResource(R.drawable.d_7f0202aa);
			break;
		case 3:
			starIcon.setImageResource(R.drawable.d_7f0202ac);
			break;
		default:
			break;
		}
		
		if (missionId == 1) {
			showGuide(altButton, DensityUtil.dipToPx(this, 80.0f), new ActionClickListener(this));
		}
	}
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.mission_dialog);
		
		super.onCreate(savedInstanceState);
		
		if (params != null && params.length > 0) {
			missionId = Integer.parseInt(params[0]);
			if (missionId <= 0) {
				finishMission(true);
				return;
			}
		}
		mission = MissionCacheManager.getMissionById(missionId);
		AppBase.countE = missionId;
		
        missionView = (RelativeLayout) findViewById(R.id.mission_dialog_view);
        titleView = (TextView) findViewById(R.id.mission_title);
        descView = (TextView) findViewById(R.id.mission_desc);
        detailView = (TextView) findViewById(R.id.mission_detail);
        confirmButton = (Button) findViewById(R.id.mission_confirm_button);
        rewardIcon = (ImageView) findViewById(R.id.mission_reward_image);
        rewardCount = (TextView) findViewById(R.id.mission_reward_count);
        bonusBadge = (TextView) findViewById(R.id.mission_contribute_badge);
        scoreBadge = (TextView) findViewById(R.id.mission_score_badge);
        starIcon = (ImageView) findViewById(R.id.mission_reward_class);
        
        speedUpPanel = (RelativeLayout) findViewById(R.id.mission_speed_container);
        speedUpButton = (Button) findViewById(R.id.mission_speed_button);
        
        altButton = (Button) findViewById(R.id.window_option_btn_left);
        
        if (mission == null || missionId == 402) { // 402号任务总是从服务器拉取
        	showLoadingView();
			GameApi.getInstance().getMissionById(missionId, new MissionLoadCallback(this, this));
		} else {
			updateView();
		}
	}

}

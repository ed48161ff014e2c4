/*
 * Shows one of up to three ranking lists, switched by tabs. Players below level 10 get only tab 1,
 * while the others get three tabs with states 1, 2 and 3. onSelect marks the tab, sets the title
 * and hint texts, and either shows the ranking cached in AppBase.missionStoreA, B or C, or shows
 * loading and requests it from GameApi with a callback. showRank hides loading, picks a title,
 * shows the player's score, fills the list adapter and attaches the rank panel the first time.
 */
package com.dalrovel.waralert.activity.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.MineInfo;
import com.dalrovel.waralert.view.SelectionListener;
import com.dalrovel.waralert.view.adapter.RankAdapter;
import com.dalrovel.waralert.view.selector.SingleSelectGroup;

public class RankDialogActivity extends DialogActivity implements
		SelectionListener {
	public static boolean isShowing = false;

	/**
	 * Created with state 1 as its initial value in both layouts of onCreate.
	 */
	SingleSelectGroup tabSelector;

	RelativeLayout rankPanel;

	TextView titleText;

	TextView subtitleText;

	TextView scoreText;

	TextView myRankText;

	TextView hintText;

	ListView rankList;

	LinearLayout tabContainer;

	/**
	 * Created on the first successful showRank and only given new items after that.
	 */
	RankAdapter rankAdapter;

	@Override
	protected final void onResumeHook() {
	}

	@Override
	protected final void onPauseHook() {
	}

	@Override
	public final void close() {
		isShowing = false;
		finish();
		System.gc();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.rank_dialog);
		super.onCreate(savedInstanceState);
		titleText = (TextView) findViewById(R.id.rank_title);
		subtitleText = (TextView) findViewById(R.id.rank_subtitle);
		scoreText = (TextView) findViewById(R.id.my_score_text);
		myRankText = (TextView) findViewById(R.id.my_rank_text);
		hintText = (TextView) findViewById(R.id.rank_hint);
		rankList = (ListView) findViewById(R.id.rank_list);
		tabContainer = (LinearLayout) findViewById(R.id.rank_tab_panel);
		// Below level 10 only the first ranking tab exists.
		if (AppBase.pushInfo.level < 10) {
			int[] resources = { R.drawable.tab_ship };
			int[] states = { 1 };
			tabSelector = new SingleSelectGroup(tabContainer, this, resources,
					states, 1);
		} else {
			int[] resources = { R.drawable.tab_ship, R.drawable.tab_water,
					R.drawable.tab_boss };
			int[] states = { 1, 2, 3 };
			tabSelector = new SingleSelectGroup(tabContainer, this, resources,
					states, 1);
		}
		rankPanel = (RelativeLayout) findViewById(R.id.topbar_View);
		// Opens on tab 1, which either shows cached data or starts a request.
		onSelect(1);
	}

	@Override
	public final void onSelect(int state) {
		// The tab is marked before any data is shown, including while a request is still loading.
		tabSelector.select(state);
		switch (state) {
		case 2:
			setTitleText(R.string.rank_icon_text_flow);
			hintText.setText(R.string.rank_tip_two);
			hintText.setVisibility(View.VISIBLE);
			subtitleText.setText(R.string.rank_subtitile_two);
			// No cached ranking for this tab yet, so it is fetched. The loading indicator stays up
			// until showRank hides it.
			if (AppBase.missionStoreB == null) {
				showLoading();
				GameApi.getInstance().getStreakRank(
						new RankTypeTwoCallback(this));
				return;
			}
			showRank(AppBase.missionStoreB, 2);
			return;
		case 1:
			setTitleText(R.string.rank_icon_text_ship);
			hintText.setText(R.string.rank_tip_one);
			hintText.setVisibility(View.VISIBLE);
			subtitleText.setText(R.string.rank_subtitile_one);
			if (AppBase.missionStoreA == null) {
				showLoading();
				GameApi.getInstance().getHonourRank(
						new RankTypeOneCallback(this));
				return;
			}
			showRank(AppBase.missionStoreA, 1);
			return;
		case 3:
			setTitleText(R.string.rank_icon_text_boss);
			// Tab 3 has no hint, so the hint is made invisible.
			hintText.setVisibility(View.INVISIBLE);
			subtitleText.setText(R.string.rank_subtitile_three);
			if (AppBase.missionStoreC == null) {
				showLoading();
				GameApi.getInstance().getLegendRank(
						new RankTypeThreeCallback(this));
				return;
			}
			showRank(AppBase.missionStoreC, 3);
			return;
		}
	}

	final void showRank(MineInfo mineInfo, int type) {
		// Loading is hidden first, so a failed or empty result still clears the indicator.
		hideLoading();
		// An empty result shows a message and leaves the list from the previous tab in place.
		if (mineInfo == null || mineInfo.players == null
				|| mineInfo.players.size() == 0) {
			showMessage(R.string.state_cannot_reach);
			return;
		}
		// The mine type of the data decides the title before the tab type is looked at; only data
		// of another mine type falls back to the tab.
		if (mineInfo.mineType == 2) {
			titleText.setText(R.string.water_rank_title);
		} else if (mineInfo.mineType == 3) {
			titleText.setText(R.string.boss_rank_title);
		} else if (type == 3) {
			titleText.setText(R.string.skirmish_rank_title);
		} else {
			titleText.setText(R.string.ship_rank_title);
		}
		scoreText.setText(String.valueOf(mineInfo.mineValue));
		// Reuses the adapter after the first time so the ListView keeps the same adapter.
		if (rankAdapter == null) {
			rankAdapter = new RankAdapter(this, mineInfo.players);
			rankList.setAdapter(rankAdapter);
		} else {
			rankAdapter.setItems(mineInfo.players);
		}
		// Attach the rank panel to the dialog content the first time it is shown.
		if (rankPanel.getParent() == null) {
			// Replaces whatever the content area held until then with the rank panel.
			contentLayout.removeAllViews();
			contentLayout.addView(rankPanel);
		}
	}
}

/*
 * Runs a four-tab social dialog whose tabs each show a player list held in shared AppBase state.
 * When a list is absent, the list is fetched through GameApi; otherwise it is drawn at once.
 * onSelect is the hub: it moves the selector, sets the title and counters, then either starts a
 * request or calls the matching show method. Each show method does nothing unless its tab is still
 * selected. The three show methods share one ListView and swap adapters into it, creating each
 * adapter once and afterwards only updating its page count. A positive pendingCount pins the view
 * to the first tab's content and keeps close from finishing until finishAfterAction clears it.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.Logger;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.resource.MissionCacheManager;
import com.dalrovel.waralert.resource.PageUtil;
import com.dalrovel.waralert.view.InviteDialogView;
import com.dalrovel.waralert.view.SelectionListener;
import com.dalrovel.waralert.view.adapter.FriendListAdapter;
import com.dalrovel.waralert.view.selector.SingleSelectGroup;

public class SocialDialogActivity extends DialogActivity implements SelectionListener{
	
	/**
	 * Static flag that close sets to false.
	 */
	public static boolean isActive = false;
	
	static String tag = "SocialDialogActivity";
	
	SingleSelectGroup tabBar;
	LinearLayout tabContainer;
	
	Button backButton;
	TextView titleView;
	TextView countView;
	Button actionButton;
	ListView listView;
	
	FriendListAdapter pendingAdapter;
	FriendListAdapter requestAdapter;
	FriendListAdapter blockedAdapter;
	
	/**
	 * Static, and reset to zero each time the third tab is selected.
	 */
	public static int pageCount = 0;
	
	InviteDialogView loadingDialog;
	
	/**
	 * Tab opened first: 1 unless the first launch parameter gives another number, and forced back
	 * to 1 when AppBase.countE is 7.
	 */
	int startTab = 1;
	/**
	 * Set from MissionCacheManager only when AppBase.countE is 7; while above zero it makes every
	 * tab selection redraw the first tab, shows the guide arrow and blocks close.
	 */
	int pendingCount = 0;
	
	com.b.a.b_2 shareHelper;
	
	/**
	 * Set by finishAfterAction so that close reports RESULT_OK to the caller.
	 */
	private boolean finishRequested = false;
	
	// Shows the progress view and answers the pending requests.
	static void replyPendingRequests(SocialDialogActivity activity) {
		// The progress view goes up before the request, and the count sent is the current
		// pendingCount.
		activity.showLoading();
		GameApi.getInstance().visitFriend(activity.pendingCount, new SocialPlayerInfoCallback(activity, activity));
	}
	
	final void showLoadingDialog() {
		// The progress dialog is built lazily on first use and reused afterwards.
		if (loadingDialog == null) {
			loadingDialog = new InviteDialogView(this);
		}
		DialogHelper.show(loadingDialog);
	}
	
	private void updateSocialView() {
		setTitleText(R.string.social_dialog_title);
		
		// The counter first shows friendCount from the push info; showFriendList later overwrites
		// it with the size of the loaded list.
		countView.setText(getString(R.string.social_pending_requests, AppBase.pushInfo.friendCount));
		countView.setVisibility(View.VISIBLE);
		
		// With no requests the list is never fetched and the action button is hidden.
		if (AppBase.pushInfo.friendCount == 0) {
			showMessage(R.string.no_social_request);
			actionButton.setVisibility(View.INVISIBLE);
		} else {
			// Only a null list triggers a fetch; an empty but non-null list goes to
			// showFriendList, which shows the no-data message.
			if (AppBase.cityListA == null) {
				showLoadingView();
				
				GameApi.getInstance().listFriends(new SocialFriendsCallback(this, this));
			} else {
				showFriendList();
			}
		}
	}
	
	final void showFriendList() {
		// Does nothing unless tab 1 is selected, so a call for this list cannot replace another
		// tab's content.
		if (tabBar.selectedIndex == 1) {
			if (AppBase.cityListA == null || AppBase.cityListA.size() == 0) {
				showMessage(R.string.no_data);
				actionButton.setVisibility(View.INVISIBLE);
			}
			else {
				actionButton.setVisibility(View.VISIBLE);
				
				if (pendingAdapter == null) {
					// Page count comes from the list size via PageUtil; the last argument differs
					// per tab: 0 here, 1 for requests and 2 for the blocked list.
					pendingAdapter = new FriendListAdapter(this, PageUtil.getPageCount(AppBase.cityListA.size()), 0);
				} else {
					pendingAdapter.setPageCount(PageUtil.getPageCount(AppBase.cityListA.size()));
				}
				
				countView.setText(getString(R.string.social_pending_requests, AppBase.cityListA.size()));
				
				listView.setAdapter(pendingAdapter);
				// A parentless list view means other content replaced it, so the layout is cleared
				// and the list re-added; when it is already attached this is skipped, since adding
				// a view that has a parent throws.
				if (listView.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(listView);
				}
				
				// The guide arrow is placed at offsets of 50 and 20 dip, converted to pixels for
				// the screen density.
				if (pendingCount > 0) {
					showGuideArrow(contentLayout, DensityUtil.dipToPx(this, 50.0F), DensityUtil.dipToPx(this, 20.0F), new SocialGuideListener(this));
				}
			}
		}
	}
	
	final void showRequestList() {
		// Runs only while tab 2 is selected; the notice count reads 0 when the list is missing or
		// empty.
		if (tabBar.selectedIndex == 2) {
			countView.setVisibility(View.VISIBLE);
			if (AppBase.cityListB == null || AppBase.cityListB.size() == 0) {
				showMessage(R.string.no_social_request_list);
				actionButton.setVisibility(View.INVISIBLE);
				countView.setText(getString(R.string.social_request_notice, 0));
			} else {
				countView.setText(getString(R.string.social_request_notice, AppBase.cityListB.size()));
				
				actionButton.setVisibility(View.VISIBLE);
				
				if (requestAdapter == null) {
					requestAdapter = new FriendListAdapter(this, PageUtil.getPageCount(AppBase.cityListB.size()), 1);
				} else {
					requestAdapter.setPageCount(PageUtil.getPageCount(AppBase.cityListB.size()));
				}
				
				listView.setAdapter(requestAdapter);
				if (listView.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(listView);
				}
			}
		}
	}

	final void showBlockedList() {
		if (tabBar.selectedIndex == 3) {
			// An empty blocked list only shows a message; the action button and counter keep the
			// invisible state that onSelect gave them.
			if (AppBase.cityListC == null || AppBase.cityListC.size() == 0) {
				showMessage(R.string.no_social_request);
			} else {
				if (blockedAdapter == null) {
					blockedAdapter = new FriendListAdapter(this, PageUtil.getPageCount(AppBase.cityListC.size()), 2);
				} else {
					blockedAdapter.setPageCount(PageUtil.getPageCount(AppBase.cityListC.size()));
				}
				
				listView.setAdapter(blockedAdapter);
				if (listView.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(listView);
				}
			}
		}
	}

	@Override
	public final void onSelect(int index) {
		// While pendingCount is positive, every index, even 2 to 4, only redraws the first-tab
		// view, though the selector still moves to the chosen index.
		if (pendingCount > 0) {
			tabBar.select(index);
			updateSocialView();
		} else {
			tabBar.select(index);
			switch (index) {
			case 1:
				updateSocialView();
				break;
			case 2:
				setTitleText(R.string.social_request_title);
				
				actionButton.setVisibility(View.INVISIBLE);
				countView.setVisibility(View.INVISIBLE);
				
				// The request list is fetched only while it is null; a loaded list, even an empty
				// one, is shown directly.
				if (AppBase.cityListB == null) {
					showLoadingView();
					
					GameApi.getInstance().listEnemies(new SocialEnemyListCallback(this, this));
				} else {
					showRequestList();
				}
				break;
			case 3:
				setTitleText(R.string.social_block_title);
				
				pageCount = 0;
				actionButton.setVisibility(View.INVISIBLE);
				countView.setVisibility(View.INVISIBLE);
				// For tab 3 an empty list also triggers a fetch, so an empty result is requested
				// again on each visit.
				if (AppBase.cityListC == null || AppBase.cityListC.size() == 0) {
					showLoadingView();
					
					GameApi.getInstance().listRecommend(new SocialRecommendCallback(this, this));
				} else {
					showBlockedList();
				}
				break;
			// Tab 4 loads no list; it only opens the progress dialog.
			case 4:
				showLoadingDialog();
				break;
			}
		}
	}
	
	@Override
	protected final void onPauseHook() {
		Logger.debug("SocialDialogActivityDEBUG", " doPause " + System.currentTimeMillis());
	}

	@Override
	protected final void onResumeHook() {
		Logger.debug("SocialDialogActivityDEBUG", " doResume " + System.currentTimeMillis());
	}
	
	@Override
	public final void close() {
		// Closing is refused while pendingCount is positive; finishAfterAction zeroes it first, so
		// that path always finishes.
		if (pendingCount <= 0) {
			if (finishRequested) {
				setResult(RESULT_OK);
			}
			isActive = false;
			finish();
			System.gc();
		}
	}
	
	public final void reloadCurrentTab() {
		// Reruns the full selection for the current tab, so a null list is refetched and a loaded
		// one redrawn.
		onSelect(tabBar.selectedIndex);
	}

	public final void finishAfterAction() {
		pendingCount = 0;
		finishRequested = true;
		close();
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		shareHelper.a(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.social_layout);
		super.onCreate(savedInstanceState);
		
		Logger.debug("SocialDialogActivityDEBUG", " onCreate " + System.currentTimeMillis());
		
		// params[0] must be an integer string; Integer.parseInt throws NumberFormatException
		// otherwise.
		if (params != null && params.length > 0) {
			startTab = Integer.parseInt(params[0]);
		}
		
		if (AppBase.countE == 7) {
			startTab = 1;
			pendingCount = MissionCacheManager.getMissionType(AppBase.countE);
		}
		
		tabContainer = (LinearLayout)findViewById(R.id.tab_container);
		// Tab ids 1 to 4 passed back to onSelect match its switch cases; startTab picks the one
		// selected first.
		tabBar = new SingleSelectGroup(tabContainer, this, 
				new int[] { R.drawable.b_social_tab_player_on, R.drawable.b_social_tab_gift_on, 
				R.drawable.b_social_tab_troop_off, R.drawable.b_social_tab_facebook_off },
				new int [] { 1, 2, 3, 4 }, startTab);
		
		backButton = (Button) findViewById(R.id.friendList_actionButton);
		titleView = (TextView) findViewById(R.id.dialog_title);
		countView = (TextView) findViewById(R.id.notification_text);
		actionButton = (Button) findViewById(R.id.playerList_actionButton);
		listView = (ListView) findViewById(R.id.listview);
		
		SocialClickListener listener = new SocialClickListener(this);
		
		actionButton.setOnClickListener(listener);
		backButton.setOnClickListener(listener);
		
		titleView.setText(AppBase.pushInfo.name);
		
		// The first selection runs before shareHelper is assigned, so nothing reached from it may
		// use shareHelper.
		onSelect(startTab);
		
	    shareHelper = new com.b.a.b_2("YOUR_APP_ID");
	}
}

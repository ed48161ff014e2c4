/*
 * Shows the legend ranking map: a header with a grade title, attack counts, the player's order and
 * win streak, above a horizontally scrolling map of city views placed at fixed dp positions looked
 * up by each city's mapOrder. onCreate draws from AppBase.resourceCounter when it is cached,
 * otherwise shows loading and calls requestLegend. showLegend picks a light or dark background
 * kept in static fields, adds the cities, and may show a mission reward or a reward message.
 * requestRewards fetches prop data once, then shows a recommendation view. close sets closing so
 * dismiss returns RESULT_OK, while releaseResources and recycleBitmaps detach and free the shared
 * backgrounds.
 */
package com.dalrovel.waralert.activity.dialog;

import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.resource.MissionCacheManager;
import com.dalrovel.waralert.model.CityInfo;
import com.dalrovel.waralert.model.ItemStack;
import com.dalrovel.waralert.model.MissionInfo;
import com.dalrovel.waralert.view.BuyPropsRecommendView;
import com.dalrovel.waralert.view.MissionRewardView;
import com.dalrovel.waralert.view.RankItemView;
import com.dalrovel.waralert.view.ResultDialogView;
import com.dalrovel.waralert.view.VictoryDialogView;

import java.util.HashMap;
import java.util.List;

public class LegendDialogActivity extends DialogActivity {
	public static boolean isShowing = false;
	public static LegendDialogActivity instance;
	/**
	 * Static, so one loaded bitmap of each kind is shared by every dialog; recycleBitmaps nulls
	 * them so the next showLegend loads them again.
	 */
	static BitmapDrawable darkBackground, lightBackground;
	/**
	 * Title per grade: index 1 for type 2, index 2 for type 3, and index 0 for every other type.
	 */
	static int[] titleIds = {R.string.legend_cate1, R.string.legend_cate2, R.string.legend_cate3};
	TextView titleView;
	TextView levelView;
	TextView expView; 
	TextView goldView;
	ImageView icon;
	Button actionButton;
	
	HorizontalScrollView scroll;
	RelativeLayout mapLayout;
	RelativeLayout headerLayout;
	
	RelativeLayout contentLayout;
	
	RelativeLayout footerLayout;
	ImageView statusIcon;
	TextView statusText;
	
	/**
	 * Set by close; dismiss reads it to send RESULT_OK, and calling dismiss alone finishes with no
	 * result.
	 */
	public boolean closing = false;
	
	// Left margin of the current city, used to scroll to it
	int centerX = 0;
	
	// Whether the props request has been sent
	boolean requested = false;
	
	/**
	 * Keys are mapOrder values 1 to 20 and each Point is an x,y offset in dp, converted to pixels
	 * in addCityViews; a mapOrder outside 1 to 20 gets null. The keys come in groups of five per
	 * column, from 20 to 16 down to 5 to 1.
	 */
	static HashMap positions;
	static {
		 positions = new HashMap();
		 // Column 1
		 positions.put(20, new Point(8, 82));   
		 positions.put(19, new Point(37, 9));
		 positions.put(18, new Point(156, 10)); 
		 positions.put(17, new Point(116, 81)); 
		 positions.put(16, new Point(87, 139)); 
		 // Column 2
		 positions.put(15, new Point(235, 143)); 
		 positions.put(14, new Point(223, 69)); 
		 positions.put(13, new Point(270, 3));  
		 positions.put(12, new Point(343, 57)); 
		 positions.put(11, new Point(339, 137));
		 // Column 3
		 positions.put(10, new Point(456, 141)); 
		 positions.put(9, new Point(469, 6));   
		 positions.put(8, new Point(610, 5));   
		 positions.put(7, new Point(538, 64));  
		 positions.put(6, new Point(574, 145)); 
		 // Column 4
		 positions.put(5, new Point(646, 60));   
		 positions.put(4, new Point(765, 13));
		 positions.put(3, new Point(765, 83));  
		 positions.put(2, new Point(674, 121));  
		 positions.put(1, new Point(783, 141));  
	 }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.legend_dialog);
		super.onCreate(savedInstanceState);	
		
		contentLayout = (RelativeLayout)findViewById(R.id.content_layout);
		
		mapLayout = (RelativeLayout)findViewById(R.id.legend_map);
		headerLayout = (RelativeLayout)findViewById(R.id.legend_header);
		headerLayout.setBackgroundDrawable(getBackground());
		
		titleView = (TextView)findViewById(R.id.legend_title);
		levelView = (TextView)findViewById(R.id.legend_level);		
		expView = (TextView)findViewById(R.id.legend_exp);		
		goldView = (TextView)findViewById(R.id.legend_gold);
		
		icon = (ImageView)findViewById(R.id.right_btn);
		actionButton = (Button)findViewById(R.id.left_btn);
		
		scroll = (HorizontalScrollView)findViewById(R.id.legend_scroll);
		
		LegendDialogClickListener listener = new LegendDialogClickListener(this);
		
		icon.setOnClickListener(listener);
		actionButton.setOnClickListener(listener);
		
		footerLayout = (RelativeLayout)findViewById(R.id.help_container);
		statusIcon = (ImageView)findViewById(R.id.help_icon);
		footerLayout.setVisibility(View.GONE);
		statusText = (TextView)findViewById(R.id.help_text);
		// The help text is formatted from two AppBase.imageCache counts, so imageCache must be set
		// before this dialog opens.
		statusText.setText(getResources().getString(R.string.legend_help_desc, AppBase.imageCache.legendCount, AppBase.imageCache.legendVipCount));
			
		instance = this;
		
		// Request the legend data if it is not loaded yet
		if (AppBase.resourceCounter == null) {
			showLoading();
			requestLegend();
		} else {
			showLegend();
		}
		
	}
	
	@Override
	protected final void onPauseHook() {

	}
	
	@Override
	public final void onUpdate() {
		super.onUpdate();
	}

	/**
	 * Clears the showing flag and detaches the background callbacks before finishing; RESULT_OK is
	 * sent only when close came first.
	 */
	public final void dismiss() {
		
		isShowing = false;
		
		// Release the bitmap callbacks
		releaseResources();
		
		if (closing) {
			setResult(RESULT_OK);
		}
		
		finish();	
		
		System.gc();
	
	}
	
	@Override
	protected final void onResumeHook() {
	}
	
	public final void showLegend() {
		if (AppBase.resourceCounter == null) {
			showMessage(R.string.common_server_error);
		} else {
			
			if (contentLayout.getParent() == null) {
				frameLayout.removeAllViews();
				frameLayout.addView(contentLayout);
			}
			
			// sceneFlag is one-shot: it is cleared together with two mission stores before the
			// rank message, so that message appears only once.
			if (AppBase.sceneFlag) {
				AppBase.sceneFlag = false;
				AppBase.missionStoreB = null;
				AppBase.missionStoreC = null;
				DialogHelper.showMessage(R.string.lengend_rank, this);
			}
			
			// Title by grade
			if (AppBase.resourceCounter.type == 2) {				
				titleView.setText(titleIds[1]);
			} else if (AppBase.resourceCounter.type == 3) {
				titleView.setText(titleIds[2]);
			} else {
				titleView.setText(titleIds[0]);
			}
			// Shows current over maximum attacks; for example 3 and 10 give "3/10".
			levelView.setText(new StringBuilder(String.valueOf(AppBase.resourceCounter.curAtkCount)).append("/").append(AppBase.resourceCounter.maxAtkCount).toString());
			expView.setText(String.valueOf(AppBase.resourceCounter.order));
			goldView.setText(String.valueOf(AppBase.resourceCounter.streakWin));
			
			// An order of 20 or less uses the light background, 21 or more the dark one; each is
			// loaded once through the application context and then reused.
			if (AppBase.resourceCounter.order <= 20) {
				// Set the background to be light 
				if (lightBackground == null) {
					lightBackground = (BitmapDrawable)getApplicationContext().getResources().getDrawable(R.drawable.d_7f0201ae);
				}
				mapLayout.setBackgroundDrawable(lightBackground);
			} else {
				// Set the dark background here
				if (darkBackground == null) {
					darkBackground = (BitmapDrawable)getApplicationContext().getResources().getDrawable(R.drawable.d_7f0201ad);
				}
				mapLayout.setBackgroundDrawable(darkBackground);
			}
					
			// Add all city views according to their position		
			addCityViews(AppBase.resourceCounter.players);
			
			if (AppBase.pushInfo.bountyState == 0) {
				statusIcon.setImageResource(R.drawable.d_7f020286);
			} else {
				statusIcon.setImageResource(R.drawable.d_7f02028a);
			}
			
			// Load mission 501 and show its reward if it is in state 1
			MissionInfo missionB = MissionCacheManager.getMissionById(501);
			if (missionB != null && missionB.state == 1) {
				new MissionRewardView(this, missionB, null);
			}
			
			if (AppBase.resourceCounter.rewards != null && AppBase.resourceCounter.rewards.size() > 0) {
				DialogHelper.showMessage(getResources().getString(R.string.legend_reward_tip, formatItems(AppBase.resourceCounter.rewards)), this);
			} 
		} 
	}
	
	/**
	 * Joins each item as name, "x", count and a space; for example stacks (Sword, 2) and (Shield,
	 * 1) give "Swordx2 Shieldx1 " with a trailing space.
	 */
	private static String formatItems(List items) {
		StringBuilder builder = new StringBuilder();
		for (ItemStack item : (List<ItemStack>)items) {
			builder.append(item.name).append("x").append(item.count).append(" ");
		}
		return builder.toString();
	}

	/**
	 * Places each city with margins from positions and records in centerX the left margin of the
	 * city whose order equals the player's order; centerX is reset first, so it stays 0 when no
	 * city matches.
	 */
	private void addCityViews(List cities) {
		
		if (cities == null || cities.size() <= 0) {
			showMessage(R.string.common_server_error);
			return;
		}
		
		centerX = 0;
		int length = cities.size();
		for (int i = 0; i < length; i++) {
			CityInfo city = (CityInfo)cities.get(i);
			RankItemView view = new RankItemView(getApplicationContext(), city);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.topMargin = DensityUtil.dipToPx(this, ((Point)positions.get(city.mapOrder)).y);
			params.leftMargin = DensityUtil.dipToPx(this, ((Point)positions.get(city.mapOrder)).x);
			view.setLayoutParams(params);
			
			mapLayout.addView(view);
			
			// Show the flag
			if (city.order > 20 && (city.mapOrder == 1 || city.mapOrder == 6 || city.mapOrder == 11 || city.mapOrder == 16)) {
				ImageView flag = new ImageView(this);
				flag.setBackgroundResource(R.drawable.d_7f0201b6);
				
				RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				imageParams.topMargin = params.topMargin + DensityUtil.dipToPx(this, 14.0f);	
				imageParams.leftMargin = params.leftMargin + DensityUtil.dipToPx(this, 74.0f);
				flag.setLayoutParams(imageParams);
				
				mapLayout.addView(flag);
				
				flag.post(new LegendDialogAnimationRunnable(this, flag));
			}
			
			if (city.order == AppBase.resourceCounter.order) {
				centerX = params.leftMargin;
			}			
		}
		
		// Posted to the scroll view's queue, so it runs after this method returns rather than
		// during the adds.
		scroll.post(new LegendDialogScrollRunnable(this));
	
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		
		// Release sources
		VictoryDialogView.release();
		ResultDialogView.release();
	}
	
	/**
	 * Uses cached AppBase.armyC when present; otherwise sends getProp(27) once, and since
	 * requested is never reset, later calls while armyC is still null send nothing.
	 */
	public final void requestRewards() {
		
		if (AppBase.armyC != null) {
			// Load immediately if the array is not null
			showDialog();
		} else {
			if (!requested) {
				requested = true;
				GameApi.getInstance().getProp(27, new LegendDialogPropsHandler(this));
			}
		}
	}
	
	final void showDialog() {
		DialogHelper.show(new BuyPropsRecommendView(this, AppBase.armyC, new LegendDialogMissionCallback(this)));
	}
	
	/**
	 * Unlike dismiss, close marks the outcome so the caller receives RESULT_OK.
	 */
	public final void close() {
		closing = true;
		dismiss();
	}
	
	public final void requestLegend() {
		GameApi.getInstance().getLegendData(new LegendDialogDataHandler(this));
	}
	
	@Override 
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Clears each shared background's callback, the view it was last set on, so the static
	 * drawables stop pointing into this activity's views.
	 */
	@Override
	public final void releaseResources() {
		super.releaseResources();
		if (lightBackground != null) {
			lightBackground.setCallback(null);
		}
		if (darkBackground != null) {
			darkBackground.setCallback(null);
		}		
	}
	
	/**
	 * Recycles each loaded bitmap and nulls its field, so the next showLegend loads a new drawable
	 * instead of drawing a recycled one.
	 */
	@Override
	public final void recycleBitmaps() {
		super.recycleBitmaps();
		
		if (darkBackground != null && darkBackground.getBitmap() != null) {
			darkBackground.getBitmap().recycle();
			darkBackground = null;
		}
		
		if (lightBackground != null && lightBackground.getBitmap() != null) {
			lightBackground.getBitmap().recycle();
			lightBackground = null;
		}
	}
	
}

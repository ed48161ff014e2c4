/*
 * Shows up to four hearsay entries from the server. onCreate shows the loading view and calls
 * listHearsay with a GossipDialogHandler built on this activity. showGossips draws whatever list
 * is in the gossips field when it is called, and close clears that list before freeing memory.
 */
package com.dalrovel.waralert.activity.dialog;

import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.GossipInfo;
import com.dalrovel.waralert.view.InfoItemView;

import java.util.ArrayList;

public class GossipDialogActivity extends DialogActivity {
	public static boolean isShowing = false;
	
	RelativeLayout container;
	LinearLayout listLayout;
	
	/**
	 * Raw list of GossipInfo; null or empty makes showGossips show the no-data message instead of
	 * rows.
	 */
	ArrayList gossips;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		
		setContentView(R.layout.gossip_dialog);
		super.onCreate(savedInstanceState);
		
		container = (RelativeLayout)findViewById(R.id.gossip_container);
		listLayout = (LinearLayout)findViewById(R.id.gossip_list);
		
		showLoading();
		
		GameApi.getInstance().listHearsay(new GossipDialogHandler(this));
	}
	
	@Override
	protected final void onPauseHook() {
	}

	@Override
	protected final void onResumeHook() {
	}

	@Override
	public final void close() {
	
		isShowing = false;
		
		finish();		
		
		gossips = null;
		
		System.gc();
	}
	
	public final void showGossips() {
		if (gossips == null || gossips.size() == 0) {
			showMessage(R.string.common_no_data_frapevine_news);
		} else {
			int margin = DensityUtil.dipToPx(this, 6.0f);
			// One params object with a 6 dp top margin is shared by every row.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.topMargin = margin;
			// Stops after four rows even when the list holds more.
			for (int i = 0; i < gossips.size() && i < 4; i++) {
				InfoItemView view = new InfoItemView(this, (GossipInfo)gossips.get(i));
				listLayout.addView(view, params);			
			}
			// The container is attached only when there are rows, and only once.
			if (container.getParent() == null) {
				frameLayout.removeAllViews();
				frameLayout.addView(container);
			}
		}
		
	}	
	
}

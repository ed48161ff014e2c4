/*
 * Shows a row of up to four army cards built from AppBase.resourceList, and asks the server for
 * duel data each time it opens. onCreate binds the views and the shared click listener, stores
 * itself in the static instance, then either shows the loading view or draws the cached list at
 * once; both paths call requestDuels, which passes a DuelInfoResponseHandler built on this
 * activity. showDuels can run more than once and reuses the four card views made on its first
 * call. close clears isShowing, releases resources and finishes, sending RESULT_OK only after
 * closeWithResult has set resultOk.
 */
package com.dalrovel.waralert.activity.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.ArmyInfo;
import com.dalrovel.waralert.view.ArmyCardView;
import com.dalrovel.waralert.view.DuelResultDialog;
import com.dalrovel.waralert.view.DuelResultView;

public class DuelDialogActivity extends DialogActivity {
	
	/**
	 * Set only by closeWithResult; close reads it to decide whether to call setResult(RESULT_OK)
	 * before finishing.
	 */
	public boolean resultOk = false;
		
	public static boolean isShowing = false;
	
	/**
	 * Points at the most recently created dialog; it is assigned near the end of onCreate, after
	 * all views are bound.
	 */
	public static DuelDialogActivity instance;
	
	// View layers	
	ArmyCardView[] items;	
	/**
	 * Holds the card row; showDuels moves it into duelFrame only while it has no parent.
	 */
	LinearLayout listLayout;	
	FrameLayout duelFrame;

	RelativeLayout rootLayout;
	ImageView icon;
	Button actionButton;
	RelativeLayout container;
	ImageView closeIcon;
	TextView messageView;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		setContentView(R.layout.duel_dialog);
		
		super.onCreate(savedInstanceState);		
		
		listLayout = (LinearLayout)findViewById(R.id.duel_list);
		duelFrame = (FrameLayout)findViewById(R.id.duel_frame);
		
		rootLayout = (RelativeLayout)findViewById(R.id.duel_root);
		rootLayout.setBackgroundDrawable(getBackground());
		icon = (ImageView)findViewById(R.id.right_btn);
		actionButton = (Button)findViewById(R.id.left_btn);
		
		DuelDialogClickListener listener = new DuelDialogClickListener(this);
		icon.setOnClickListener(listener);
		actionButton.setOnClickListener(listener);
		
		container = (RelativeLayout)findViewById(R.id.help_container);
		closeIcon = (ImageView)findViewById(R.id.help_icon);
		// The help strip starts hidden with GONE, but its text is filled now so it is ready
		// whenever it is shown.
		container.setVisibility(View.GONE);
		messageView = (TextView)findViewById(R.id.help_text);
		messageView.setText(getResources().getString(R.string.duel_help_desc));
		setDialogSize();	
		
		instance = this;
		
		// Both branches send the request; the only difference is whether cached cards or the
		// loading view appear first.
		if (AppBase.resourceList == null) {
			showLoading();
			requestDuels();
		} 
		else {
			showDuels();
			requestDuels();
		}
	 }	

	private void requestDuels() {
		
		GameApi.getInstance().getDuelInfo(new DuelInfoResponseHandler(this));
	}

	@Override
	protected final void onPauseHook() {

	}
	
	@Override
	public final void onUpdate() {
		super.onUpdate();
	}

	@Override
	public final void close() {
		
		isShowing = false;
		
		releaseResources();
		// Return to the original activity
		if (resultOk) {
			setResult(RESULT_OK);
		}
		finish();	
		
		System.gc();
	}
	
	@Override
	protected final void onResumeHook() {

	}
	
	/**
	 *  Add duel stuff items after sending request successful.
	 */
	public final void showDuels() {
		
		if (AppBase.resourceList == null || AppBase.resourceList.size() == 0) {
			showMessage(R.string.common_server_error);
		} 
		else {
			// The cards are built once; later calls only give the same four views new data.
			if (items == null) {
								
				items = new ArmyCardView[4];
				
				items[0] = new ArmyCardView(this);
				items[1] = new ArmyCardView(this);
				items[2] = new ArmyCardView(this);
				items[3] = new ArmyCardView(this);
				
				listLayout.addView(items[0]);
				
				// The first card is added with default params; the other three share one params
				// object with a 3 dp left margin, converted to pixels for the screen density.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
				params.leftMargin = DensityUtil.dipToPx(this, 3.0f);
				
				listLayout.addView(items[1], params);
				listLayout.addView(items[2], params);
				listLayout.addView(items[3], params);			                            
			}
			
			// Only the first four entries are shown and the rest are skipped; for example 6
			// entries fill items[0] to items[3] and leave count at 4.
			int amount = AppBase.resourceList.size();
			int count = 0;
			for (int i = 0; i < amount; i ++) {
				if (i < 4) {
					items[i].setData((ArmyInfo)AppBase.resourceList.get(i));       
					items[i].setVisibility(View.VISIBLE);
					count ++;
				}
			}
			
			// Hide the item views that remain unused
			if (count != 4) {
				// Walks down from index 3 to count; with 2 entries, items[3] and items[2] become
				// INVISIBLE, which keeps their space in the row.
				for (int i = 3; i > count - 1; i --) {
					items[i].setVisibility(View.INVISIBLE);
				}
			}
		}
		
		// This runs even after the server-error message; the list is attached only when it is not
		// already in the view tree, so repeated calls never add it twice.
		if (listLayout.getParent() == null) {
			// Remove all views before adding an new one
			duelFrame.removeAllViews();
			duelFrame.addView(listLayout);
		}
	}
	
	/**
	 * Marks a successful outcome so close returns RESULT_OK to the calling activity.
	 */
	public final void closeWithResult() {
		resultOk = true;
		close();
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		
		// Release sources
		DuelResultDialog.release();
		DuelResultView.release();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}

/*
 * Shows a paged dialog of boats: tapping an item selects a boat and fills in its level, its
 * capacity or price, its buy, sell or use buttons, and three icon rows for its gun, armor and
 * engine levels. onCreate builds the icon rows and hands a BoatAdapter to the paging base class.
 * onItemSelected maps a page index into AppBase.itemsE and passes that boat to showBoat, which
 * redraws the details and the selection highlight. close reports RESULT_OK only when the changed
 * flag is true.
 */
package com.dalrovel.waralert.activity.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.Boat;
import com.dalrovel.waralert.model.DockEquipInfo;
import com.dalrovel.waralert.view.ProgressIconsView;
import com.dalrovel.waralert.view.adapter.BoatAdapter;
import com.dalrovel.waralert.view.pageitem.BoatItemView;

import java.util.ArrayList;

public class ShipDialogActivity extends PageDialogActivity {
	/**
	 * Static, so it is shared by every instance; close resets it to false.
	 */
	public static boolean isShowing = false;

	Boat currentBoat;

	TextView titleText;

	LinearLayout actionBar;

	LinearLayout boatContainer;

	Button primaryButton;

	Button secondaryButton;

	TextView capacityText;

	TextView statusText;

	ProgressIconsView armorView;

	ProgressIconsView gunView;

	ProgressIconsView engineView;

	BoatAdapter boatAdapter;

	/**
	 * Decides in close whether the caller gets RESULT_OK; onCreate resets it to false.
	 */
	boolean changed = false;

	/**
	 * Filled by countOwnedItems with the number of entries whose id is positive in itemsD, itemsC
	 * and itemsB respectively.
	 */
	int ownedShipCount = 0;

	int ownedFleetCount = 0;

	int ownedCargoCount = 0;

	@Override
	protected final void onResumeHook() {
	}

	@Override
	protected final void onPauseHook() {
	}

	@Override
	public final void close() {
		isShowing = false;
		if (changed) {
			setResult(Activity.RESULT_OK);
		}
		finish();
		System.gc();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate runs, so the parent class already sees this
		// dialog's views.
		setContentView(R.layout.ship_dialog);
		super.onCreate(savedInstanceState);
		changed = false;

		boatContainer = (LinearLayout) findViewById(R.id.ship_show);
		titleText = (TextView) findViewById(R.id.dialog_title);
		capacityText = (TextView) findViewById(R.id.capacity_title);
		statusText = (TextView) findViewById(R.id.status_text);
		actionBar = (LinearLayout) findViewById(R.id.action_panel);

		primaryButton = (Button) findViewById(R.id.button_action);
		secondaryButton = (Button) findViewById(R.id.button_use);

		armorView = new ProgressIconsView(this, 2);
		gunView = new ProgressIconsView(this, 0);
		engineView = new ProgressIconsView(this, 1);
		// -2 is WRAP_CONTENT for both width and height; the order of the addView calls below sets
		// the on-screen order: gun, armor, engine.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
		boatContainer.addView(gunView, layoutParams);
		boatContainer.addView(armorView, layoutParams);
		boatContainer.addView(engineView, layoutParams);

		boatAdapter = new BoatAdapter();
		// Starts paging on page 0.
		setPageData(boatAdapter, 0);
		countOwnedItems();
	}

	private void countOwnedItems() {
		ownedShipCount = 0;
		ownedFleetCount = 0;
		ownedCargoCount = 0;
		// Only entries with an id above zero are counted, so ids [3, 0, 5] give a count of 2; the
		// unchecked cast assumes the list holds DockEquipInfo.
		for (DockEquipInfo ownedInfo : (ArrayList<DockEquipInfo>) AppBase.itemsD) {
			if (ownedInfo.id > 0) {
				ownedShipCount++;
			}
		}
		for (DockEquipInfo ownedInfo : (ArrayList<DockEquipInfo>) AppBase.itemsC) {
			if (ownedInfo.id > 0) {
				ownedFleetCount++;
			}
		}
		for (DockEquipInfo ownedInfo : (ArrayList<DockEquipInfo>) AppBase.itemsB) {
			if (ownedInfo.id > 0) {
				ownedCargoCount++;
			}
		}
	}

	/**
	 * Expects currentBoat to be set. One click listener serves both buttons, and the secondary
	 * button receives it only in the owned, not-in-use case.
	 */
	final void updateBoatDetails() {
		titleText.setText(getString(R.string.boats_level_N, currentBoat.level));
		ShipClickListener clickListener = new ShipClickListener(this);
		primaryButton.setOnClickListener(clickListener);
		if (currentBoat.playerBoatId > 0) {
			statusText.setVisibility(View.INVISIBLE);
			capacityText.setText(String.valueOf(currentBoat.capacity));
			capacityText.setBackgroundResource(R.drawable.item_bg_ship_lavel);
			// The boat in AppBase.pushInfo is the one in use, so it gets no actions and its whole
			// action bar is hidden.
			if (currentBoat.id == AppBase.pushInfo.boat.id) {
				primaryButton.setText(R.string.state_using);
				primaryButton.setVisibility(View.INVISIBLE);
				actionBar.setVisibility(View.INVISIBLE);
			} else {
				actionBar.setVisibility(View.VISIBLE);
				primaryButton.setText(R.string.btn_sell);
				primaryButton.setVisibility(View.VISIBLE);
				secondaryButton.setVisibility(View.VISIBLE);
				secondaryButton.setOnClickListener(clickListener);
			}
			capacityText.setText(String.valueOf(currentBoat.capacity));
			capacityText.setBackgroundResource(R.drawable.item_bg_ship_lavel);
			statusText.setVisibility(View.INVISIBLE);
		} else {
			// A positive playerBoatId selects the owned branch; this branch offers buying, so the
			// secondary button is removed from layout with GONE and the price is shown.
			actionBar.setVisibility(View.VISIBLE);
			primaryButton.setText(R.string.state_buying);
			primaryButton.setVisibility(View.VISIBLE);
			secondaryButton.setVisibility(View.GONE);
			// An unlockState of 0 gets the locked background and no status line; any other value
			// shows the number of docks required.
			if (currentBoat.unlockState == 0) {
				capacityText.setText(String.valueOf(currentBoat.priceCount));
				capacityText.setBackgroundResource(R.drawable.item_bg_locked);
				statusText.setVisibility(View.INVISIBLE);
			} else {
				capacityText.setText(String.valueOf(currentBoat.priceCount));
				capacityText.setBackgroundResource(R.drawable.item_bg_ship_lavel);
				statusText.setVisibility(View.VISIBLE);
				statusText.setText(String.valueOf(getString(R.string.boat_unlock_need_docks, currentBoat.requiredDocks)));
			}
		}
	}

	// Binds the boats of the page again after one was bought or sold.
	final void refreshBoatAdapter() {
		if (pageViews != null) {
			// The first data index on the page, e.g. page 2 with pageSize 6 binds the views to
			// items 12 through 17.
			int start = currentPage * pageSize;
			for (int i = 0; i < pageViews.size(); i++) {
				boatAdapter.bindView(start + i, (View) pageViews.get(i));
			}
		}
	}

	public final void showBoat(Boat boat) {
		// Reselecting the same boat id returns early, so nothing is redrawn.
		if (boat == null || (currentBoat != null && currentBoat.id == boat.id)) {
			return;
		}
		currentBoat = boat;
		updateBoatDetails();
		if (pageViews != null && pageViews.size() > 0) {
			for (int i = 0; i < pageViews.size(); i++) {
				BoatItemView boatItemView = (BoatItemView) pageViews.get(i);
				// The highlight is matched by id, not by position, so only the view whose item id
				// equals the boat id is selected.
				if (boatItemView.getItemId() == boat.id) {
					boatItemView.setSelect();
				} else {
					boatItemView.setNotSelect();
				}
			}
		}
		armorView.setFilledCount(currentBoat.armorLevel);
		gunView.setFilledCount(currentBoat.gunLevel);
		engineView.setFilledCount(currentBoat.engineLevel);
	}

	@Override
	public final void onItemSelected(int index) {
		// An index outside itemsE throws, and the list's entries must be Boat for the cast.
		showBoat((Boat) AppBase.itemsE.get(index));
	}

	@Override
	public final void enableNext() {
		// The icon and clickability change together, so an arrow that looks disabled also cannot
		// be tapped; the three methods below follow the same pattern.
		nextButton.setBackgroundResource(R.drawable.next_btn_icon);
		nextButton.setClickable(true);
	}

	@Override
	public final void disableNext() {
		nextButton.setBackgroundResource(R.drawable.next_btn_icon_disable);
		nextButton.setClickable(false);
	}

	@Override
	public final void enablePrevious() {
		prevButton.setBackgroundResource(R.drawable.pre_btn_icon);
		prevButton.setClickable(true);
	}

	@Override
	public final void disablePrevious() {
		prevButton.setBackgroundResource(R.drawable.pre_btn_icon_disable);
		prevButton.setClickable(false);
	}
}

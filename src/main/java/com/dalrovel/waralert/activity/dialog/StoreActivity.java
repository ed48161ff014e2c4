/*
 * Runs a four-tab store whose item lists live in AppBase, one per tab: missionList, otherList,
 * mainList and eventList. onSelect moves the selector and sets the title. It then either starts a
 * GameApi request, when the list is null or empty, or calls the tab's show method. That method
 * builds the adapter once, hands it to the paging base through setPageData and selects the first
 * item. selectItem fills the detail pane with icon, prices, description and level gate, and
 * highlights the matching page view. onItemSelected maps a page position back to the current tab's
 * list. Closing is blocked when AppBase.levelCounter is 8 at creation, and reports RESULT_OK once
 * markPurchased has run.
 */
package com.dalrovel.waralert.activity.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.common.util.StringUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.EqpInfo;
import com.dalrovel.waralert.model.StoreItem;
import com.dalrovel.waralert.view.SelectionListener;
import com.dalrovel.waralert.view.adapter.ItemListAdapter2;
import com.dalrovel.waralert.view.pageitem.StoreItemView;
import com.dalrovel.waralert.view.selector.SingleSelectGroup;

public class StoreActivity extends PageDialogActivity implements SelectionListener {
	public static boolean isOpen = false;

	static String tag = "StoreActivity";
	
	SingleSelectGroup tabBar;
	LinearLayout tabContainer;
	
	StoreItem selectedItem;
	
	RelativeLayout listContainer;
	
	ImageView itemIcon;
	TextView itemName;
	TextView itemDesc;
	LinearLayout priceLayout;
	TextView priceView;
	TextView altPriceView;
	
	TextView countView;
	
	Button buyButton;
	Button levelButton;
	
	ItemListAdapter2 typeOneAdapter;
	ItemListAdapter2 typeTwoAdapter;
	ItemListAdapter2 typeThreeAdapter;
	/**
	 * Adapter for tab 4, built from AppBase.eventList, the list that BlackShipLoadTask replaces.
	 */
	ItemListAdapter2 collectionAdapter;
	
	boolean purchased = false;
	
	int startTab = 1;
	
	/**
	 * Set to false when levelCounter is 8 at creation; close then ignores every call.
	 */
	boolean canClose = true;
	
	final void showCollectionTab() {
		// An empty or missing list shows a message in place of the pager.
		if (AppBase.eventList == null || AppBase.eventList.size() == 0) {
			showMessage(R.string.no_data);
		} else {
			// Built once per activity around the list present at that moment; later calls reuse
			// it.
			if (collectionAdapter == null) {
				collectionAdapter = new ItemListAdapter2(AppBase.eventList);
			}
			
			setPageData(collectionAdapter, 0);
			
			// The first entry becomes the detail selection, so the pane is filled as soon as the
			// list has items.
			selectItem((StoreItem) AppBase.eventList.get(0));
			
			// The pager container is re-added only when detached, because adding a view that
			// already has a parent throws.
			if (listContainer.getParent() == null) {
				contentLayout.removeAllViews();
				contentLayout.addView(listContainer);
			}
		}
	}

	// Marks that something was bought, so closing reports RESULT_OK.
	static void markPurchased(StoreActivity activity) {
		activity.purchased = true;
	}

	final void showTabOne() {
		// Runs only while tab 1 is selected.
		if (tabBar.selectedIndex == 1) {
			if (AppBase.missionList == null || AppBase.missionList.size() == 0) {
				showMessage(R.string.no_data);
			} else {
				if (typeOneAdapter == null) {
					typeOneAdapter = new ItemListAdapter2(AppBase.missionList);
				}
				
				setPageData(typeOneAdapter, 0);
				
				if (listContainer.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(listContainer);
				}
				// This tab attaches the container before selecting the first item; the other tabs
				// select first.
				selectItem((StoreItem) AppBase.missionList.get(0));
			}
		}
	}
	final void showTabTwo() {
		if (tabBar.selectedIndex == 2) {
			if (AppBase.otherList == null  || AppBase.otherList.size() == 0) {
				showMessage(R.string.no_data);
			} else {
				if (typeTwoAdapter == null) {
					typeTwoAdapter = new ItemListAdapter2(AppBase.otherList);
				}
				
				setPageData(typeTwoAdapter, 0);
				
				selectItem((StoreItem) AppBase.otherList.get(0));
				
				if (listContainer.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(listContainer);
				}
			}
		}
	}
	final void showTabThree() {
		if (tabBar.selectedIndex == 3) {
			if (AppBase.mainList == null  || AppBase.mainList.size() == 0) {
				showMessage(R.string.no_data);
			} else {
				if (typeThreeAdapter == null) {
					typeThreeAdapter = new ItemListAdapter2(AppBase.mainList);
				}
				
				setPageData(typeThreeAdapter, 0);
				
				selectItem((StoreItem) AppBase.mainList.get(0));
				
				if (listContainer.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(listContainer);
				}
			}
		}
	}
	
	@Override
	public final void onSelect(int selectedIndex) {
		tabBar.select(selectedIndex);
		
		switch (selectedIndex) {
		case 1:
			setTitleText(R.string.store_tab_ship);
			
			// Empty lists are refetched as well as null ones, so an empty server result is
			// requested again on every visit.
			if (AppBase.missionList == null || AppBase.missionList.size() == 0) {
				showLoadingView();
				GameApi.getInstance().listStoreEquipment(new StoreItemsCallback(this));
			} else {
				showTabOne();
			}
			break;
		case 2:
			setTitleText(R.string.store_tab_orb);
			
			if (AppBase.otherList == null || AppBase.otherList.size() == 0) {
				showLoadingView();
				// listProps takes 1 for tab 2 and 0 for tab 3, each with its own callback.
				GameApi.getInstance().listProps(1, new StoreListCallback(this, this));
			} else {
				showTabTwo();
			}
			break;
		case 3:
			setTitleText(R.string.store_tab_cards);
			
			if (AppBase.mainList == null || AppBase.mainList.size() == 0) {
				showLoadingView();
				GameApi.getInstance().listProps(0, new StoreSecondListCallback(this, this));
			} else {
				showTabThree();
			}
			break;
		case 4:
			setTitleText(R.string.secret_shop_title);
			
			if (AppBase.eventList == null || AppBase.eventList.size() == 0) {
				showLoadingView();
				GameApi.getInstance().listBlackEquipment(new StoreRefreshCallback(this, this));
			} else {
				showCollectionTab();
			}
			break;
		}
	}
	
	public final void selectItem(StoreItem item) {
		if (item != null) {
			// Selecting an entry with the same id and type as the current one returns early; a
			// different id or type, or no previous selection, falls through.
			if (selectedItem == null || (selectedItem.id != item.id || selectedItem.type != item.type)) {
			} else {
				return;
			}
			
			selectedItem = item;
			
			// Category 0 entries must be EqpInfo instances, or the cast throws ClassCastException;
			// other categories get the skill card backplate and a hidden price pane.
			if (selectedItem.category == 0) {
				EqpInfo ei = (EqpInfo)selectedItem;
				itemIcon.setImageResource(selectedItem.iconId);
				itemIcon.setBackgroundResource(EqpInfo.getQualityBackground(ei.grade));
				
				// priceType 0 pairs gold with goldDiscount, 1 pairs gem with gemDiscount, 2 pairs
				// the gem background with discountPrice; any other value leaves both price views
				// as they were.
				if (ei.priceType == 0) {
					priceView.setText(String.valueOf(ei.priceCount));
					priceView.setBackgroundResource(R.drawable.b_store_dialog_gold_2);
					// discount
					altPriceView.setText(String.valueOf(ei.goldDiscount));
					altPriceView.setBackgroundResource(R.drawable.b_store_dialog_discount_gold);
				} else if (ei.priceType == 1) {
					priceView.setText(String.valueOf(ei.priceCount));
					priceView.setBackgroundResource(R.drawable.b_store_dialog_gem_2);
					// discount
					altPriceView.setText(String.valueOf(ei.gemDiscount));
					altPriceView.setBackgroundResource(R.drawable.b_store_dialog_discount_gem);
				} else if (ei.priceType == 2) {
					priceView.setText(String.valueOf(ei.priceCount));
					priceView.setBackgroundResource(R.drawable.b_store_dialog_gem_2);
					// discount
					altPriceView.setText(String.valueOf(ei.discountPrice));
					altPriceView.setBackgroundResource(R.drawable.b_store_dialog_discount_coin);
				}
				priceLayout.setVisibility(View.VISIBLE);
				
				// A positive limit replaces the description with the limit notice.
				if (ei.limit > 0) {
					itemDesc.setVisibility(View.VISIBLE);
					itemDesc.setText(getString(R.string.item_limit_info, ei.limit));
				} else {
					if (StringUtil.isEmpty(selectedItem.desc)) {
						itemDesc.setVisibility(View.GONE);
					} else {
						itemDesc.setVisibility(View.VISIBLE);
						itemDesc.setText(selectedItem.desc);
					}
				}
			} else {
				itemIcon.setImageResource(selectedItem.iconId);
				itemIcon.setBackgroundResource(R.drawable.b_store_skill_card_backplate);
				
				priceLayout.setVisibility(View.GONE);
				
				if (StringUtil.isEmpty(selectedItem.desc)) {
					itemDesc.setVisibility(View.GONE);
				} else {
					itemDesc.setVisibility(View.VISIBLE);
					itemDesc.setText(selectedItem.desc);
				}
			}
			
			itemName.setText(selectedItem.name);
			
			// The counter shows priceCount on a gem background for priceType 1 or a gold
			// background for 0; other types keep the previous text.
			if (selectedItem.priceType == 1) {
				countView.setText(String.valueOf(selectedItem.priceCount));
				countView.setBackgroundResource(R.drawable.b_store_dialog_gem);
			} else if (selectedItem.priceType == 0) {
				countView.setText(String.valueOf(selectedItem.priceCount));
				countView.setBackgroundResource(R.drawable.b_store_dialog_gold);
			}
			
			// Example: requiredLevel 12 with player level 10 hides and disables buy and shows
			// LV.12 in its place.
			if (selectedItem.requiredLevel > AppBase.pushInfo.level) {
				levelButton.setVisibility(View.VISIBLE);
				levelButton.setText("LV."+selectedItem.requiredLevel);
				buyButton.setVisibility(View.INVISIBLE);
				buyButton.setClickable(false);
			} else {
				buyButton.setVisibility(View.VISIBLE);
				buyButton.setClickable(true);
				levelButton.setVisibility(View.INVISIBLE);
			}
			
			// Page views are matched by id alone, ignoring type.
			if (pageViews != null && pageViews.size() > 0) {
				for (int i = 0; i < pageViews.size(); i++) {
					StoreItemView sv = (StoreItemView) pageViews.get(i);
					
					if (sv.getItemId() == item.id) {
						sv.setSelect();
					} else {
						sv.setNotSelect();
					}
				}
			}
		}
	}
	
	@Override
	public final void onItemSelected(int pos) {
		// pos is used directly as an index into the current tab's AppBase list.
		switch (tabBar.selectedIndex) {
		case 1:
			selectItem((StoreItem) AppBase.missionList.get(pos));
			break;
		case 2:
			selectItem((StoreItem) AppBase.otherList.get(pos));
			break;
		case 3:
			selectItem((StoreItem) AppBase.mainList.get(pos));
			break;
		case 4:
			selectItem((StoreItem) AppBase.eventList.get(pos));
			break;
		}
		
	}
	
	@Override
	protected final void onPauseHook() {
	}

	@Override
	protected final void onResumeHook() {
		// The resource bar is refreshed on every resume.
		refreshResourceBar();
	}

	@Override
	public final void close() {
		if (canClose) {
			isOpen = false;
			
			if (purchased) {
				setResult(RESULT_OK);
			}
			finish();
			System.gc();
		}
	}
	
	/**
	 * The next and previous buttons switch drawable and clickability together, so an off drawable
	 * always means the button takes no clicks.
	 */
	@Override
	public final void enableNext() {
		nextButton.setBackgroundResource(R.drawable.b_common_next);
		nextButton.setClickable(true);
	}

	@Override
	public final void disableNext() {
		nextButton.setBackgroundResource(R.drawable.b_common_next_off);
		nextButton.setClickable(false);
	}

	@Override
	public final void disablePrevious() {
		prevButton.setBackgroundResource(R.drawable.b_common_prev_off);
		prevButton.setClickable(false);
	}

	@Override
	public final void enablePrevious() {
		prevButton.setBackgroundResource(R.drawable.b_common_prev);
		prevButton.setClickable(true);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.store_second_layout);
		super.onCreate(savedInstanceState);
		
		isOpen = true;
		
		// params[0] must be an integer string; Integer.parseInt throws NumberFormatException
		// otherwise.
		if (params != null && params.length > 0) {
			startTab = Integer.parseInt(params[0]);
		}
		
		if (AppBase.levelCounter == 8) {
			canClose = false;
		}
		
		tabContainer = (LinearLayout) findViewById(R.id.tab_container);
		
		// Tab ids 1 to 4 match the cases of onSelect; startTab picks the one selected first.
		tabBar = new SingleSelectGroup(tabContainer, this, 
				new int[] { 
				R.drawable.b_store_tab_mothership_2_2, R.drawable.b_store_tab_orb_2_2, 
				R.drawable.b_store_tab_skill_2_2, R.drawable.b_store_tab_special_2_2 },
				new int[] { 1, 2, 3, 4 }, startTab);
		
		listContainer = (RelativeLayout)findViewById(R.id.list_container);
		
		itemIcon = (ImageView) findViewById(R.id.item_icon);
		
		itemName = (TextView) findViewById(R.id.item_name);
		itemDesc = (TextView) findViewById(R.id.item_desc);
		priceLayout = (LinearLayout)findViewById(R.id.price_layout);
		priceView = (TextView) findViewById(R.id.unit_price_text);
		altPriceView = (TextView) findViewById(R.id.discount_price_text);
		
		countView = (TextView) findViewById(R.id.my_holding_amount);
		
		buyButton = (Button) findViewById(R.id.storeWindow_buyButton);
		levelButton = (Button) findViewById(R.id.level_button);
		
		StoreBuyClickListener buyListener = new StoreBuyClickListener(this);
		
		// Only the buy button gets a listener here; levelButton has none.
		buyButton.setOnClickListener(buyListener);
		
		// The first selection runs last, after every view it touches has been looked up.
		onSelect(startTab);
	}
}

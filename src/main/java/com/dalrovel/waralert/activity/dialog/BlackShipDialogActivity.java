/*
 * Dialog activity that lists black-ship equipment in pages and shows details for one selected
 * item. On create it binds the detail views. If the shared AppBase.eventList is missing or empty,
 * it shows loading and asks GameApi for the list with a BlackShipLoadTask. Otherwise loadItems
 * fills the pages at once. A page selection goes to showItem, which fills the detail pane,
 * switches between buy and upgrade, and highlights the matching icon.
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
import com.dalrovel.waralert.view.adapter.ItemListAdapter;
import com.dalrovel.waralert.view.pageitem.StoreItemView;

public class BlackShipDialogActivity extends PageDialogActivity{
	public static boolean isShowing = false;

	/**
	 * Item now shown in the detail pane; showItem compares against it so the same item is not
	 * redrawn.
	 */
	EqpInfo selectedItem;
	//item detail data fields
	RelativeLayout rootLayout;
	ImageView iconView;
	TextView nameText;
	TextView descText;
	LinearLayout statsLayout;
	TextView levelText;
	TextView valueText;
	Button buyButton;
	Button upgradeButton;
	/**
	 * Created on the first loadItems call that has data and reused after that.
	 */
	ItemListAdapter itemAdapter;

	@Override
	protected final void onPauseHook() {}
	
	@Override
	protected final void onResumeHook() {}
	
	@Override
	public final void close() {
		isShowing = false;
		finish();
		System.gc();
	}
	
	@Override
	public final void enableNext() {
		nextButton.setBackgroundResource(R.drawable.store_nav_next);
		nextButton.setClickable(true);
	}
	
	@Override
	public final void disableNext() {
		nextButton.setBackgroundResource(R.drawable.store_nav_next_disable);
		nextButton.setClickable(false);
	}
	
	@Override
	public final void enablePrevious() {
		prevButton.setBackgroundResource(R.drawable.store_nav_prev);
		prevButton.setClickable(true);
	}
	
	@Override
	public final void disablePrevious() {
		prevButton.setBackgroundResource(R.drawable.store_nav_prev_disable);
		prevButton.setClickable(false);
	}
	
	@Override
	public final void onItemSelected(int position) {
		// The position indexes AppBase.eventList directly, so it must line up with the list handed
		// to the adapter in loadItems.
		showItem((StoreItem) AppBase.eventList.get(position));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the content view already exists while the
		// base class runs its onCreate.
		setContentView(R.layout.black_ship_layout_3);
		super.onCreate(savedInstanceState);
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        
        //init the item detail views
    	iconView = (ImageView) findViewById(R.id.event_icon);
    	nameText = (TextView) findViewById(R.id.event_name);
    	descText = (TextView) findViewById(R.id.event_desc);
    	statsLayout = (LinearLayout) findViewById(R.id.stats_layout);
    	levelText = (TextView) findViewById(R.id.event_level);
    	valueText = (TextView) findViewById(R.id.event_value);
    	buyButton = (Button)findViewById(R.id.buy_button);
    	upgradeButton = (Button) findViewById(R.id.upgrade_button);
    	buyButton.setOnClickListener(new BlackShipDialogClickListener(this));
        // A cached non-empty list is shown at once, with no request.
        if(AppBase.eventList==null || AppBase.eventList.size()==0){
        	showLoading();
        	GameApi.getInstance().listBlackEquipment(new BlackShipLoadTask(this,this));
        }else{
        	loadItems();
        }
        
        refreshResourceBar();
	}
	
	final void loadItems(){
		if(AppBase.eventList!=null && AppBase.eventList.size()!=0){
        	if(itemAdapter==null){
        		itemAdapter = new ItemListAdapter(AppBase.eventList);
        	}
        	setPageData(itemAdapter,0);
        	showItem((StoreItem) AppBase.eventList.get(0));
        	// A null parent means rootLayout is not attached yet. The check keeps a repeat call
        	// from clearing contentLayout and adding the layout twice.
        	if(rootLayout.getParent()==null){
        		contentLayout.removeAllViews();
        		contentLayout.addView(rootLayout);
        	}
		}else{
			showMessage(R.string.message_item_empty);
		}
	}
	
	/**
	 * Fills the detail pane for an item and ignores null.
	 */
	public final void showItem(StoreItem item){
    	if(item==null)return;
    	// Redraws only when the id or the type differs, so two items with the same id but
    	// different types count as different.
    	if(selectedItem==null || selectedItem.id!=item.id || (selectedItem.type!=item.type)){
        	// The cast assumes every item passed in is an EqpInfo; any other StoreItem throws
        	// ClassCastException.
        	selectedItem = (EqpInfo) item;
        	nameText.setText(selectedItem.name);
        	if(StringUtil.isNotEmpty(selectedItem.desc)){
        		descText.setText(selectedItem.desc);
        		descText.setVisibility(View.VISIBLE);
        	}else{
        		descText.setVisibility(View.GONE);
        	}
        		
        	iconView.setImageResource(selectedItem.iconId);
        	// Type 9 hides the stats row and uses the defense background. Types 0, 1 and 2 fill
        	// level and value with attack, defense or shield figures. Any other type shows the
        	// stats row with the texts left by the previous item.
        	if(selectedItem.type==9){
        		statsLayout.setVisibility(View.GONE);
        		iconView.setBackgroundResource(R.drawable.detail_bg_item_defense);
        	}else{
        		statsLayout.setVisibility(View.VISIBLE);
        		iconView.setBackgroundResource(EqpInfo.getQualityBackground(selectedItem.grade));
        		if (selectedItem.type==0) {
            		levelText.setText(String.valueOf(selectedItem.attackCount));
        			levelText.setBackgroundResource(R.drawable.store_item_count_bg_red);
        			valueText.setText(String.valueOf(selectedItem.atk));
        			valueText.setBackgroundResource(R.drawable.store_item_attack_gradient_bg);
        		}else if(selectedItem.type==1){
        			levelText.setText(String.valueOf(selectedItem.defenseCount));
        			levelText.setBackgroundResource(R.drawable.store_item_count_bg_green);
        			valueText.setText(String.valueOf(selectedItem.def));
        			valueText.setBackgroundResource(R.drawable.store_item_defense_gradient_bg);    			
        		}else if(selectedItem.type==2){
        			levelText.setText(String.valueOf(selectedItem.defenseCount));
        			levelText.setBackgroundResource(R.drawable.store_item_count_bg_green);
        			valueText.setText(String.valueOf(selectedItem.shield));
        			valueText.setBackgroundResource(R.drawable.store_item_shield_gradient_bg);  
        		}
        	}
        	
        	// Example: requiredLevel 10 at player level 8 hides the buy button, makes it
        	// unclickable and shows "LV.10". At level 10 or higher, buy is shown instead.
        	if(selectedItem.requiredLevel>AppBase.pushInfo.level){
        		upgradeButton.setVisibility(View.VISIBLE);
        		upgradeButton.setText("LV."+selectedItem.requiredLevel);
        		buyButton.setVisibility(View.INVISIBLE);
        		buyButton.setClickable(false);
        	}else{
        		buyButton.setVisibility(View.VISIBLE);
        		buyButton.setClickable(true);
        		upgradeButton.setVisibility(View.INVISIBLE);
        	}
        	
        	// Icons are matched by id alone, unlike the id-and-type check above.
        	if(this.pageViews!=null && pageViews.size()>0){
        		for(int i=0;i<pageViews.size();i++){
        			StoreItemView itemIcon = (StoreItemView)pageViews.get(i);
        			if(itemIcon.getItemId()==item.id){
        				itemIcon.setSelect();
        			}else{
        				itemIcon.setNotSelect();
        			}
        		}
        	}
    		
    	}
	}
}

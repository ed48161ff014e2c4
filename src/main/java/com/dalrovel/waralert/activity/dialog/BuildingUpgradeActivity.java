/*
 * Shows the upgrade dialog for one building slot in a camp: its details, up to three requirement
 * slots with their gold costs, and the upgrade and cancel buttons. onCreate reads the camp id and
 * building slot from params, binds the views, sets the camp-specific header, shows loading and
 * asks GameApi for the upgrade data with a callback that holds this activity. showBuilding fills
 * the views from the building field, then updateCosts rebuilds costText, changedText and
 * totalCost, which requestUpgrade reads later. close returns RESULT_OK only when hasChanged is
 * set.
 */
package com.dalrovel.waralert.activity.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.StringUtil;
import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.Building;
import com.dalrovel.waralert.model.BuildingLevel;
import com.wiyun.engine.nodes.Director;

public class BuildingUpgradeActivity extends DialogActivity{
	static String TAG = "BuildingUpgradeActivity";
	/**
	 * Cleared in close, so it is false once this dialog has finished.
	 */
	public static boolean isShowing = false;
	int campId;
	int buildingSlot;
	Building building;
	RelativeLayout rootLayout;
	/**
	 * When true, close reports RESULT_OK to the caller.
	 */
	boolean hasChanged = false;
	TextView headerText;
	ImageView headerIcon;
    TextView nameText;
    RelativeLayout detailLayout;
    TextView descText;
    ImageView iconView;
    TextView valueText;
    TextView extraText;
    ImageView campIconA;
	ImageView campIconB;
	TextView levelLabel;
	TextView slot1Count;
	RelativeLayout slot1Layout;
	Button slot1Button;
	TextView slot2Name;
	TextView slot2Count;
	RelativeLayout slot2Layout;
	Button slot2Button;
	TextView slot3Name;
	TextView slot3Count;
	RelativeLayout slot3Layout;
	Button slot3Button;
	TextView levelText;
	TextView maxLevelText;
	RelativeLayout maxLevelLayout;
	RelativeLayout buttonsLayout; 
	Button upgradeButton;
	Button cancelButton;
	/**
	 * Colon-joined ids of the slots with a nonzero gold cost, in slot order; e.g. slot A cost 0, B
	 * cost 5 with id 12, C cost 3 with id 14 gives "12:14".
	 */
	String costText = "";
	/**
	 * Matching colon-joined required minus current counts; with B at 7/10 and C at 2/4 this is
	 * "3:2".
	 */
	String changedText = "";
	/**
	 * Sum of the nonzero slot costs, 5 + 3 = 8 in the example above; zero means no slot is
	 * pending.
	 */
	int totalCost = 0;

	// slots still have to be filled first, otherwise check the money and send the upgrade request
	static void requestUpgrade(BuildingUpgradeActivity activity) {
		// The slot check comes first, so a pending slot cost blocks the request even when coins
		// suffice; the coin check compares against building.price, not totalCost.
		if(activity.totalCost>0){
			DialogHelper.showMessage(R.string.build_upgrade_less_props, activity);
		}else if(AppBase.pushInfo.coinCount<activity.building.price){
			activity.showCoinShortage();
		}else{
			activity.showLoading();
			// The request uses the campId and buildingSlot parsed in onCreate, and its reply goes
			// to UpgradeRequestDelegate bound to this activity.
			GameApi.getInstance().upgradeBuild(activity.campId, activity.buildingSlot, new UpgradeRequestDelegate(activity));
		}
	}

    @Override
    protected final void onPauseHook() {}
    
    @Override
    protected final void onResumeHook() {
    	// Redraws the resource bar each time the dialog comes back to the foreground.
    	refreshResourceBar();
    }
    
    @Override
    public final void close() {
        if(hasChanged){
        	setResult(RESULT_OK);
        }
    	isShowing = false;
    	// Pairs with ToastUtil.init in onCreate.
    	ToastUtil.release();
    	finish();
    	System.gc();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.desk_detail_layout );
        super.onCreate(savedInstanceState);
        // Exactly two params are expected, camp id then building slot; Integer.parseInt throws
        // NumberFormatException if either is not a number.
        if(params!=null && params.length==2){
        	campId =  Integer.parseInt(params[0]);
        	buildingSlot = Integer.parseInt(params[1]); 
        	
        	rootLayout = (RelativeLayout)findViewById(R.id.root_layout);
        	//header
        	headerText = (TextView) findViewById(R.id.desk_header_text);
        	headerIcon = (ImageView) findViewById(R.id.desk_header_icon);
        	//building name & desc
        	nameText = (TextView) findViewById(R.id.desk_name);
        	detailLayout = (RelativeLayout)findViewById(R.id.desk_desc_layout);
        	descText = (TextView) findViewById(R.id.desk_desc_text);
        	//building icon & value
        	iconView = (ImageView) findViewById(R.id.desk_small_icon);
        	valueText = (TextView) findViewById(R.id.desk_big_value);
        	extraText = (TextView) findViewById(R.id.desk_extra_value);
	        //end desc
        	campIconA = (ImageView) findViewById(R.id.desk_camp_icon_left);
        	campIconB = (ImageView) findViewById(R.id.desk_camp_icon_right);
         	levelLabel = (TextView) findViewById(R.id.upgrade_level);
        	slot1Count = (TextView) findViewById(R.id.level_a_count);
        	slot1Layout = (RelativeLayout)findViewById(R.id.level_a_layout);
        	slot1Button = (Button) findViewById(R.id.building_speed_up_btn);
        	slot2Name = (TextView) findViewById(R.id.level_b_name);
        	slot2Count = (TextView) findViewById(R.id.level_b_count);
        	slot2Layout = (RelativeLayout)findViewById(R.id.level_b_layout);
        	slot2Button = (Button) findViewById(R.id.building_speed_up_btn1);
        	slot3Name = (TextView) findViewById(R.id.level_c_name);
        	slot3Count = (TextView) findViewById(R.id.level_c_count);
        	slot3Layout = (RelativeLayout)findViewById(R.id.level_c_layout);
        	slot3Button = (Button) findViewById(R.id.building_speed_up_btn2);
        	levelText = (TextView) findViewById(R.id.desk_level_text);
        	maxLevelText = (TextView) findViewById(R.id.max_level_text);
        	maxLevelLayout = (RelativeLayout) findViewById(R.id.max_level_button_layout);
        	buttonsLayout = (RelativeLayout) findViewById(R.id.desk_buttons_layout);
        	upgradeButton = (Button) findViewById(R.id.building_speed_up_btn3);
        	cancelButton = (Button) findViewById(R.id.switch_speedup_btn);
            //end find views
        	
        	if(campId==2){
        		// Camp id 2 gets the red header and the b icons; any other id gets the green
        		// header and the a icons.
        		headerText.setText(R.string.building_upgrade_red);
        		campIconA.setImageResource(R.drawable.building_b_icon);
            	campIconB.setImageResource(R.drawable.building_b_icon);
        	}else{
        		headerText.setText(R.string.building_upgrade_green);
        		campIconA.setImageResource(R.drawable.building_a_icon);
            	campIconB.setImageResource(R.drawable.building_a_icon);
        	}
        	//load the upgrade data from sever and update the views
        	showLoading();
        	// The loading state is shown before the request so the dialog is busy until the
        	// callback answers.
        	GameApi.getInstance().getUpgradeData(campId, buildingSlot,new BuildingUpgradeCallback(this));
        	// Uses the engine Director's context as the toast context.
        	ToastUtil.init(Director.getInstance().getContext());
        }else{
        	// A wrong params count ends the dialog with RESULT_FIRST_USER and sends no request.
        	setResult(RESULT_FIRST_USER);
        	finish();
        }
    }
    
    /**
     * A null building shows the empty-item message and leaves all views untouched.
     */
    public final void showBuilding(){
    	if(building==null){
    		showMessage(R.string.message_item_empty);
    	}else{
        	// rootLayout is moved into contentLayout only while it has no parent, so repeated
        	// calls do not add it twice; addView would throw IllegalStateException for a view that
        	// already has a parent.
        	if(rootLayout.getParent()==null){
        		contentLayout.removeAllViews();
        		contentLayout.addView(rootLayout);
        	}
        	headerIcon.setImageResource(building.getIcon());
        	nameText.setText(StringUtil.formatNumber(building.level));
        	descText.setText(building.description);
        	iconView.setImageResource(building.getSmallIcon());
        	valueText.setText(StringUtil.formatNumber(building.value));
        	extraText.setText(building.extraInfo);
        	levelText.setText(String.valueOf(building.price));
        	// Runs after the detail views are set, so the cost slots and buttons reflect the same
        	// building.
        	updateCosts();
        	// The guide on cancelButton appears only when levelCounter is 2 or 5.
        	if(AppBase.levelCounter==2 || AppBase.levelCounter==5){
        		showGuide(cancelButton, 60, new BuildingUpgradeClickListener(this));
        	}
    	}
    }

    /**
     * Requires building.levels to hold at least three BuildingLevel entries; get(1) or get(2)
     * throws IndexOutOfBoundsException otherwise.
     */
    final void updateCosts(){
    	// One listener instance is shared by every slot button, the upgrade button and the cancel
    	// button.
    	BuildingUpgradeClickListener2 upgradeCallback = new BuildingUpgradeClickListener2(this);
    	// Reset first so a repeated call does not append to the previous strings or total.
    	this.costText = "";
    	this.changedText = "";
    	this.totalCost = 0;
    	
		//level slot 1
    	BuildingLevel levelA = (BuildingLevel) building.levels.get(0);
		levelLabel.setText(levelA.name);
		// Shows progress as current/required, e.g. "7/10".
		slot1Count.setText(levelA.current+"/"+levelA.required);
		int costA = levelA.getGoldCost();
		// A slot with zero gold cost is hidden and adds nothing to costText, changedText or
		// totalCost.
		if(costA==0){
			slot1Layout.setVisibility(View.GONE);
		}else{
			slot1Layout.setVisibility(View.VISIBLE);
			slot1Button.setText(getString(R.string.building_upgrade_cost_iron, costA));
			slot1Button.setOnClickListener(upgradeCallback);
			//final str
			costText+=levelA.id;
			changedText += (levelA.required-levelA.current);
			totalCost+=costA;
		}
		//slot 2
		BuildingLevel levelB = (BuildingLevel) building.levels.get(1);
		slot2Name.setText(levelB.name);
		slot2Count.setText(levelB.current+"/"+levelB.required);
		int costB = levelB.getGoldCost();
		if(costB==0){
			slot2Layout.setVisibility(View.GONE);
		}else{
			slot2Layout.setVisibility(View.VISIBLE);
			slot2Button.setText(getString(R.string.building_upgrade_cost_iron, costB));
			slot2Button.setOnClickListener(upgradeCallback);
			// The colon is added only when an earlier slot already wrote an id, so the strings
			// never start with a separator.
			if(StringUtil.isEmpty(costText)){
				costText+=levelB.id;
				changedText += (levelB.required-levelB.current);
			}else{
				costText+=":"+levelB.id;
				changedText += ":"+(levelB.required-levelB.current);
			}
			totalCost+=costB;
		}
		//slot 3
		BuildingLevel levelC = (BuildingLevel) building.levels.get(2);
		slot3Name.setText(levelC.name);
		slot3Count.setText(levelC.current+"/"+levelC.required);
		int costC = levelC.getGoldCost();
		if(costC==0){
			slot3Layout.setVisibility(View.GONE);
		}else{
			slot3Layout.setVisibility(View.VISIBLE);
			slot3Button.setText(getString(R.string.building_upgrade_cost_iron,costC));
			slot3Button.setOnClickListener(upgradeCallback);
			if(StringUtil.isEmpty(costText)){
				costText+=levelC.id;
				changedText += (levelC.required-levelC.current);
			}else{
				costText+=":"+levelC.id;
				changedText += ":"+(levelC.required-levelC.current);
			}
			totalCost+=costC;
		}
    	//required level above the player's level?
		if(building.requiredLevel>AppBase.pushInfo.level){
			// When the required level is above the player's level, only the level message shows
			// and this branch sets no listeners on the upgrade or cancel buttons.
			maxLevelText.setVisibility(View.VISIBLE);
			maxLevelText.setText(getString(R.string.building_upgrade_max_level, building.requiredLevel));
			maxLevelLayout.setVisibility(View.GONE);
		}else{
			maxLevelText.setVisibility(View.GONE);
			maxLevelLayout.setVisibility(View.VISIBLE);
			//set up the bottom buttons
			if(totalCost==0){
				// With nothing left to pay, the bottom buttons layout is hidden.
				buttonsLayout.setVisibility(View.GONE);
			}else{
				buttonsLayout.setVisibility(View.VISIBLE);
				upgradeButton.setText(getString(R.string.building_upgrade_button, totalCost));
				upgradeButton.setOnClickListener(upgradeCallback);
			}
			
			if(building.level==0){
				// Level 0 labels the cancel button as remove; any other level labels it as reset.
				cancelButton.setText(R.string.building_remove);
			}else{
				cancelButton.setText(R.string.building_reset_button);
			}
			cancelButton.setOnClickListener(upgradeCallback);
		}
    	
    	// Refreshes the resource bar after every cost rebuild.
    	refreshResourceBar();
    }
}

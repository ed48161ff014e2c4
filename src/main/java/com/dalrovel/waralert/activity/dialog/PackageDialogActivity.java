/*
 * Shows a four-tab inventory dialog in which each tab pages through one of the shared lists
 * AppBase.troopsA to troopsD, and a detail panel describes the chosen item. onCreate reads the
 * start tab and a gate value from params, builds the tab group and calls onSelect. onSelect either
 * draws a cached list through the matching show method or shows the loading state and asks GameApi
 * for the list, passing a callback that is given this dialog. Tapping a page item reaches
 * selectPackage through onItemSelected, which fills the panel, wires the action buttons and
 * highlights the matching page view. A positive equipGate loads only the first tab, accepts only
 * its first item and makes close do nothing.
 */
package com.dalrovel.waralert.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.StringUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.EqpInfo;
import com.dalrovel.waralert.model.EqpItem;
import com.dalrovel.waralert.model.Item;
import com.dalrovel.waralert.view.SelectionListener;
import com.dalrovel.waralert.view.adapter.PackageListAdapter;
import com.dalrovel.waralert.view.pageitem.PackItemView;
import com.dalrovel.waralert.view.selector.SingleSelectGroup;

public class PackageDialogActivity extends PageDialogActivity implements
        SelectionListener {
    /**
     * Static flag shared by every instance; close resets it to false.
     */
    public static boolean isOpen = false;

    static String TAG = "PackageDialogActiviy";
    SingleSelectGroup tabs;
    LinearLayout tabContainer;
    RelativeLayout detailPanel;
    ImageView packageIcon;
    TextView nameView;
    TextView countView;
    TextView valueView;
    LinearLayout bonusContainer;
    TextView levelView;
    TextView bonusView;
    Button primaryButton;
    Button secondaryButton;
    /**
     * Item shown in the detail panel; showFirstTab and showThirdTab reuse it when asked to keep
     * the current selection, and its id picks which page view is highlighted.
     */
    Item selectedPackage;
	/**
	 * One adapter per tab, created the first time that tab is shown with a non-empty list and
	 * reused on later visits within this dialog.
	 */
	PackageListAdapter adapterOne;
	PackageListAdapter adapterTwo;
	PackageListAdapter adapterThree;
	PackageListAdapter adapterFour;
	
	/**
	 * Tab index, 1 to 4, selected at start; params[0] overrides it in onCreate.
	 */
	int initialTab = 1;
	//判断是否强制装备装备;值为0代表不进行强制装备
	int equipGate = 0;

    @Override
    protected void onPauseHook() {
    }

    @Override
    protected void onResumeHook() {
    }

    /**
     * Draws tab 1 only when it is the selected tab; a null or empty troopsA shows a message and
     * leaves the content area as it was. With clear set and a selected item whose count is not
     * zero, the current item and page are kept, with a negative currentPage falling back to 0;
     * otherwise it goes to page 0 and selects the list's first entry.
     */
    final void showFirstTab(boolean clear) {
        if(tabs.selectedIndex==1){
        	if(AppBase.troopsA==null||AppBase.troopsA.size()==0){
        		showMessage(R.string.str_empty_list);
        		return;
        	}else{
        		if(adapterOne==null){
        			adapterOne = new PackageListAdapter(AppBase.troopsA);
        		}
        		// The detail panel is attached only when it has no parent, so moving between tabs
        		// that all use it does not add it twice.
        		if(detailPanel.getParent()==null){
        			contentLayout.removeAllViews();
        			contentLayout.addView(detailPanel);
        		}
        		if(clear&&this.selectedPackage.count!=0){
        			this.selectPackage(selectedPackage);
        			this.setPageData(adapterOne, this.currentPage>0?this.currentPage:0);
        		}else{
        			this.setPageData(adapterOne, 0);
        			this.selectPackage((Item) AppBase.troopsA.get(0));
        		}
        		
        	}
        }
    }
    /**
     * Same flow as tab 1 but over troopsB; it takes no clear flag and always restarts at page 0
     * with the first entry selected.
     */
    final void showSecondTab(){
    	if(tabs.selectedIndex==2){
        	if(AppBase.troopsB==null){
        		showMessage(R.string.str_empty_list);
        		return;
        	}else if(AppBase.troopsB.size()==0){
        		showMessage(R.string.str_empty_list);
        		return;
        	}else{
        		if(adapterTwo==null){
        			adapterTwo = new PackageListAdapter(AppBase.troopsB);
        		}
        		this.setPageData(adapterTwo, 0);
        		if(detailPanel.getParent()==null){
        			contentLayout.removeAllViews();
        			contentLayout.addView(detailPanel);
        		}
        		this.selectPackage((Item) AppBase.troopsB.get(0));
        	}
        }
    }
    /**
     * Tab 3 version of showFirstTab over troopsC, with the same clear rule for keeping the current
     * item and page.
     */
    final void showThirdTab(boolean clear){
    	if(tabs.selectedIndex==3){
        	if(AppBase.troopsC==null){
        		showMessage(R.string.str_empty_list);
        		return;
        	}else if(AppBase.troopsC.size()==0){
        		showMessage(R.string.str_empty_list);
        		return;
        	}else{
        		if(adapterThree==null){
        			adapterThree = new PackageListAdapter(AppBase.troopsC);
        		}
        		this.setPageData(adapterThree, 0);
        		if(detailPanel.getParent()==null){
        			contentLayout.removeAllViews();
        			contentLayout.addView(detailPanel);
        		}
        		if(clear&&this.selectedPackage.count!=0){
        			this.selectPackage(selectedPackage);
        			this.setPageData(adapterThree, this.currentPage>0?this.currentPage:0);
        		}else{
        			this.setPageData(adapterThree, 0);
        			this.selectPackage((Item) AppBase.troopsC.get(0));
        		}
        	}
        }
    }
/**
 * Unlike the other tabs, a null troopsD shows the network-error message, while an empty one shows
 * the empty-list message.
 */
final void showFourthTab(){
    	if(tabs.selectedIndex==4){
        	if(AppBase.troopsD==null){
        		showMessage(R.string.str_related_net_error);
        		return;
        	}else if(AppBase.troopsD.size()==0){
        		showMessage(R.string.str_empty_list);
        		return;
        	}else{
        		if(adapterFour==null){
        			adapterFour = new PackageListAdapter(AppBase.troopsD);
        		}
        		this.setPageData(adapterFour, 0);
        		if(detailPanel.getParent()==null){
        			contentLayout.removeAllViews();
        			contentLayout.addView(detailPanel);
        		}
        		this.selectPackage((Item) AppBase.troopsD.get(0));
        	}
        }
    }
    /**
     * If troopsA has never been fetched, this shows the loading state and requests the equipment
     * list; otherwise it draws the cached list from page 0 with its first entry selected.
     */
    private void loadDefaultTab(){
    	setTitleText(R.string.str_dialog_title_pk_troops);
		if(AppBase.troopsA==null){
			showLoading();
			GameApi.getInstance().listPackEquipment( 
					new PackageListCallback(this));
		}else{
			showFirstTab(false);
		}
    }
    /**
     * Takes a tab index from 1 to 4, marks that tab, sets the title and either shows the cached
     * list or requests it. Any other index only marks the tab.
     */
    @Override
    public final void onSelect(int idx) {
    	//强制装备时只加载默认页
    	if(this.equipGate>0){
    		// While gated, the requested tab is still marked, but only the tab 1 loader runs, and
    		// showFirstTab draws only when tabs.selectedIndex is 1.
    		this.tabs.select(idx);
    		this.loadDefaultTab();
    		return;
    	}
        this.tabs.select(idx);
        switch (idx) {
            case 1:
          		this.loadDefaultTab();
            	return;
            case 2:
            	setTitleText(R.string.str_dialog_title_pk_dock);
        		// Tabs 2 and 3 fetch only when their list is null, so a list that came back empty
        		// is not requested again.
        		if(AppBase.troopsB==null){
        			showLoading();
        			// listPackProps gets 1 for this tab, 0 for tab 3 and 2 for tab 4, while the
        			// second PackageTabCallback argument is 1, 2 and 3 for tabs 2, 3 and 4.
        			GameApi.getInstance().listPackProps( 1,
        					new PackageTabCallback(this, 1));
        		}else{
        			this.showSecondTab();
        		}
            	return;
            case 3:
            	setTitleText(R.string.str_dialog_title_pk_seats);
        		if(AppBase.troopsC==null){
        			showLoading();
        			GameApi.getInstance().listPackProps( 0,
        					new PackageTabCallback(this, 2));
        		}else{
        			this.showThirdTab(false);
        		}
            	return;
            case 4:
            	setTitleText(R.string.str_dialog_title_pk_build);
        		// Tab 4 refetches when its list is empty as well as when it is null.
        		if(AppBase.troopsD==null||AppBase.troopsD.size()==0){
        			showLoading();
        			GameApi.getInstance().listPackProps( 2,
        					new PackageTabCallback(this, 3));
        		}else{
        			this.showFourthTab();
        		}
            	return;
            default:
            	return;
        }
    }

    /**
     * Fills the detail panel from packItem and records it as selectedPackage; null is ignored.
     * Category 0 is cast to EqpItem and gets equip and upgrade buttons, categories 1 and 3 show
     * only name and description, and any other category may offer an open button.
     */
    public final void selectPackage(Item packItem) {
        if(packItem==null){
        	return;
        }
    	//强制装备装备;
    	if(this.equipGate>0&&(AppBase.troopsA==null||AppBase.troopsA.isEmpty()
    			||packItem!=AppBase.troopsA.get(0))){
    		Logger.debug(TAG, "must equip the first eqpment!");
    		return;
    	}
    	// A fresh listener built on this dialog is attached to the buttons each time an item is
    	// shown.
    	PackageDialogClickListener clk = new PackageDialogClickListener(this);
        this.selectedPackage = packItem;
        this.packageIcon.setImageResource(this.selectedPackage.imgResId);
        if (this.selectedPackage.category == 0) {
            EqpItem equipment = (EqpItem) this.selectedPackage;
            this.packageIcon.setBackgroundResource(EqpInfo
                    .getQualityBackground(equipment.grade));

            this.bonusContainer.setVisibility(View.VISIBLE);
            // bonusType picks the level and bonus pair: 0 shows yulLevel with defenseBonus, 1
            // shows copperLevel with buildBonus, and 2 shows copperLevel with attackBonus.
            if (equipment.bonusType == 0) {
                this.levelView.setText(String.valueOf(equipment.yulLevel));
                this.levelView.setBackgroundResource(R.drawable.lvl_yul);
                this.bonusView.setText(String.valueOf(equipment.defenseBonus));
                this.bonusView.setBackgroundResource(R.drawable.beiduibg_def);
            } else if (equipment.bonusType == 1) {
                this.levelView.setText(String.valueOf(equipment.copperLevel));
                this.levelView.setBackgroundResource(R.drawable.lvl_copper);
                this.bonusView.setText(String.valueOf(equipment.buildBonus));
                this.bonusView.setBackgroundResource(R.drawable.beiduibg_bld);
            } else if (equipment.bonusType == 2) {
                this.levelView.setText(String.valueOf(equipment.copperLevel));
                this.levelView.setBackgroundResource(R.drawable.lvl_copper);
                this.bonusView.setText(String.valueOf(equipment.attackBonus));
                this.bonusView.setBackgroundResource(R.drawable.beiduibg_atk);
            }
            // A positive baseAttackBonus fills the value line; otherwise desc is shown there, and
            // an empty desc removes the line from the layout (GONE).
            if (equipment.baseAttackBonus > 0) {
                this.valueView.setVisibility(View.VISIBLE);
                this.valueView.setText(this.getString(R.string.str_base_attack_bonus, equipment.baseAttackBonus));
            } else {
                if (StringUtil.isEmpty(equipment.desc)) {
                    this.valueView.setVisibility(View.GONE);
                } else {
                    this.valueView.setVisibility(View.VISIBLE);
                    this.valueView.setText(equipment.desc);
                }
            }
            // The enhance level is appended only above 1: name Blade at level 3 reads Blade(+3),
            // while level 1 or 0 shows the plain name.
            if(equipment.enhanceLevel>1){
            	this.nameView.setText(equipment.name + "(+" + equipment.enhanceLevel+")");
            }else{
            	this.nameView.setText(equipment.name);
            }
            this.secondaryButton.setText(R.string.str_equip_upgrade);
            this.secondaryButton.setVisibility(View.VISIBLE);
            this.primaryButton.setVisibility(View.VISIBLE);
            this.primaryButton.setOnClickListener(clk);
            this.secondaryButton.setOnClickListener(clk);
            // The primary button label follows the equipped flag: unequip for an equipped item,
            // equip otherwise.
            if (equipment.equipped) {
                this.primaryButton
                		.setText(R.string.str_dialog_unequip);
            } else {
                this.primaryButton
                        .setText(R.string.str_dialog_equip);
            }
        } else {
            if (this.selectedPackage.category == 1
                    || this.selectedPackage.category == 3) {
                // INVISIBLE rather than GONE keeps the space of both buttons in the layout for
                // these categories.
                this.secondaryButton.setVisibility(View.INVISIBLE);
                this.primaryButton.setVisibility(View.INVISIBLE);
                this.nameView.setText(this.selectedPackage.name);
                this.valueView.setText(this.selectedPackage.desc);
                this.valueView.setVisibility(View.VISIBLE);
                this.bonusContainer.setVisibility(View.GONE);
                if (this.selectedPackage.category == 1) {
                    this.packageIcon
                            .setBackgroundResource(R.drawable.backlist_icon_mat_n);
                } else {
                    this.packageIcon
                            .setBackgroundResource(R.drawable.backlist_icon_op_n);
                }

            } else {
                // Sub types 10, 30, 34 and 35 get no open button; other sub types show it with the
                // shared listener.
                if (this.selectedPackage.subType == 10
                        || this.selectedPackage.subType == 30
                        || this.selectedPackage.subType == 34
                        || this.selectedPackage.subType == 35) {
                    this.secondaryButton.setVisibility(View.INVISIBLE);
                } else {
                    this.secondaryButton.setVisibility(View.VISIBLE);
                    this.secondaryButton.setText(R.string.str_dialog_open);
                    this.secondaryButton.setOnClickListener(clk);
                }
                this.primaryButton.setVisibility(View.INVISIBLE);
                this.nameView.setText(this.selectedPackage.name);
                this.valueView.setText(this.selectedPackage.desc);
                this.valueView.setVisibility(View.VISIBLE);
                this.packageIcon
                        .setBackgroundResource(R.drawable.backlist_icon_mat_n);
                this.bonusContainer.setVisibility(View.GONE);

            }
        }
        // The count line is set for every category.
        this.countView.setText(this
                .getString(R.string.str_dialog_package_count, this.selectedPackage.count));
        // Highlights the page view whose item id matches selectedPackage.id and clears the rest;
        // each entry of pageViews is cast to PackItemView.
        if (pageViews!=null&&pageViews.size() > 0) {
            for (int i = 0; i < pageViews.size(); i++) {
               PackItemView itemView = (PackItemView) this.pageViews.get(i);
               if (itemView.getItemId() == this.selectedPackage.id) {
                   itemView.setSelect();
               } else {
                   itemView.setNotSelect();
               }
            }
        }
    }

    /**
     * itemId is used as a position in the current tab's list, not compared with Item.id, and a tab
     * index outside 1 to 4 does nothing.
     */
    @Override
    public final void onItemSelected(int itemId) {
    	switch(this.tabs.selectedIndex){
    	case 1:
    		selectPackage((Item) AppBase.troopsA.get(itemId));
    		break;
    	case 2:
    		selectPackage((Item) AppBase.troopsB.get(itemId));
    		break;
    	case 3:
    		selectPackage((Item) AppBase.troopsC.get(itemId));
    		break;
    	case 4:
    		selectPackage((Item) AppBase.troopsD.get(itemId));
    		break;
    	}

    }

    /**
     * Does nothing while gated; otherwise it clears isOpen, finishes the activity and requests a
     * garbage collection.
     */
    @Override
    public final void close() {
    	//强行装备装备时不能关闭界面
    	if(this.equipGate>0){
    		return;
    	}
        isOpen = false;
        this.finish();
        System.gc();
    }

    /**
     * Each pager arrow swaps its drawable and clickability together, so a disabled arrow ignores
     * taps.
     */
    @Override
    public final void enableNext() {
        this.nextButton.setBackgroundResource(R.drawable.btn_fdr_next);
        this.nextButton.setClickable(true);
    }

    @Override
    public final void disableNext() {
        this.nextButton.setBackgroundResource(R.drawable.btn_nextdown_disable);
        this.nextButton.setClickable(false);
    }

    @Override
    public final void enablePrevious() {
        this.prevButton.setBackgroundResource(R.drawable.btn_fdr_last);
        this.prevButton.setClickable(true);
    }

    @Override
    public final void disablePrevious() {
        this.prevButton.setBackgroundResource(R.drawable.btn_lastdown_disab);
        this.prevButton.setClickable(false);
    }

    /**
     * A RESULT_OK for request code 1001 reopens tab 1. With troopsA cached this redraws page 0
     * with its first entry selected, and with troopsA null it fetches the list again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	if (resultCode == Activity.RESULT_OK&&requestCode==1001) {
    		this.onSelect(1);
    	}
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the parent's onCreate runs with this content
        // view already in place.
        this.setContentView(R.layout.activity_dialog_pk);
        super.onCreate(savedInstanceState);
        // params[0] and params[1] must be integer strings, since Integer.parseInt throws
        // NumberFormatException otherwise; absent params keep tab 1 and no gate.
        if(this.params!=null&&params.length>0){
        	initialTab = Integer.parseInt(params[0]);
        	if(params.length>1){
        		equipGate = Integer.parseInt(params[1]);
        	}
        }
        this.tabContainer = (LinearLayout)this.findViewById(R.id.packages_selection_controls);
        // Tab ids 1 to 4 match the onSelect cases and pair in order with the four on-state
        // drawables, and initialTab is preselected.
        this.tabs = new SingleSelectGroup(tabContainer,this,new int[]{
        		R.drawable.backpackpop_own_on,
        		R.drawable.backpackpop_basic_on,
        		R.drawable.backpackpop_seat_on,
        		R.drawable.backpackpop_build_on
        		},new int[]{1,2,3,4},this.initialTab);
        this.detailPanel = (RelativeLayout)this.findViewById(R.id.pageContainer);
        this.packageIcon = (ImageView)this.findViewById(R.id.iv_pk_icon);
        this.nameView = (TextView)this.findViewById(R.id.tv_pk_name);
        this.countView = (TextView)this.findViewById(R.id.tv_pk_count);
        this.valueView = (TextView)this.findViewById(R.id.tv_pk_value);
        this.bonusContainer = (LinearLayout)this.findViewById(R.id.bonus_container);
        this.levelView = (TextView)this.findViewById(R.id.tv_pk_level);
        this.bonusView = (TextView)this.findViewById(R.id.tv_pk_bonus);
        this.primaryButton = (Button)this.findViewById(R.id.button_action);
        this.secondaryButton = (Button)this.findViewById(R.id.button_sell);
        // Starts the first load for the start tab only after every detail view field is bound,
        // because selectPackage writes to them.
        this.onSelect(this.initialTab);
    }
}

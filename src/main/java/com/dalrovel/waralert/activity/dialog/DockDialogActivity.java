package com.dalrovel.waralert.activity.dialog;

import android.content.Intent;
import android.os.Bundle;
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
import com.dalrovel.waralert.model.Boat;
import com.dalrovel.waralert.model.DockEquipInfo;
import com.dalrovel.waralert.resource.BoatCacheManager;
import com.dalrovel.waralert.view.ItemListView;
import com.dalrovel.waralert.view.SelectionListener;
import com.dalrovel.waralert.view.selector.SingleSelectGroup;

import java.util.ArrayList;

/**
 * The player's own dock: the ship in use, its fight values and the equipment
 * slots (shells/sails/armors in AppBase.itemsB/C/D) on three tabs.
 */
public class DockDialogActivity extends DialogActivity implements
        SelectionListener {
    public static boolean isShowing = false;
    public static DockDialogActivity instance;

    int initialTab = 2;

    SingleSelectGroup tabs;
    LinearLayout tabContainer;
    RelativeLayout detailPanel;
    ImageView dockIcon;
    TextView nameView;
    TextView countView;
    Button shipButton;

    FrameLayout detailFrame;
    TextView attackView;
    TextView defenseView;
    TextView hpView;
    TextView hitView;
    TextView critView;

    ItemListView detailView;

    Boat currentShip;
    boolean changed = false;

    // Clears the slot rows before the equipment lists are read again.
    static void resetEquipViews(DockDialogActivity activity) {
        activity.detailFrame.removeAllViews();
        activity.detailView = null;
    }

    // Guide: opens the equipment choice for the first free slot of the tab.
    static void refreshFleet(DockDialogActivity activity) {
        DockEquipInfo slot = activity.findSlot(false);
        if (slot != null && !DockEquipUseActivity.isShowing) {
            activity.showLoading();
            GameApi.getInstance().getBoatEqpUseData(slot.eqpId,
                    new DockUseItemsCallback(activity, activity));
            DockEquipUseActivity.isShowing = true;
        }
    }

    // Guide: opens the upgrade window for the first equipped slot of the tab.
    static void refreshEquipInfo(DockDialogActivity activity) {
        DockEquipInfo slot = activity.findSlot(true);
        if (slot != null && !DockEquipUpgradeActivity.isShowing) {
            activity.showLoading();
            GameApi.getInstance().getBoatEqpUpgradeData(slot.id,
                    new DockEquipUpgradeDataCallback(activity, activity));
            DockEquipUpgradeActivity.isShowing = true;
        }
    }

    private DockEquipInfo findSlot(boolean equipped) {
        ArrayList items = currentItems();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                DockEquipInfo item = (DockEquipInfo) items.get(i);
                if (equipped ? item.id > 0 : (item.id <= 0 && item.waitTime == 0)) {
                    return item;
                }
            }
        }
        return null;
    }

    private ArrayList currentItems() {
        switch (tabs.selectedIndex) {
            case 1:
                return AppBase.itemsD;
            case 2:
                return AppBase.itemsB;
            case 3:
                return AppBase.itemsC;
            default:
                return null;
        }
    }

    @Override
    protected void onPauseHook() {
    }

    @Override
    protected void onResumeHook() {
    }

    @Override
    public final void onSelect(int idx) {
        tabs.select(idx);
        ArrayList items = currentItems();
        if (items == null || items.size() == 0) {
            showMessage(R.string.str_empty_list);
            return;
        }
        if (detailView == null) {
            detailView = new ItemListView(this, items, true);
        } else {
            detailView.setItems(items);
        }
        if (this.detailPanel.getParent() == null) {
            contentLayout.removeAllViews();
            contentLayout.addView(detailPanel);
        }
        if (detailView.getParent() == null) {
            this.detailFrame.removeAllViews();
            this.detailFrame.addView(detailView);
        }
        if (AppBase.levelCounter == 9 && findSlot(false) != null) {
            showGuideArrow(detailFrame, DensityUtil.dipToPx(this, 50.0F),
                    DensityUtil.dipToPx(this, 20.0F), new DockRefreshOneListener(this));
        } else if (AppBase.levelCounter == 11 && findSlot(true) != null) {
            showGuideArrow(detailFrame, DensityUtil.dipToPx(this, 50.0F),
                    DensityUtil.dipToPx(this, 20.0F), new DockRefreshTwoListener(this));
        }
    }

    @Override
    public final void close() {
        isShowing = false;
        instance = null;
        if (changed) {
            setResult(RESULT_OK);
        }
        this.finish();
        System.gc();
    }

    public final void showShip(int shipId) {
        if (AppBase.itemsE != null) {
            for (int i = 0; i < AppBase.itemsE.size(); i++) {
                Boat boat = (Boat) AppBase.itemsE.get(i);
                if (boat.id == shipId) {
                    currentShip = boat;
                    break;
                }
            }
        }
        hideLoading();
        if (currentShip == null) {
            showMessage(R.string.str_empty_list);
            return;
        }
        this.dockIcon.setImageResource(BoatCacheManager.getIconRes(currentShip.id));
        this.nameView.setText(currentShip.name);
        this.countView.setText(String.valueOf(currentShip.capacity));
        onSelect(tabs.selectedIndex);
    }

    public final void refreshFightInfo() {
        this.attackView.setText(String.valueOf(AppBase.pushInfo.atkValue));
        this.defenseView.setText(String.valueOf(AppBase.pushInfo.defValue));
        this.hpView.setText(String.valueOf(AppBase.pushInfo.hpValue));
        this.hitView.setText(String.valueOf(AppBase.pushInfo.hitValue));
        this.critView.setText(String.valueOf(AppBase.pushInfo.critValue));
    }

    private void loadDock() {
        showLoading();
        GameApi.getInstance().getDockData(new DockEquipmentCallback(this));
        GameApi.getInstance().getFightProperties(new FightInfoCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // another ship may be in use now
                if (resultCode == RESULT_OK) {
                    changed = true;
                    currentShip = AppBase.pushInfo.boat;
                    loadDock();
                }
                break;
            case 101:
            case 102:
                // the equipment lists and fight values were read again by the closed window
                if (resultCode == RESULT_OK) {
                    changed = true;
                }
                resetEquipViews(this);
                showShip(currentShip.id);
                refreshFightInfo();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_dialog_pb);
        super.onCreate(savedInstanceState);
        instance = this;
        if (params != null && params.length > 0) {
            initialTab = Integer.parseInt(params[0]);
        }
        setTitleText(R.string.title_dock);
        tabContainer = (LinearLayout) this
                .findViewById(R.id.packages_selection_controls);
        tabs = new SingleSelectGroup(tabContainer, this, new int[] {
                R.drawable.dockpop_basic_on, R.drawable.dockpop_ship_on,
                R.drawable.dockpop_aircraft_on }, new int[] { 2, 1, 3 },
                initialTab);
        shipButton = (Button) this.findViewById(R.id.show_all_ship_btn);
        shipButton.setOnClickListener(new DockShipClickListener(this));
        dockIcon = (ImageView) this.findViewById(R.id.iv_dockIcon);
        nameView = (TextView) this.findViewById(R.id.tv_dockName);
        countView = (TextView) this.findViewById(R.id.tv_dockCount);

        this.attackView = (TextView) this.findViewById(R.id.tv_attack);
        this.defenseView = (TextView) this.findViewById(R.id.tv_defense);
        this.hpView = (TextView) this.findViewById(R.id.tv_hp);
        this.hitView = (TextView) this.findViewById(R.id.tv_hit);
        this.critView = (TextView) this.findViewById(R.id.tv_crit);

        detailPanel = (RelativeLayout) this
                .findViewById(R.id.pageContainer);
        detailFrame = (FrameLayout) this.findViewById(R.id.pb_detail_panel);

        currentShip = AppBase.pushInfo.boat;
        refreshFightInfo();
        loadDock();
    }
}

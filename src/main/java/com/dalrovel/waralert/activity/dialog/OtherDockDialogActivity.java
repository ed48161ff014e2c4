/*
 * Shows one dock entry: an icon, name, count and stat panel taken from dockInfo, plus three item
 * lists chosen by tab. onCreate needs exactly two params, a dock id and a title, and closes
 * otherwise. With both present it binds the views, shows loading and requests data through
 * GameApi.getOtherDockData with an OtherDockCallback. dockInfo and the three lists are public
 * fields that this class reads but never assigns; showDockInfo and onSelect render them. All tabs
 * share one ItemListView placed in detailFrame inside detailPanel.
 */
package com.dalrovel.waralert.activity.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.common.util.StringUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.BoatDetail;
import com.dalrovel.waralert.resource.BoatCacheManager;
import com.dalrovel.waralert.view.ItemListView;
import com.dalrovel.waralert.view.SelectionListener;
import com.dalrovel.waralert.view.selector.SingleSelectGroup;

import java.util.ArrayList;

public class OtherDockDialogActivity extends DialogActivity implements
        SelectionListener {
    public static boolean isOpen = false;

    /**
     * Tab id 2 is selected at start, and it is paired with the first icon in the selector.
     */
    int initialTab = 2;

    SingleSelectGroup tabs;
    LinearLayout tabContainer;
    RelativeLayout detailPanel;
    ImageView dockIcon;
    TextView nameView;
    TextView countView;
    Button closeButton;

    FrameLayout detailFrame;
    TextView attackView;
    TextView defenseView;
    TextView hpView;
    TextView speedView;
    TextView weightView;
    TextView rangeView;
    TextView capacityView;

    /**
     * One list view reused by all three tabs, which swap its items.
     */
    ItemListView detailView;

    int dockId;
    public BoatDetail dockInfo;
    /**
     * Tab id 2 shows tabOneItems, id 1 shows tabThreeItems and id 3 shows tabTwoItems.
     */
    public ArrayList tabOneItems;
    public ArrayList tabTwoItems;
    public ArrayList tabThreeItems;
    String title;

    @Override
    protected void onPauseHook() {
    }

    @Override
    protected void onResumeHook() {
    }

    @Override
    public final void onSelect(int idx) {
        // The selector changes even when the chosen list turns out empty; in that case only a
        // message is shown and detailView keeps its previous items.
        tabs.select(idx);
        switch (idx) {
            case 1:
                // Tab id 1 reads tabThreeItems; a null or empty list shows the empty-list message
                // and returns without touching detailView.
                if (tabThreeItems == null || tabThreeItems.size() == 0) {
                    showMessage(R.string.str_empty_list);
                    return;
                } else {
                    // detailView is built from whichever list is shown first and later repointed
                    // with setItems.
                    if (detailView == null) {
                        detailView = new ItemListView(this, tabThreeItems,
                                false);
                    } else {
                        detailView.setItems(tabThreeItems);
                    }
                    // detailPanel and detailView are each re-added only when detached, because a
                    // view can have only one parent and adding an attached view throws.
                    if (this.detailPanel.getParent() == null) {
                        contentLayout.removeAllViews();
                        contentLayout.addView(detailPanel);
                    }
                    if (detailView.getParent() == null) {
                        this.detailFrame.removeAllViews();
                        this.detailFrame.addView(detailView);
                    }
                }
                return;
            case 2:
                // Tab id 2, the first icon, reads tabOneItems.
                if (tabOneItems == null || tabOneItems.size() == 0) {
                    showMessage(R.string.str_empty_list);
                    return;
                } else {
                    if (detailView == null) {
                        detailView = new ItemListView(this, tabOneItems,
                                false);
                    } else {
                        detailView.setItems(tabOneItems);
                    }
                    if (this.detailPanel.getParent() == null) {
                        contentLayout.removeAllViews();
                        contentLayout.addView(detailPanel);
                    }
                    if (detailView.getParent() == null) {
                        this.detailFrame.removeAllViews();
                        this.detailFrame.addView(detailView);
                    }
                }
                return;
            case 3:
                // Tab id 3 reads tabTwoItems.
                if (tabTwoItems == null || tabTwoItems.size() == 0) {
                    showMessage(R.string.str_empty_list);
                    return;
                } else {
                    if (detailView == null) {
                        detailView = new ItemListView(this, tabTwoItems,
                                false);
                    } else {
                        detailView.setItems(tabTwoItems);
                    }
                    if (this.detailPanel.getParent() == null) {
                        contentLayout.removeAllViews();
                        contentLayout.addView(detailPanel);
                    }
                    if (detailView.getParent() == null) {
                        this.detailFrame.removeAllViews();
                        this.detailFrame.addView(detailView);
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void close() {
        isOpen = false;
        this.finish();
        System.gc();
    }

    public final void showDockInfo() {
        // With no dockInfo only the empty-list message is shown, and the stat views keep their
        // previous text.
        if (dockInfo == null) {
            showMessage(R.string.str_empty_list);
        } else {
            // The icon resource is looked up by the entry's boatId, not by dockId.
            this.dockIcon.setImageResource(BoatCacheManager
                    .getIconRes(dockInfo.boatId));
            this.nameView.setText(dockInfo.boatName);
            this.countView.setText(String.valueOf(dockInfo.count));

            this.attackView.setText(String.valueOf(dockInfo.atk));
            this.defenseView.setText(String.valueOf(dockInfo.def));
            this.hpView.setText(String.valueOf(dockInfo.hp));
            this.speedView.setText(String.valueOf(dockInfo.speed));
            // Weight and capacity go through StringUtil.formatNumber; the other stats are plain
            // String.valueOf text.
            this.weightView.setText(StringUtil
                    .formatNumber(dockInfo.weight));
            this.rangeView.setText(String.valueOf(dockInfo.range));
            this.capacityView.setText(StringUtil
                    .formatNumber(dockInfo.capacity));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_dialog_pb);
        super.onCreate(savedInstanceState);
        // Exactly two params are needed: params[0] is the integer dock id (parseInt throws on
        // non-numeric text) and params[1] is the title. Any other count closes the dialog before
        // any view is bound.
        if (params != null && params.length == 2) {
            dockId = Integer.parseInt(params[0]);
            this.title = params[1];
            if (this.title != null) {
                this.titleView.setText(this.title);
            }
            tabContainer = (LinearLayout) this
                    .findViewById(R.id.packages_selection_controls);
            // Ids {2, 1, 3} pair with the basic, ship and aircraft icons in that order, so
            // initialTab 2 selects the basic icon.
            tabs = new SingleSelectGroup(tabContainer, this, new int[] {
                    R.drawable.dockpop_basic_on, R.drawable.dockpop_ship_on,
                    R.drawable.dockpop_aircraft_on }, new int[] { 2, 1, 3 },
                    initialTab);
            closeButton = (Button) this.findViewById(R.id.btn_pb_close);
            // The layout's own close button is hidden.
            closeButton.setVisibility(View.INVISIBLE);
            dockIcon = (ImageView) this.findViewById(R.id.iv_dockIcon);
            nameView = (TextView) this.findViewById(R.id.tv_dockName);
            countView = (TextView) this.findViewById(R.id.tv_dockCount);

            this.attackView = (TextView) this.findViewById(R.id.tv_attack);
            this.defenseView = (TextView) this.findViewById(R.id.tv_defense);
            this.hpView = (TextView) this.findViewById(R.id.tv_hp);
            this.speedView = (TextView) this.findViewById(R.id.tv_speed);
            this.rangeView = (TextView) this.findViewById(R.id.tv_range);
            this.weightView = (TextView) this.findViewById(R.id.tv_weight);
            this.capacityView = (TextView) this.findViewById(R.id.tv_capacity);

            detailPanel = (RelativeLayout) this
                    .findViewById(R.id.pageContainer);
            detailFrame = (FrameLayout) this.findViewById(R.id.pb_detail_panel);

            // Nothing is rendered here; this method calls neither onSelect nor showDockInfo
            // itself.
            this.showLoading();
            GameApi.getInstance().getOtherDockData(
                    dockId, new OtherDockCallback(this,this));
        } else {
            // Clears isOpen and finishes the activity.
            this.close();
            return;
        }
    }
}

/*
 * Shows the pending PvP missions from the static AppBase.pendingPvp list in a ListView. onCreate
 * renders the cached list directly when it has entries; otherwise it shows loading and requests
 * the list through GameApi.listMissionsSimple with a MissionListCallback.
 */
package com.dalrovel.waralert.activity.dialog;

import android.os.Bundle;
import android.widget.ListView;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.view.adapter.MissionListAdapter;

public class MissionListDialogActivity extends DialogActivity {
    public static boolean isOpen = false;

    ListView missionList;
    MissionListAdapter adapter;

    final void showMissions() {
        // A null or empty list shows a blank-list message. Otherwise a new adapter is built on
        // every call, and the ListView is added to contentLayout only if it is not already
        // attached.
        if (AppBase.pendingPvp == null || AppBase.pendingPvp.size() == 0) {
            showMessage(R.string.str_pvp_blank_list);
            return;
        }
        adapter = new MissionListAdapter(AppBase.pendingPvp, this);
        missionList.setAdapter(adapter);
        if (missionList.getParent() == null) {
            contentLayout.removeAllViews();
            contentLayout.addView(missionList);
        }
    }

    @Override
    protected void onPauseHook() {
    }

    @Override
    protected void onResumeHook() {
    }

    @Override
    public final void close() {
        isOpen = false;
        this.finish();
        System.gc();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_dialog_mission_list);
        super.onCreate(savedInstanceState);
        missionList = (ListView)this.findViewById(R.id.list_view);
        if (AppBase.pendingPvp == null || AppBase.pendingPvp.size() == 0) {
            this.showLoading();
            GameApi.getInstance().listMissionsSimple(
                    new MissionListCallback(this,this));
        } else {
            this.showMissions();
        }
    }
}

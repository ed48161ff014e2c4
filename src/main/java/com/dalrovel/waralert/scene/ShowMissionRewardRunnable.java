/*
 * Opens the mission reward view for the given mission and refreshes the scene when the view calls
 * back. The data refresh happens on every path. The mission refresh is skipped only when countE is
 * below 12 and the pushed player's experience has reached the upgrade threshold.
 */
package com.dalrovel.waralert.scene;

import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.MissionInfo;
import com.dalrovel.waralert.view.Callback;
import com.dalrovel.waralert.view.MissionRewardView;

class ShowMissionRewardRunnable
  implements Runnable
{
  final ScaleableScene scene;
  private final MainActivity mainActivity;
  private final MissionInfo missionProgres;

  ShowMissionRewardRunnable(ScaleableScene scene, MainActivity mainActivity, MissionInfo missionProgres)
  {
    this.scene = scene;
    this.mainActivity = mainActivity;
    this.missionProgres = missionProgres;
  }

  public void run()
  {
    new MissionRewardView(this.mainActivity, this.missionProgres, new Callback()
    {
      public void call()
      {
        // Example: countE 5 with expValue 300 and upgradeExpValue 300 takes the data-only branch.
        // With countE 12 or more, both data and missions are refreshed.
        if (AppBase.countE < 12)
        {
          if (AppBase.pushInfo.expValue >= AppBase.pushInfo.upgradeExpValue)
          {
            ShowMissionRewardRunnable.this.scene.refreshData();
          }
          else
          {
            ShowMissionRewardRunnable.this.scene.refreshData();
            ShowMissionRewardRunnable.this.scene.refreshMission();
          }
        }
        else
        {
          ShowMissionRewardRunnable.this.scene.refreshData();
          ShowMissionRewardRunnable.this.scene.refreshMission();
        }
      }
    });
  }
}

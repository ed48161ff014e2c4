/*
 * Handles the server reply to recruiting at another player's hotel. Both outcomes reset the
 * layer's clickRecruitBtn. A failure shows a server-error toast and logs it. A success credits
 * seamen, shows a reward dialog, hands follow-up work to the GL thread and checks missions. Unlike
 * the bomb and repair handlers, success does not pass resultDatas through preProceesReturnCode.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.waralert.resource.MissionCacheManager;
import com.wiyun.engine.nodes.Director;

class OtherRecruitCallback extends JsonResponseHandler {
   final OtherBackgroundLayer layer;

   OtherRecruitCallback(OtherBackgroundLayer layer) {
      this.layer = layer;
   }

   @Override
   public void procFail() {
      this.layer.clickRecruitBtn = false;
      this.layer.getOwnerScene().showToast(R.string.server_error);
      Logger.error("OtherBackgroundLayer", "hotel recruit failed");
   }

   @Override
   public void procSucc() {
      this.layer.clickRecruitBtn = false;
      // The reward amount comes from AppBase.imageCache rather than the reply: a count of 5 on 20
      // seamen gives 25.
      AppBase.pushInfo.seamanCount += AppBase.imageCache.helpRecruitGetSeamCount;
      // The same count is formatted into friend_reward_seaman so the dialog shows the amount just
      // added.
      DialogHelper.showMessage(MainActivity.instance.getResources().getString(R.string.friend_reward_seaman, Integer.valueOf(AppBase.imageCache.helpRecruitGetSeamCount)), MainActivity.instance);
      ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f050009);
      // Work on engine nodes is queued with runOnGLThread; the runnable receives this handler to
      // reach the layer.
      Director.getInstance().runOnGLThread(new OtherRecruitDoneRunnable(this));
      MissionCacheManager.addMissionFromJson(this.resultDatas);
      AppBase.getCurrentScene().checkMissionProgressStatus();
   }
}

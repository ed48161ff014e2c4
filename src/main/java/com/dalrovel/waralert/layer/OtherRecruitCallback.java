package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.ToastUtil;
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
      this.layer.getOwnerScene().showToast(2131100065);
      Logger.error("OtherBackgroundLayer", "hotel recruit failed");
   }

   @Override
   public void procSucc() {
      this.layer.clickRecruitBtn = false;
      AppBase.pushInfo.seamanCount += AppBase.imageCache.helpRecruitGetSeamCount;
      DialogHelper.showMessage(MainActivity.instance.getResources().getString(2131100101, Integer.valueOf(AppBase.imageCache.helpRecruitGetSeamCount)), MainActivity.instance);
      ToastUtil.show(Director.getInstance().getContext(), 2131034121);
      Director.getInstance().runOnGLThread(new OtherRecruitDoneRunnable(this));
      MissionCacheManager.addMissionFromJson(this.resultDatas);
      AppBase.getCurrentScene().checkMissionProgressStatus();
   }
}

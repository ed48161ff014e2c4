/*
 * Handles the server reply to a skip-guide request. Both outcomes first remove the data-loading
 * overlay, and failure then shows an error toast. On success, it installs the returned player info
 * and unwinds the scene stack to the main scene. It then refreshes the main views and resets the
 * progress counters. If the reply carries lock info, it clears scene references, shows a share
 * dialog and requests new mission ids.
 */
package com.dalrovel.waralert.scene;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.LockInfo;
import com.dalrovel.waralert.model.PlayerInfo;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.waralert.view.FacebookShareDialogView;
import com.wiyun.engine.nodes.Director;

class SkipGuideCallback extends JsonResponseHandler
{
  final ScaleableScene scene;

  SkipGuideCallback(ScaleableScene scene)
  {
    this.scene = scene;
  }

  public void procFail()
  {
    this.scene.removeDataLoadingLayer();
    this.scene.showToast(Director.getInstance().getContext().getResources().getString(R.string.start_loading_error));
  }

  public void procSucc()
  {
    this.scene.removeDataLoadingLayer();
    Director.getInstance().runOnGLThread(new Runnable()
    {
      public void run()
      {
        // Removing the node is posted to the engine's GL thread rather than done on the callback's
        // thread.
        SkipGuideCallback.this.scene.removeChild(111, true);
      }
    });
    PlayerInfo playerInfo = DataParser.parsePlayerInfo(this.resultDatas);
    if (playerInfo != null)
    {
      AppBase.pushInfo = playerInfo;
      // Each pass pops one director scene and the matching sceneStack entry, keeping the two in
      // step. The loop stops once the current scene is a MainScene.
      while (!(AppBase.getCurrentScene() instanceof MainScene))
      {
        Director.getInstance().popScene();
        AppBase.sceneStack.pop();
      }
      ToastUtil.cancel();
      ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000c);
      MainActivity.instance.mainLayer.refreshDataForSkipGuide();
      MainActivity.instance.refreshViews();
      // With countE set to 13, which is not below 12, the mission reward callback refreshes both
      // data and missions.
      AppBase.levelCounter = 13;
      AppBase.countE = 13;
      AppBase.countF = 0;
    }
    LockInfo lockInfo = DataParser.parseLockInfo(this.resultDatas.optJSONObject("lockInfo"));
    if (lockInfo != null)
    {
      AppBase.clearSceneRefs();
      ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f050010);
      FacebookShareDialogView shareDialog = new FacebookShareDialogView(Director.getInstance().getContext(), lockInfo);
      DialogHelper.show(shareDialog);
      MainActivity.instance.mainLayer.skeletonLayer.getNewMissionIdListFromServer();
    }
  }
}

/*
 * Coordinates two asynchronous events: the progress animation stopping and the island data request
 * answering. Two shared flags record which event has happened. Whichever event comes second calls
 * runRestProgress, so the rest of the bar starts only after both have occurred, in either order.
 */
package com.dalrovel.waralert.scene;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.wiyun.engine.actions.Action.Callback;

class LoadIslandCallback
  implements Callback
{
  boolean hasGetData;
  boolean firstStopped;
  final ScaleableScene scene;
  private final int islandId;

  LoadIslandCallback(ScaleableScene scene, int islandId)
  {
    this.scene = scene;
    this.islandId = islandId;
  }

  public void onStart(int i)
  {
    // The request is sent when the animation starts, so the download overlaps the first stretch of
    // the bar.
    GameApi.getInstance().getIslandData(this.islandId, new JsonResponseHandler()
    {
      public void procFail()
      {
        LoadIslandCallback.this.hasGetData = true;
        LoadIslandCallback.this.scene.removeLoadingLayer();
      }

      public void procSucc()
      {
        LoadIslandCallback.this.hasGetData = true;
        // The parsed chapter is stored in AppBase.sceneLoader before the stop flag is checked, so
        // it is already set when runRestProgress is reached from here.
        AppBase.sceneLoader = DataParser.parseChapter(this.resultDatas.optJSONObject("islandInfo"));
        if (LoadIslandCallback.this.firstStopped)
          LoadIslandCallback.this.scene.runRestProgress();
      }
    });
  }

  public void onStop(int i)
  {
    this.firstStopped = true;
    this.firstStopped = true;
    if (this.hasGetData)
      this.scene.runRestProgress();
  }

  public void onUpdate(int i, float f)
  {
  }
}

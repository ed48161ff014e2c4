/*
 * Fills the scene's loading bar to full and then switches to the island view. The loading layer is
 * removed and the island entered only after the bar's final animation stops.
 */
package com.dalrovel.waralert.scene;

import com.wiyun.engine.actions.Action.Callback;
import com.wiyun.engine.actions.ProgressTo;

class GotoIslandRunnable
  implements Runnable
{
  final ScaleableScene scene;

  GotoIslandRunnable(ScaleableScene scene)
  {
    this.scene = scene;
  }

  public void run()
  {
    this.scene.loadingProgress.stopAction(this.scene.progressAction);
    // Starts from the bar's current percentage, so a bar at 60 fills the remaining 40 in 0.1
    // seconds instead of jumping.
    ProgressTo progressTo = (ProgressTo)ProgressTo.make(0.1F, this.scene.loadingProgress.getPercentage(), 100.0F).autoRelease();
    progressTo.setCallback(new Callback()
    {
      public void onUpdate(int i, float f)
      {
      }

      public void onStop(int i)
      {
        GotoIslandRunnable.this.scene.removeLoadingLayer();
        GotoIslandRunnable.this.scene.gotoIsland();
      }

      public void onStart(int i)
      {
      }
    });
    this.scene.loadingProgress.runAction(progressTo);
  }
}

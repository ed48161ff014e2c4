/*
 * Re-enables the world map if one exists, then removes the loading layer and clears the progress
 * action reference. When there is no loading layer, only the world map step runs.
 */
package com.dalrovel.waralert.scene;

class RemoveLoadingLayerRunnable
  implements Runnable
{
  final ScaleableScene scene;

  RemoveLoadingLayerRunnable(ScaleableScene scene)
  {
    this.scene = scene;
  }

  public void run()
  {
    if (this.scene.worldMapLayer != null)
      this.scene.worldMapLayer.setEnabled(true);
    if (this.scene.loadingLayer == null)
      return;
    this.scene.removeChild(this.scene.loadingLayer, true);
    this.scene.progressAction = null;
  }
}

/*
 * Tears down the data-loading overlay. It re-enables the background and skeleton layers, removes
 * the overlay by its tag, and clears the scene's reference to it.
 */
package com.dalrovel.waralert.scene;

class RemoveDataLoadingRunnable
  implements Runnable
{
  final ScaleableScene scene;

  RemoveDataLoadingRunnable(ScaleableScene scene)
  {
    this.scene = scene;
  }

  public void run()
  {
    this.scene.getBackgroundLayer().setEnabled(true);
    this.scene.getSkeletonLayer().setEnabled(true);
    this.scene.removeChild(ScaleableScene.DATA_LOADING_LAYER_TAG, true);
    this.scene.dataLoadingLayer = null;
  }
}

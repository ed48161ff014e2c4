/*
 * Shows the given text in a message dialog, using the engine director's current context.
 */
package com.dalrovel.waralert.scene;

import com.dalrovel.common.util.DialogHelper;
import com.wiyun.engine.nodes.Director;

class ShowMessageRunnable
  implements Runnable
{
  final ScaleableScene scene;
  private final String msg;

  ShowMessageRunnable(ScaleableScene scene, String msg)
  {
    this.scene = scene;
    this.msg = msg;
  }

  public void run()
  {
    DialogHelper.showMessage(this.msg, Director.getInstance().getContext());
  }
}

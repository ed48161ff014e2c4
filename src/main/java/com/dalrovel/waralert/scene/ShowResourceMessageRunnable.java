/*
 * Looks up a string resource by id, formats it with the stored arguments, and shows the result in
 * a message dialog.
 */
package com.dalrovel.waralert.scene;

import com.dalrovel.common.util.DialogHelper;
import com.wiyun.engine.nodes.Director;

class ShowResourceMessageRunnable
  implements Runnable
{
  final ScaleableScene scene;
  private final int strId;
  private final Object[] formatArgs;

  ShowResourceMessageRunnable(ScaleableScene scene, int strId, Object[] formatArgs)
  {
    this.scene = scene;
    this.strId = strId;
    this.formatArgs = formatArgs;
  }

  public void run()
  {
    // The resource's format placeholders must match formatArgs in count and type, or formatting
    // fails.
    String str = Director.getInstance().getContext().getResources().getString(this.strId, this.formatArgs);
    DialogHelper.showMessage(str, Director.getInstance().getContext());
  }
}

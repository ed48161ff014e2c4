package com.vellazo.sdk.network.chain;

import android.content.Context;

public class HandlerProxy extends Handler
{
  private Handler handler;

  public HandlerProxy(Context paramContext)
  {
    super(paramContext);
    this.handler = new SyncChargeChannelHandler(paramContext).setSuccessor(new SyncPayChannelHandler(paramContext).setSuccessor(new SyncSmsInfoHandler(paramContext).setSuccessor(new PostSmsPaymentHandler(paramContext))));
  }

  public HandlerProxy(Context paramContext, Handler.OnFinishListener paramOnFinishListener)
  {
    super(paramContext);
    this.handler = new SyncChargeChannelHandler(paramContext).setSuccessor(new SyncPayChannelHandler(paramContext).setSuccessor(new SyncSmsInfoHandler(paramContext, paramOnFinishListener)));
  }

  @Override
  public void handleRequest()
  {
    this.handler.handleRequest();
  }
}

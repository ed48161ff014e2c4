/*
 * A Handler bound to an AppBase that keeps the reference but passes every message to default
 * Handler handling.
 */
package com.dalrovel.waralert.app;

import android.os.Handler;
import android.os.Message;

final class BaseHandler extends Handler {
    final AppBase app;

    BaseHandler(AppBase app) {
        this.app = app;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}

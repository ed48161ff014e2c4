/*
 * Posts an invite message to the signed-in user's Facebook feed on a background thread, keeping
 * the network call off the UI thread. The Bundle built by InviteButtonListener is sent as a POST
 * to me/feed. Any I/O failure is only logged, and the user sees no message.
 */
package com.dalrovel.waralert.view;

import android.os.Bundle;

import com.dalrovel.common.util.Logger;
import com.dalrovel.waralert.app.AppBase;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

final class FacebookInviteThread extends Thread {

    private final Bundle payload;
    final InviteDialogView ownerView;

    FacebookInviteThread(final InviteDialogView view, final Bundle content) {
        this.ownerView = view;
        this.payload = content;
    }

    @Override
    public final void run() {
        try {
            AppBase.getFacebook().a("me/feed", this.payload, "POST");
        } catch (FileNotFoundException e) {
            Logger.error("Facebook", "facebook invite failed", e);
        } catch (MalformedURLException e) {
            Logger.error("Facebook", "facebook invite failed", e);
        } catch (IOException e) {
            Logger.error("Facebook", "facebook invite failed", e);
        }
    }

}

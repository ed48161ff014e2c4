/*
 * Background thread started by FacebookShareDialogView.share. It passes the prepared bundle with
 * "me/feed" and "POST" to the session's a method. If that call returns without throwing, it asks
 * the game API to update the share mission, and MissionReloadCallback handles the reply.
 */
package com.dalrovel.waralert.view;

import android.os.Bundle;

import com.dalrovel.common.util.Logger;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

final class FacebookShareThread extends Thread {

	private final Bundle shareParams;
	final FacebookShareDialogView owner;
	
	FacebookShareThread( final FacebookShareDialogView owner, final Bundle params ) {
		super();
		this.owner = owner;
		shareParams = params;
	}
	
	@Override
	public final void run() {
		try {
			// If this call throws, the mission update below is skipped and the error is only
			// logged; the dialog is not told.
			AppBase.getFacebook().a("me/feed", shareParams,"POST" );
			GameApi.getInstance().updateFacebookMission(new MissionReloadCallback(owner));
		} 
		catch (FileNotFoundException e) {
			// FileNotFoundException and MalformedURLException are both subclasses of IOException,
			// so all three handlers log the same message.
			Logger.error("Facebook", "facebook share failed", e );
		} 
		catch (MalformedURLException e) {
			Logger.error("Facebook", "facebook share failed", e );
		} 
		catch (IOException e) {
			Logger.error("Facebook", "facebook share failed", e );
		}	
	}
}

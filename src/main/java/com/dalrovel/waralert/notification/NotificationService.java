package com.dalrovel.waralert.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dalrovel.waralert.app.AppBase;

/**
 * Background push-notification service, started by MainActivity.
 * The push connection itself (androidpn-style XMPP) is not part of the rebuilt tree.
 */
public class NotificationService extends Service {

	public static Intent createIntent() {
		Intent intent = new Intent();
		intent.setClassName(AppBase.appPackage, NotificationService.class.getName());
		return intent;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

/*
 * Runnable that starts NotificationService from MainActivity with the intent the service builds,
 * so the start can be posted or delayed.
 */
package com.dalrovel.waralert.activity;

import android.content.Intent;

import com.dalrovel.waralert.notification.NotificationService;

final class MainNotificationStartTask implements Runnable {
	final MainActivity mainActivity;

	MainNotificationStartTask(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void run() {
		Intent intent = NotificationService
				.createIntent();
		mainActivity.startService(intent);
	}
}

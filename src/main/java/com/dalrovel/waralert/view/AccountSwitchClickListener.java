/*
 * Handles the two buttons of the account-switch dialog: cancel closes the dialog, while OK clears
 * app and main-activity state and then asks the game API to log out.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;

final class AccountSwitchClickListener extends ClickAdapter {

	final AccountSwitchView owner;
	
	AccountSwitchClickListener( final AccountSwitchView owner ) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void click( final View v ) {
		// Buttons are told apart by view id, so a click from any other view does nothing.
		if( v.getId() == R.id.cancelButton ) {
			owner.dismiss();
		}
		else if( v.getId() == R.id.OKButton ) {
			// tear down the running game before logging out
			AppBase.resetState();
			ToastUtil.cancel();
			// The static started and loaded flags are reset right after the activity is finished,
			// and sLoggingOut is cleared, before the logout request is sent as the last step.
			MainActivity.instance.finish();
			MainActivity.started = false;
			MainActivity.loaded = false;
			AccountSwitchView.sLoggingOut = false;
			System.gc();
			com.waps.a_2.a(owner.getContext()).finalize();
			GameApi.getInstance().logout();
		}
	}
}

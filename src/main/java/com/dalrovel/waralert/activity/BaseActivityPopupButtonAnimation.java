/*
 * Runnable for a popup task that, when run, sets an animated background on a button and starts it.
 */
package com.dalrovel.waralert.activity;

import com.dalrovel.waralert.R;
import android.graphics.drawable.AnimationDrawable;
import android.widget.Button;

final class BaseActivityPopupButtonAnimation implements Runnable {
	final BaseActivityPopupTask popupTask;
	
	private final Button button;

	BaseActivityPopupButtonAnimation(BaseActivityPopupTask popupTask, Button button) {
		this.popupTask = popupTask;
		this.button = button;
	}

	@Override
	public final void run() {
		// The cast below needs this resource to be an animation list.
		this.button.setBackgroundResource(R.drawable.d_7f020157);
		((AnimationDrawable) this.button.getBackground()).start();
	}
}

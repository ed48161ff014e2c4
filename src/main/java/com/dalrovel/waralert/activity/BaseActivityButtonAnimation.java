/*
 * Runnable that, when run, gives a button an animated background and starts the animation.
 */
package com.dalrovel.waralert.activity;

import com.dalrovel.waralert.R;
import android.graphics.drawable.AnimationDrawable;
import android.widget.Button;

final class BaseActivityButtonAnimation implements Runnable {
	final BaseActivity baseActivity;
	private final Button button;

	BaseActivityButtonAnimation(BaseActivity baseActivity, Button button) {
		this.baseActivity = baseActivity;
		this.button = button;
	}

	@Override
	public final void run() {
		// The cast below works only if this resource is an animation list.
		this.button.setBackgroundResource(R.drawable.d_7f020157);
		((AnimationDrawable) this.button.getBackground()).start();
	}
}

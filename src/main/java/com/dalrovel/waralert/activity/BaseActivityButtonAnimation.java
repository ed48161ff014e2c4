package com.dalrovel.waralert.activity;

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
		this.button.setBackgroundResource(2130837847);
		((AnimationDrawable) this.button.getBackground()).start();
	}
}

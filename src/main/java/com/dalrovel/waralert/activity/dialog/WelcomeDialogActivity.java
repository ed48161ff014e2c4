/*
 * Shows a welcome layout whose enter button is the only wired control; a click goes to a
 * WelcomeEnterClickListener holding this activity. The pause, resume and close hooks are empty.
 */
package com.dalrovel.waralert.activity.dialog;

import android.os.Bundle;
import android.widget.Button;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.BaseActivity;

public class WelcomeDialogActivity extends BaseActivity {
	
	Button startButton;
	
	@Override
	protected final void onPauseHook() {
	}

	@Override
	protected final void onResumeHook() {
	}

	@Override
	public final void close() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_layout);
		startButton = (Button) findViewById(R.id.welcome_enter_button);
		
		startButton.setOnClickListener(new WelcomeEnterClickListener(WelcomeDialogActivity.this));
	}
}

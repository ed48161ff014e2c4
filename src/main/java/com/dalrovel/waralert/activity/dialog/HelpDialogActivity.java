package com.dalrovel.waralert.activity.dialog;

import android.os.Bundle;

public class HelpDialogActivity extends DialogActivity {
	
	public static boolean isShowing = false;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(2130903095);
		super.onCreate(savedInstanceState);
		
		
	}

	@Override
	public final void close() {
		isShowing = false;
		
		finish();				
		System.gc();
	}
	
	@Override
	protected final void onPauseHook() {

	}
	
	@Override
	protected final void onResumeHook() {

	}

}

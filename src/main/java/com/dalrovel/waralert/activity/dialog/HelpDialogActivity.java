/*
 * Shows the fixed help_dialog layout; closing clears isShowing and finishes without a result or
 * any server request.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.R;
import android.os.Bundle;

public class HelpDialogActivity extends DialogActivity {
	
	public static boolean isShowing = false;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.help_dialog);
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

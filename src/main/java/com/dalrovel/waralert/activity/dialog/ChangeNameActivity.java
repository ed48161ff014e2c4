/*
 * Dialog activity for typing a new player name. It binds the input, the confirm button and the
 * avatar image, focuses the input, and hands the confirm click to NameChangeClickListener. Close
 * sets RESULT_OK only when nameChanged is true.
 */
package com.dalrovel.waralert.activity.dialog;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalrovel.waralert.R;

public class ChangeNameActivity extends DialogActivity{
	public static boolean isShowing = false;
	EditText nameInput;
	Button confirmButton;
	ImageView avatarImage;
	String currentName;
	private boolean nameChanged = false;


	@Override
	protected final void onPauseHook() {}
	
	@Override
	protected final void onResumeHook() {}

	@Override
	public final void close() {
		isShowing = false;
		if(nameChanged){
			setResult(RESULT_OK);
		}
		finish();
		System.gc();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.name_change_layout2 );
		super.onCreate(savedInstanceState);
		nameInput = (EditText)findViewById(R.id.name_change_input);
		confirmButton = (Button) findViewById(R.id.name_confirm_button);
		avatarImage = (ImageView) findViewById(R.id.title_player_icon);
		
		nameInput.requestFocus();
		// Keeps the display from timing out while the input view is on screen.
		nameInput.setKeepScreenOn(true);
		confirmButton.setOnClickListener(new NameChangeClickListener(this));
	}
}

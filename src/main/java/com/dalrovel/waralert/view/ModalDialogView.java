/*
 * Base for full-screen modal dialogs. It inflates the given layout into itself, takes focus so the
 * back key reaches it, and swallows touches. It routes a close button and the back key to the
 * subclass's dismiss.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalrovel.waralert.R;

public abstract class ModalDialogView extends RelativeLayout {
	
	public ModalDialogView(int resId, Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService("layout_inflater");
		inflater.inflate(resId, this, true);
		requestFocus();
		setFocusable(true);
		setFocusableInTouchMode(true);
		// The close button is optional; layouts without a view of id button_close skip the
		// listener.
		closeButton = findViewById(R.id.button_close);
		if (closeButton!=null)
			closeButton.setOnClickListener(new ModalCloseClickListener(this));
	}
	
	/**
	 * Set by subclasses and run in their dismiss; it may stay null.
	 */
	Callback callback;
	
	View closeButton;
	
	// Consume all touches so views behind the dialog don't receive them.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public abstract void dismiss();
	
}

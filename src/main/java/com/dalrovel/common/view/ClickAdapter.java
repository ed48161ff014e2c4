package com.dalrovel.common.view;

import android.view.View;

// Base of the click listeners: onClick goes to click(View); a click that does nothing sets clickable to false.
public abstract class ClickAdapter implements View.OnClickListener {

	public boolean clickable = true;

	public void onClick(View v) {
		clickable = true;
		click(v);
	}

	public abstract void click(View v);
}

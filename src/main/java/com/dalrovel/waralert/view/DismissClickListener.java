/*
 * Click handler that closes the owning DuelResultDialog by calling its dismiss on any click.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;

final class DismissClickListener extends ClickAdapter {
	
	final DuelResultDialog owner;
	
	DismissClickListener(DuelResultDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void click(View v) {
		owner.dismiss();
	}
	
}

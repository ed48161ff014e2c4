/*
 * Click handler for the victory dialog's OK button; any click closes the owning AttackWinView
 * through its dismiss.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;

final class AttackWinClickListener extends ClickAdapter {
	
	final AttackWinView owner;
	
	AttackWinClickListener(AttackWinView owner) {
		this.owner = owner;
	}
	
	@Override
	public final void click(View v) {
		owner.dismiss();
	}
	
}

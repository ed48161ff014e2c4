/*
 * Click handler for a ToggleIconView's select icon. It reports the view's id to its
 * SelectionListener only when the view is not already selected and a listener is set.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;

final class ToggleClickListener extends ClickAdapter {
	final ToggleIconView owner;
	ToggleClickListener(ToggleIconView owner ) {
		super();
		this.owner = owner;
	}

	@Override
	public final void click(final View v) {
		// The listener receives getId(), the id given to the ToggleIconView constructor.
		if (!owner.selected && owner.selectListener != null) {
			owner.selectListener.onSelect(owner.getId());
		}
		else {
			// already selected or nobody listening
			clickable = false;
		}
	}

}

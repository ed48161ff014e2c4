package com.dalrovel.waralert.view;

/**
 * Callback that ToggleClickListener calls with the id of an unselected ToggleIconView.
 */
public interface SelectionListener {
	public void onSelect(int selectedId);
}

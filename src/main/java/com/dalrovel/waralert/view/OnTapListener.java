/*
 * Single-method callback that SlotIconView runs when its toggle image is tapped.
 */
package com.dalrovel.waralert.view;

public interface OnTapListener
{
	public abstract void onTap();
}

/*
 * Listener that BaseActivityPopupClickListener calls after dismissing a popup.
 */
package com.dalrovel.waralert.activity;

public interface PopupDismissListener {
	/** popup关闭事件 */
	public abstract void onDismiss();
}

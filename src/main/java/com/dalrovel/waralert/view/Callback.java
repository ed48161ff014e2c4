/*
 * A single no-argument hook that dialogs run when they are dismissed.
 */
package com.dalrovel.waralert.view;

public interface Callback {
	
	void call();
	
}

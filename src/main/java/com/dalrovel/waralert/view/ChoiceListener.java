/*
 * Callbacks a ChoiceDialogView invokes when its confirm or cancel button is clicked.
 */
package com.dalrovel.waralert.view;

public interface ChoiceListener {
	abstract void onConfirm();
	abstract void onCancel();
}

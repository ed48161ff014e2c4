/*
 * Callback given to the right-side duel result dialog; it only pops the scene, with no mission
 * check or item update.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.view.Callback;

class RightDuelCallback implements Callback {
	final ShowRightResultRunnable parent;
	RightDuelCallback(ShowRightResultRunnable parent) {this.parent = parent;}
	
	@Override
	public void call() {
		AppBase.popScene2();
	}
}

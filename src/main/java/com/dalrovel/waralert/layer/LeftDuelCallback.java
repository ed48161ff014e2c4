/*
 * Callback given to the left-side duel result view; it only pops the scene, with no mission check
 * or item update.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.view.Callback;

class LeftDuelCallback implements Callback {
	final ShowLeftResultRunnable parent;
	LeftDuelCallback(ShowLeftResultRunnable parent) {this.parent = parent;}
	
	@Override
	public void call() {
		AppBase.popScene2();
	}
}

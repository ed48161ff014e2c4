/*
 * Callback for the lost-duel view shown by SkipDuelResultRunnable; its call only invokes
 * AppBase.popScene2.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.view.Callback;

class DuelLoseCallback implements Callback {
	final SkipDuelResultRunnable parent;
	DuelLoseCallback(SkipDuelResultRunnable parent) {this.parent = parent;}
	
	@Override
	public void call() {
		AppBase.popScene2();
	}
}

/*
 * Callback for the won-duel dialog shown by SkipDuelResultRunnable; its call only invokes
 * AppBase.popScene2.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.view.Callback;

class DuelWinCallback implements Callback {
	final SkipDuelResultRunnable parent;
	DuelWinCallback(SkipDuelResultRunnable parent) {this.parent = parent;}
	
	@Override
	public void call() {
		AppBase.popScene2();
	}
}

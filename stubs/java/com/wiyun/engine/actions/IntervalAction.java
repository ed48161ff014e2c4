// Stands in for WiEngine's com.wiyun.engine.actions.IntervalAction (native engine, not rebuilt).
package com.wiyun.engine.actions;

public class IntervalAction extends FiniteTimeAction {

	protected IntervalAction(float duration) {
		super(duration);
	}

	// the moves the code reverses (MoveBy, ScaleTo, RotateTo) return their own reverse
	public IntervalAction reverse() {
		return this;
	}
}

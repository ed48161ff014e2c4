/*
 * Runs when the right side's shake stops and picks the next step of the alternating fight.
 */
package com.dalrovel.waralert.layer;

import android.app.Activity;

import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.R;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.utils.TargetSelector;

class RightBeatedMoveCallback implements Action.Callback {
	final RightBeatedCallback parent;
	RightBeatedMoveCallback(RightBeatedCallback parent) {this.parent = parent;}
	@Override
	public void onStart(int actionId) {}

	@Override
	public void onStop(int actionId) {
		// If index equals the size of atkResult.seqs and skip was not pressed, the result is shown
		// with a won toast; otherwise rightFire runs after 0.4 seconds and toLeft is set.
		if(parent.layer.index == parent.layer.atkResult.seqs.size() && !parent.layer.clickedSkip){
			((Activity)Director.getInstance().getContext()).runOnUiThread(new ShowRightResultRunnable(this));
			ToastUtil.show(Director.getInstance().getContext(), R.string.common_won);
		}else{
			parent.layer.scheduleOnce(new TargetSelector(parent.layer, "rightFire(float)", new Object[] { 0f }), 0.4f);
			parent.layer.toLeft = true;
		}
	}
	@Override
	public void onUpdate(int actionId, float t) {}
}

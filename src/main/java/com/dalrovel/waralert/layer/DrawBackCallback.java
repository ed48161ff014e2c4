/*
 * Action callback that makes the layer's drop-down button visible once the action stops; start and
 * progress updates do nothing.
 */
package com.dalrovel.waralert.layer;

import com.wiyun.engine.actions.Action;

class DrawBackCallback implements Action.Callback
{
	final MainSkeletonLayer layer;

	DrawBackCallback(final MainSkeletonLayer layer)
	{
		this.layer = layer;
	}

	@Override
	public void onStart(final int actionPointer)
	{
	}

	@Override
	public void onStop(final int actionPointer)
	{
		this.layer.dropDownBtn.setVisible(true);
	}

	@Override
	public void onUpdate(final int actionPointer, final float progress)
	{

	}
}

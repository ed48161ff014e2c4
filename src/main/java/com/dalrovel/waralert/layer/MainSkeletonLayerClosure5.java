package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.activity.MainActivity;

class MainSkeletonLayerClosure5 implements Runnable
{
	final MainSkeletonLayer layer;

	MainSkeletonLayerClosure5(final MainSkeletonLayer layer)
	{
		this.layer = layer;
	}

	@Override
	public void run()
	{
		MainActivity.instance.refresh();
	}
}

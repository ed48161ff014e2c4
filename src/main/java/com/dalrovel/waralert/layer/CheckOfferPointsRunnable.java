/*
 * Runnable whose run asks the single shared MainActivity instance to refresh.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.activity.MainActivity;

class CheckOfferPointsRunnable implements Runnable
{
	final MainSkeletonLayer layer;

	CheckOfferPointsRunnable(final MainSkeletonLayer layer)
	{
		this.layer = layer;
	}

	@Override
	public void run()
	{
		MainActivity.instance.refresh();
	}
}

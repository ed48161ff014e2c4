/*
 * Starts production of the selected item after checking the shared coin and then food counts
 * against its costs, showing a shortage dialog for the first that falls short; ProduceCallback
 * handles the reply.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;

final class ProduceClickListener extends ClickAdapter {
	final ProduceGoodsActiviy activity;

	ProduceClickListener(final ProduceGoodsActiviy produceActivity) {
		activity = produceActivity;
	}

	@Override
	public final void click(View view) {
		// Equal counts pass: 100 coins cover a cost of 100.
		if (AppBase.pushInfo.coinCount < activity.produceItems.get(
				activity.selectedIndex).costCount)
			activity.showCoinShortage();
		else if (AppBase.pushInfo.foodCount < activity.produceItems.get(
				activity.selectedIndex).foodCount)
			activity.showFoodShortage();
		else {
			activity.showLoading();
			GameApi
					.getInstance()
					.produceAdd(
							activity.queueCapacity,
							activity.produceItems.get(activity.selectedIndex).id,
							activity.freeSpeedUps, new ProduceCallback(this));
		}
	}
}

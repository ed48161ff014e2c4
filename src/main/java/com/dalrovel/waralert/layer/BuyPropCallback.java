/*
 * Buys one unit of a store item. It shows the loading indicator, then sends the purchase request
 * with a BuyStoreItemResponse that handles the reply.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.StoreItem;
import com.dalrovel.waralert.view.Callback;

 class BuyPropCallback implements Callback {
	final MainBackgroundLayer layer;

	 BuyPropCallback( MainBackgroundLayer backgroundLayer,StoreItem storeItem) {
		layer = backgroundLayer;
		this.storeItem = storeItem;
	}
	private final StoreItem storeItem;

	@Override
	public void call() {
		MainActivity.instance.showLoading();
		// The quantity is fixed at 1. The loading indicator is hidden again in
		// BuyStoreItemResponse.procSucc.
		GameApi.getInstance().buyProp(storeItem.id, 1, new BuyStoreItemResponse(this, MainActivity.instance, 0,
				storeItem));
	}

}

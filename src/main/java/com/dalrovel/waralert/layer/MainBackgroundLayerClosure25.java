package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.StoreItem;
import com.dalrovel.waralert.view.Callback;

 class MainBackgroundLayerClosure25 implements Callback {
	final MainBackgroundLayer layer;

	 MainBackgroundLayerClosure25( MainBackgroundLayer backgroundLayer,StoreItem storeItem) {
		layer = backgroundLayer;
		this.storeItem = storeItem;
	}
	private final StoreItem storeItem;

	@Override
	public void call() {
		MainActivity.instance.showLoading();
		GameApi.getInstance().buyProp(storeItem.id, 1, new BuyStoreItemResponse(this, MainActivity.instance, 0,
				storeItem));
	}

}

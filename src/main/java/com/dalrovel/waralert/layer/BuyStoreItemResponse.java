/*
 * Handles a successful store purchase reply. It hides the loading indicator, deducts the item
 * price from the cached gem count, shows a success message, clears cached troops data and queues a
 * gem display refresh on the GL thread.
 */
package com.dalrovel.waralert.layer;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.model.StoreItem;
import com.wiyun.engine.nodes.Director;

 class BuyStoreItemResponse extends ContextRequestCallback {

	 BuyStoreItemResponse(BuyPropCallback callack,Context context, int msgWhat,StoreItem storeItem) {
		super(context,msgWhat);
		this.storeItem=storeItem;
		this.callback=callack;
	}

	final BuyPropCallback callback;
	private final StoreItem storeItem;

	
	@Override
	public void procSucc() {
		MainActivity.instance.hideLoading();
		// The cached count is changed locally: with 50 gems and a priceCount of 20, it becomes 30.
		AppBase.pushInfo.gemCount-=storeItem.priceCount;
		DialogHelper.showMessage(R.string.common_success,MainActivity.instance);
		AppBase.troopsC=null;
		Director.getInstance().runOnGLThread(new Runnable(){ 	
			public void run() {
				AppBase	.getCurrentScene().getSkeletonLayer().refreshGem();
			}});
	}
	
	
	
}

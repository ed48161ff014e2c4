package com.dalrovel.waralert.layer;

import android.content.Context;

import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.model.StoreItem;
import com.wiyun.engine.nodes.Director;

 class BuyStoreItemResponse extends ContextRequestCallback {

	 BuyStoreItemResponse(MainBackgroundLayerClosure25 callack,Context context, int msgWhat,StoreItem storeItem) {
		super(context,msgWhat);
		this.storeItem=storeItem;
		this.callback=callack;
	}

	final MainBackgroundLayerClosure25 callback;
	private final StoreItem storeItem;

	
	@Override
	public void procSucc() {
		MainActivity.instance.hideLoading();
		AppBase.playerInfo.gems-=storeItem.price;
		ToastUtil.show(2131099889,MainActivity.instance);
		AppBase.pendingRequest=null;
		Director.getInstance().runOnGLThread(new Runnable(){ 	
			public void run() {
				AppBase	.getCurrentScene().getSkeletonLayer().refreshGem();
			}});
	}
	
	
	
}

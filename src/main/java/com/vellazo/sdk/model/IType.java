package com.vellazo.sdk.model;

import android.graphics.drawable.Drawable;

/**
 * 一种充值或支付方式
 */
public interface IType {
	String getId();

	String getName();

	Drawable getIcon();
}

package com.vellazo.sdk.model;

import android.graphics.drawable.Drawable;

import com.vellazo.sdk.util.Utils;

import java.util.HashMap;

public class TypeFactory {

	private static HashMap<String, IType> sTypes = new HashMap<String, IType>();

	public static synchronized IType factory(String id) {
		IType type = sTypes.get(id);
		if (type == null) {
			type = new Type(id, getName(id));
			sTypes.put(id, type);
		}
		return type;
	}

	public static synchronized void clear() {
		sTypes.clear();
	}

	private static String getName(String id) {
		if ("alipay".equals(id)) {
			return "支付宝";
		} else if ("phonecard".equals(id)) {
			return "充值卡";
		} else if ("g".equals(id)) {
			return "G币兑换";
		} else if ("jifengquan".equals(id)) {
			return "机锋券";
		} else if ("sms".equals(id)) {
			return "短信";
		}
		return id;
	}

	private static class Type implements IType {
		private String mId;
		private String mName;
		private Drawable mIcon;

		Type(String id, String name) {
			mId = id;
			mName = name;
		}

		public String getId() {
			return mId;
		}

		public String getName() {
			return mName;
		}

		public Drawable getIcon() {
			if (mIcon == null) {
				mIcon = Utils.getDrawableFromFile(mId + (Utils.isHdpi() ? "_hdpi.png" : ".png"));
			}
			return mIcon;
		}
	}
}

package com.vellazo.sdk.commons.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellazo.sdk.model.IType;

/**
 * 充值方式列表的行：图标和名称
 */
public class CustomAdapter extends BaseAdapter {

	private Context mContext;
	private IType[] mTypes;

	public CustomAdapter(Context cntx, IType[] types) {
		mContext = cntx;
		mTypes = types;
	}

	public int getCount() {
		return mTypes.length;
	}

	public Object getItem(int position) {
		return mTypes[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
		view.setTextSize(20);
		view.setTextColor(0xFF323232);
		view.setPadding(10, 15, 10, 15);
		view.setCompoundDrawablePadding(10);
		view.setText(mTypes[position].getName());
		view.setCompoundDrawablesWithIntrinsicBounds(mTypes[position].getIcon(), null, null, null);
		return view;
	}
}

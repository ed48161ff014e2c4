package com.dalrovel.waralert.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrovel.waralert.view.ThreeSlotListView;

/** One row per page of the social lists (cityListA/B/C), three player cards a row. */
public class FriendListAdapter extends BaseAdapter {

	Context context;
	int pageCount;
	int category;

	public FriendListAdapter(Context context, int pageCount, int category) {
		this.context = context;
		this.pageCount = pageCount;
		this.category = category;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public Object getItem(int position) {
		return Integer.valueOf(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView instanceof ThreeSlotListView) {
			((ThreeSlotListView) convertView).setType(position);
			return convertView;
		}
		return new ThreeSlotListView(context, position, category);
	}
}

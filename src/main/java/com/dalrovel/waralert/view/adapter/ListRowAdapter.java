package com.dalrovel.waralert.view.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/** A list adapter over the rows of a list of items. */
public abstract class ListRowAdapter extends BaseAdapter {

	ArrayList items;
	Context context;

	ListRowAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	public void setItems(ArrayList items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}

package com.dalrovel.waralert.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrovel.waralert.model.MissionDesc;
import com.dalrovel.waralert.view.MessageItemView2;

import java.util.ArrayList;

/** Rows of the mission list (AppBase.pendingPvp). */
public class MissionListAdapter extends BaseAdapter {

	ArrayList items;
	Context context;

	public MissionListAdapter(ArrayList items, Context context) {
		this.items = items;
		this.context = context;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MissionDesc item = (MissionDesc) items.get(position);
		if (convertView instanceof MessageItemView2) {
			((MessageItemView2) convertView).setItem(item);
			return convertView;
		}
		return new MessageItemView2(context, item);
	}
}

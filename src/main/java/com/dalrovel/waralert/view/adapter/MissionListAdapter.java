package com.dalrovel.waralert.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalrovel.waralert.model.MissionDesc;
import com.dalrovel.waralert.view.MessageItemView2;

import java.util.ArrayList;

/** Rows of the mission list (AppBase.pendingPvp). */
public class MissionListAdapter extends ListRowAdapter {

	public MissionListAdapter(ArrayList items, Context context) {
		super(context, items);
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

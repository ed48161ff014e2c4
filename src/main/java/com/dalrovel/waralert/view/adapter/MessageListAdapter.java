package com.dalrovel.waralert.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrovel.waralert.activity.dialog.MessageDialogActivity;
import com.dalrovel.waralert.model.Message2;
import com.dalrovel.waralert.view.MessageItemView;
import com.dalrovel.waralert.view.NoticeItemView;

import java.util.ArrayList;

/** Rows of the message tabs (AppBase.stageListA/B/C): notices (type 1, 2) and messages. */
public class MessageListAdapter extends BaseAdapter {

	ArrayList items;
	MessageDialogActivity activity;

	public MessageListAdapter(ArrayList items, MessageDialogActivity activity) {
		this.items = items;
		this.activity = activity;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Message2 item = (Message2) items.get(position);
		if (item.type == 1 || item.type == 2) {
			return new NoticeItemView(activity, item);
		}
		if (convertView instanceof MessageItemView) {
			((MessageItemView) convertView).setItem(item);
			return convertView;
		}
		return new MessageItemView(activity, item);
	}
}

package com.dalrovel.waralert.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.dalrovel.waralert.activity.dialog.MessageDialogActivity;
import com.dalrovel.waralert.model.Message2;
import com.dalrovel.waralert.view.MessageItemView;
import com.dalrovel.waralert.view.NoticeItemView;

import java.util.ArrayList;

/** Rows of the message tabs (AppBase.stageListA/B/C): notices (type 1, 2) and messages. */
public class MessageListAdapter extends ListRowAdapter {

	MessageDialogActivity activity;

	public MessageListAdapter(ArrayList items, MessageDialogActivity activity) {
		super(activity, items);
		this.activity = activity;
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

package com.dalrovel.waralert.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalrovel.waralert.model.ItemChange;
import com.dalrovel.waralert.view.MessageRowView;

import java.util.ArrayList;

/** Rows of the chat messages (AppBase.messageList). */
public class MessageAdapter extends ListRowAdapter {

	public MessageAdapter(Context context, ArrayList messages) {
		super(context, messages);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemChange message = (ItemChange) items.get(position);
		if (convertView instanceof MessageRowView) {
			((MessageRowView) convertView).update(message);
			return convertView;
		}
		return new MessageRowView(context, message);
	}
}

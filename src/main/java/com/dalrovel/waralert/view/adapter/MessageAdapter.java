package com.dalrovel.waralert.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrovel.waralert.model.ItemChange;
import com.dalrovel.waralert.view.MessageRowView;

import java.util.ArrayList;

/** Rows of the chat messages (AppBase.messageList). */
public class MessageAdapter extends BaseAdapter {

	Context context;
	ArrayList messages;

	public MessageAdapter(Context context, ArrayList messages) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemChange message = (ItemChange) messages.get(position);
		if (convertView instanceof MessageRowView) {
			((MessageRowView) convertView).update(message);
			return convertView;
		}
		return new MessageRowView(context, message);
	}
}

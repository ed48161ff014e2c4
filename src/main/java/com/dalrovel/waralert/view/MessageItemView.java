/*
 * Inflates a message row for a Message2, showing its title as HTML and its body as plain text, and
 * sets up the action buttons by type. Types 5 and 3 show the button row, labelled agree/disagree
 * or view/exchange, and route both buttons to one MessageButtonListener. That listener reads item
 * and this view's context. All other types hide the row.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.model.Message2;

public final class MessageItemView extends RelativeLayout
{
	TextView titleView;
	TextView bodyView;
	LinearLayout actionRow;
	Button acceptButton;
	Button declineButton;
	/**
	 * MessageButtonListener and the request callbacks read the type, messageId and extraId from
	 * this field.
	 */
	Message2 item;

	public MessageItemView(Context context, Message2 item)
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.msg_item, this, true);
		titleView = (TextView) findViewById(R.id.titleView);
		bodyView = (TextView) findViewById(R.id.bodyView);
		actionRow = (LinearLayout) findViewById(R.id.actionRow);
		acceptButton = (Button) findViewById(R.id.acceptButton);
		declineButton = (Button) findViewById(R.id.declineButton);
		this.item = item;
		bindData();
	}

	private void bindData()
	{
		titleView.setText(Html.fromHtml(item.title));
		bodyView.setText(item.body);
		// A new listener is made on every bind, even when the row ends up hidden.
		MessageButtonListener buttonClick = new MessageButtonListener(this);
		if (item.type == 5)
		{
			actionRow.setVisibility(View.VISIBLE);
			acceptButton.setText(R.string.agree);
			declineButton.setText(R.string.disagree);
			acceptButton.setOnClickListener(buttonClick);
			declineButton.setOnClickListener(buttonClick);
		}
		else if (item.type == 3)
		{
			actionRow.setVisibility(View.VISIBLE);
			acceptButton.setText(R.string.view);
			declineButton.setText(R.string.exchange);
			acceptButton.setOnClickListener(buttonClick);
			declineButton.setOnClickListener(buttonClick);
		}
		else
		{
			actionRow.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebinds the title, body and buttons, so one view can be reused for another message.
	 */
	public final void setItem(Message2 item)
	{
		this.item = item;
		bindData();
	}
}

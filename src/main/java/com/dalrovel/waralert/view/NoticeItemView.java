/*
 * Inflates a notice row for a Message2 with an HTML title and a plain body. Type 1 hides the
 * action button, and any other type shows it with a NoticeClickListener. The stored item is read
 * only while the constructor runs.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.model.Message2;

public final class NoticeItemView extends RelativeLayout
{
	TextView titleView;
	TextView bodyView;
	Button actionButton;
	Message2 item;

	public NoticeItemView(Context context, Message2 item)
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.msg_item2, this, true);
		titleView = (TextView) findViewById(R.id.titleView);
		bodyView = (TextView) findViewById(R.id.bodyView);
		actionButton = (Button) findViewById(R.id.actionButton);
		this.item = item;
		titleView.setText(Html.fromHtml(this.item.title));
		// Without LinkMovementMethod, links produced by Html.fromHtml would display but not
		// respond to taps.
		titleView.setMovementMethod(LinkMovementMethod.getInstance());
		bodyView.setText(this.item.body);
		if (this.item.type == 1)
		{
			// INVISIBLE rather than GONE keeps the button's space, so rows of different types line
			// up.
			actionButton.setVisibility(View.INVISIBLE);
		}
		else
		{
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setOnClickListener(new NoticeClickListener(this));
		}
	}

	/**
	 * Only replaces the stored item; the texts and button stay as they were built from the first
	 * item.
	 */
	public final void setItem(Message2 item)
	{
		this.item = item;
	}
}

/*
 * One row in the mission list. It inflates its layout, shows the MissionDesc title and description
 * and attaches MessageItemClickListener to its button, which reads the item field at click time.
 * setItem replaces the item and repaints, so a later click acts on the new mission.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.model.MissionDesc;

public final class MessageItemView2 extends RelativeLayout {

	TextView titleView;
	TextView descView;
	Button actionButton;
	MissionDesc item;
	public MessageItemView2(final Context context, final MissionDesc item) {
		super(context);
		final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_message_item2, this, true);
		titleView = (TextView) findViewById(R.id.missionTitle);
		descView = (TextView) findViewById(R.id.descView);
		actionButton = (Button) findViewById(R.id.actionButton);
		// The item is stored before refresh and before the listener is attached, since both read
		// it.
		this.item = item;
		refresh();
		actionButton.setOnClickListener(new MessageItemClickListener(this));
	}

	private void refresh() {
		titleView.setText(item.title);
		descView.setText(item.desc);
	}

	public final void setItem( MissionDesc item ) {
		this.item = item;
		refresh();
	}
}

/*
 * Displays one message row and decides which parts are visible from its ItemChange data and the
 * current player id. refresh applies these rules from both the constructor and update, and the
 * action button reports clicks through MessageRowClickListener.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.common.util.StringUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.ItemChange;

public final class MessageRowView extends RelativeLayout {
	
	LinearLayout tagLayout;
	
	TextView titleText;
	
	TextView countText;
	
	ImageView flagIcon;
	
	TextView descText;
	
	TextView valueText;
	
	Button actionButton;
	
	ItemChange data;
	
	public MessageRowView(Context context, ItemChange data) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService("layout_inflater");
		inflater.inflate(R.layout.item_message_change, this, true);
		tagLayout = (LinearLayout)findViewById(R.id.layout_msg_title);
		titleText = (TextView)findViewById(R.id.text_msg_title);
		countText = (TextView)findViewById(R.id.text_msg_recv_count);
		flagIcon = (ImageView)findViewById(R.id.icon_msg_flag);
		descText = (TextView)findViewById(R.id.text_msg_content);
		valueText = (TextView)findViewById(R.id.text_timestamp);
		actionButton = (Button)findViewById(R.id.button_resend);
		this.data = data;
		refresh();
		actionButton.setOnClickListener(new MessageRowClickListener(this));
	}
	
	private void refresh() {
		// A replyFlag of zero hides the title text; any other value shows it.
		if (data.replyFlag==0) {
			titleText.setVisibility(View.GONE);
		}
		else {
			titleText.setVisibility(View.VISIBLE);
		}
		// The sender tag shows only for a non-empty sender name, written with a trailing colon.
		// The flag icon inside it shows only when flag equals 1.
		if (StringUtil.isNotEmpty(data.senderName)) {
			tagLayout.setVisibility(View.VISIBLE);
			countText.setText(data.senderName+":");
			if (data.flag==1) {
				flagIcon.setVisibility(View.VISIBLE);
			}
			else {
				flagIcon.setVisibility(View.GONE);
			}
		}
		else {
			tagLayout.setVisibility(View.GONE);
		}
		descText.setText(data.content);
		valueText.setText(data.time);
		// The button shows only for a row owned by the player but sent by someone else. A
		// ReplyCallback row has ownerId set to the player and senderId set to the other side, so
		// it shows the button. A NewMessageCallback row has senderId set to the player, so it
		// never does.
		if (data.ownerId!=AppBase.instance.getPlayerId()) {
			actionButton.setVisibility(View.GONE);
		}
		else {
			if (data.senderId==AppBase.instance.getPlayerId()){
				actionButton.setVisibility(View.GONE);
			}else{
				actionButton.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public final void update(ItemChange data) {
		this.data = data;
		refresh();
	}
	
}

/*
 * Message board view with a text input, a send button and a newest-first message list.
 * SendClickListener reads input, message, targetId and replyTo from here. Its response callbacks
 * call addMessage or reset the reply state. setReplyTarget and clearReplyTarget decide whether the
 * next send posts a new comment or a reply.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.model.ItemChange;
import com.dalrovel.waralert.view.adapter.MessageAdapter;

import java.util.ArrayList;

public final class MessageComposerView extends RelativeLayout {
	
	EditText input;
	
	Button sendButton;
	
	FrameLayout listContainer;
	
	ListView list;
	
	private ArrayList messages;
	
	private TextLabelView emptyView;
	
	private MessageAdapter adapter;
	
	/**
	 * When non-null, the next send is a reply to this message's sender. It is cleared by
	 * clearReplyTarget or by a successful reply.
	 */
	public ItemChange replyTo;
	
	/**
	 * Holds the trimmed, sanitized text of the last send so the response callbacks can build the
	 * displayed row from it.
	 */
	String message;
	
	int targetId;
	
	public MessageComposerView(Context context, ArrayList messages, int targetId) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService("layout_inflater");
		inflater.inflate(R.layout.sgl_message_composer, this, true);
		input = (EditText)findViewById(R.id.text_msg_content);
		sendButton = (Button)findViewById(R.id.button_msg_send);
		listContainer = (FrameLayout)findViewById(R.id.list_message_container);
		list = (ListView)findViewById(R.id.list_message);
		this.messages = messages;
		this.targetId = targetId;
		// A null or empty list swaps the ListView out of the container for a label with the
		// no-message text; addMessage later puts the list back.
		if (this.messages==null || this.messages.size()==0) {
			if (listContainer!=null) {
				if (emptyView==null) {
					emptyView = new TextLabelView(getContext(), R.string.msg_compose_no_message);
				}
				else {
					emptyView.setText(R.string.msg_compose_no_message);
				}
				if (emptyView.getParent()==null) {
					listContainer.removeAllViews();
					listContainer.addView(emptyView);
				}
			}
		}
		else {
			if (adapter==null) {
				adapter = new MessageAdapter(getContext(), this.messages);
			}
			list.setAdapter(adapter);
			if (list.getParent()==null) {
				listContainer.removeAllViews();
				listContainer.addView(list);
			}
		}
		sendButton.setOnClickListener(new SendClickListener(this));
	}
	
	public final void clearReplyTarget() {
		replyTo = null;
		input.setHint("");
	}
	
	/**
	 * New messages go to the top, and a null list is created first. The ListView is re-added if
	 * the empty label had replaced it, and the input is cleared in every case.
	 */
	public final void addMessage(ItemChange item) {
		if (messages==null) {
			messages = new ArrayList();
			messages.add(item);
			adapter = new MessageAdapter(getContext(), messages);
			list.setAdapter(adapter);
			if (list.getParent()==null) {
				listContainer.removeAllViews();
				listContainer.addView(list);
			}
		}
		else {
			messages.add(0, item);
			if (adapter==null) {
				adapter = new MessageAdapter(getContext(), messages);
				list.setAdapter(adapter);
			}
			else {
				adapter.notifyDataSetChanged();
			}
			if (list.getParent()==null) {
				listContainer.removeAllViews();
				listContainer.addView(list);
			}
		}
		input.setText("");
	}
	
	public final void setReplyTarget(ItemChange item) {
		replyTo = item;
		input.setHint(getContext().getString(R.string.msg_compose_hint, replyTo.senderName));
		input.setFocusable(true);
	}
	
}

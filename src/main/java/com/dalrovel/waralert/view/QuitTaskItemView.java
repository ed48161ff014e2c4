/*
 * Inflates one row of a list shown by an AccountSwitchView, choosing icon, text and button label
 * by task type. Type 0 puts the notify count into the yellowInvade text, type 1 shows a fixed
 * text, and types 2 and 3 share one alliance text. Any other type keeps the layout's defaults.
 * Every row's button goes to a ShortcutClickListener given this row and the parent.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;

public final class QuitTaskItemView extends RelativeLayout
{
	static String tag = "QuitGameTaskItemView";
	int taskType;
	ImageView iconView;
	TextView textView;
	Button actionButton;

	public QuitTaskItemView(Context context, AccountSwitchView parent,
			int quitTaskType)
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.quit_task_item, this, true);
		iconView = (ImageView) findViewById(R.id.taskIcon);
		textView = (TextView) findViewById(R.id.textView);
		actionButton = (Button) findViewById(R.id.taskButton);
		taskType = quitTaskType;
		switch (taskType)
		{
		case 0:
			iconView.setImageResource(R.drawable.logoff1);
			// The count is read once at construction, so the text does not follow later changes.
			textView.setText(getContext().getString(R.string.yellowInvade,
					AppBase.getNotifyCount()));
			actionButton.setText(R.string.view);
			break;

		case 1:
			iconView.setImageResource(R.drawable.logoff1s);
			textView.setText(R.string.yellowLight);
			actionButton.setText(R.string.ok);
			break;
		case 2:
		case 3:
			iconView.setImageResource(R.drawable.logoff2);
			textView.setText(R.string.yellowAllianceRequirement);
			actionButton.setText(R.string.quitUnion);
			break;
		}
		actionButton.setOnClickListener(new ShortcutClickListener(this, parent));
	}

	// Returns the value with bit 0x100 set
	public static int withFlag(int n)
	{
		// All other bits of n are kept and applying it twice changes nothing; for example 5
		// becomes 261.
		return n | 0x100;
	}
}

package com.vellazo.sdk.commons.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * 点击后弹出单选列表的按钮，选中后显示所选项并通知监听者
 */
public class TitleSpinner extends Button {

	private CharSequence mPrompt;
	private SpinnerAdapter mAdapter;
	private DialogInterface.OnClickListener mListener;

	public TitleSpinner(Context cntx) {
		super(cntx);
		super.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showChoices();
			}
		});
	}

	public void setPrompt(CharSequence prompt) {
		mPrompt = prompt;
	}

	public void setAdapter(SpinnerAdapter adapter) {
		mAdapter = adapter;
	}

	public void setOnClickListener(DialogInterface.OnClickListener listener) {
		mListener = listener;
	}

	void showChoices() {
		if (mAdapter == null) {
			return;
		}
		new AlertDialog.Builder(getContext()).setTitle(mPrompt)
				.setSingleChoiceItems((ListAdapter) mAdapter, -1, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						setText(String.valueOf(mAdapter.getItem(which)));
						dialog.dismiss();
						if (mListener != null) {
							mListener.onClick(dialog, which);
						}
					}
				}).show();
	}
}

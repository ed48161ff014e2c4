package com.vellazo.sdk.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

	public interface WarningDialogListener {
		void onWarningDialogOK(int id);

		void onWarningDialogCancel(int id);
	}

	public static Dialog createIndeterminateProgressDialog(Context cntx, int id, String message, boolean cancelable,
			DialogInterface.OnCancelListener listener) {
		ProgressDialog dialog = new ProgressDialog(cntx);
		dialog.setIndeterminate(true);
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(listener);
		return dialog;
	}

	public static Dialog createOKWarningDialog(Context cntx, int id, CharSequence message, WarningDialogListener listener) {
		return createOKWarningDialog(cntx, id, null, message, listener);
	}

	public static Dialog createOKWarningDialog(Context cntx, final int id, CharSequence title, CharSequence message,
			final WarningDialogListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(cntx);
		if (title != null) {
			builder.setTitle(title);
		}
		builder.setMessage(message);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onWarningDialogOK(id);
				}
			}
		});
		return builder.create();
	}

	public static Dialog createYesNoDialog(Context cntx, final int id, CharSequence message, final WarningDialogListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(cntx);
		builder.setMessage(message);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onWarningDialogOK(id);
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onWarningDialogCancel(id);
				}
			}
		});
		return builder.create();
	}
}

package com.dalrovel.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

// Shows modal and popup views over the current Activity's content, and short messages.
public class DialogHelper {

	// Adds the view over the whole content of the Activity it was made with.
	public static void show(View view) {
		if (view.getParent() == null) {
			((Activity) view.getContext()).addContentView(view,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		view.requestFocus();
	}

	public static void dismiss(View view) {
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
	}

	public static void showMessage(int resId, Context context) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showMessage(String text, Context context) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}

package com.dalrovel.common.util;

import android.content.Context;

public class DensityUtil {

	// dp to px
	public static int dipToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}

/*
 * Stand-in for the UnionPay payment plugin's screen helper (the plugin's core is not here): dp to pixels and
 * the status bar's height, for UiDimens.
 */
package com.unionpay.uppay.util;

import android.app.Activity;
import android.content.Context;

public final class ScreenUtil {

	public static int dpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static int getStatusBarHeight(Activity activity) {
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}
}

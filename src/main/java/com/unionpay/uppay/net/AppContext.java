/*
 * Keeps one Context in a static field that each setContext call replaces.
 */
package com.unionpay.uppay.net;

import android.content.Context;

public final class AppContext {
	private static Context context;

	public static void setContext(Context context) {
		AppContext.context = context;
	}
}

/*
 * Stand-in for the UMeng analytics service (com.umeng.analytics.MobclickAgent), which can't be had here.
 * It records nothing and sends nothing. The online parameters it would fetch from UMeng are read from
 * Java system properties named "umeng.<key>" (for example umeng.redrict=true, umeng.server=http://127.0.0.1:PORT/),
 * so a run or a test points the app at the backend replacement on this machine.
 */
package com.umeng.analytics;

import java.util.Map;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEventValue(Context context, String event, Map<String, String> values, int duration) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	/** The online parameter {@code key}, or null when none is set (then the app keeps its own defaults). */
	public static String getConfigParams(Context context, String key) {
		return System.getProperty("umeng." + key);
	}
}

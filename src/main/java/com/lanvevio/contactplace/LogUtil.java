package com.lanvevio.contactplace;

import android.util.Log;

/**
 * 调试日志
 */
public final class LogUtil {

	public static void log(String msg) {
		Log.d("wyt", msg);
	}
}

package com.velrevex.e;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrevex.ui.ResponseParser;

/**
 * The app's default preferences (account, password, phone) and its phone number rule.
 */
public final class AppPrefs {

	public static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("cn.wyt.preferences.default", Context.MODE_PRIVATE);
	}

	public static boolean isPhoneValid(String phone) {
		return ResponseParser.isPhoneNumber(phone);
	}
}

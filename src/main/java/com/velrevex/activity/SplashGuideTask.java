package com.velrevex.activity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 需要引导时：有保存的帐户先登录（登录后进入引导页），否则直接进入引导页
 */
final class SplashGuideTask implements Runnable {
	final SplashActivity activity;

	SplashGuideTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		SharedPreferences prefs = activity.getSharedPreferences("cn.wyt.preferences.default", Context.MODE_PRIVATE);
		String userid = prefs.getString("username", null);
		String password = prefs.getString("password", null);
		if (userid != null && password != null) {
			activity.loginWithPhone(userid, password, "guide");
		} else {
			activity.onSmsTimeout();
		}
	}
}

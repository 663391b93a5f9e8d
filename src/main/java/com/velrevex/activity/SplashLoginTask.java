package com.velrevex.activity;

/**
 * 不需要引导时：用保存的帐户登录，没有帐户则进入注册页
 */
final class SplashLoginTask implements Runnable {
	final SplashActivity activity;
	final String userid;
	final String password;
	final String phone;

	SplashLoginTask(SplashActivity activity, String userid, String password, String phone) {
		this.activity = activity;
		this.userid = userid;
		this.password = password;
		this.phone = phone;
	}

	@Override
	public final void run() {
		if (userid != null && password != null) {
			activity.loginWithPhone(userid, password, phone);
		} else {
			SplashActivity.clearNeedGuide(activity);
			activity.onSmsTimeout();
		}
	}
}

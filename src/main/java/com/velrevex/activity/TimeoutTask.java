package com.velrevex.activity;

/**
 * 等待注册短信超时
 */
final class TimeoutTask implements Runnable {
	final BaseRLActivity activity;

	TimeoutTask(BaseRLActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.onSmsTimeout();
	}
}

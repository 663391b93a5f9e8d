package com.velrevex.activity;

import android.os.Handler;

/**
 * 注册短信等待的计时器
 */
final class TimeoutHandler extends Handler {
	final BaseRLActivity activity;

	TimeoutHandler(BaseRLActivity activity) {
		this.activity = activity;
	}
}

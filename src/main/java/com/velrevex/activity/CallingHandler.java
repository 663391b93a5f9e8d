package com.velrevex.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 消息 1：本地回拨等待超时，关闭呼叫页面
 */
final class CallingHandler extends Handler {
	final CallingActivity activity;

	CallingHandler(CallingActivity callingActivity) {
		activity = callingActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.finish();
		}
	}
}

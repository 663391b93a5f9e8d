package com.velrevex.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 消息 0：通话记录列表更新后填充归属地
 */
final class KeypadHandler extends Handler {
	final KeypadActivity activity;

	KeypadHandler(KeypadActivity keypadActivity) {
		activity = keypadActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			KeypadActivity.refreshCallLogPlaces(activity);
		}
	}
}

package com.velrevex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 回拨来电已接听：关闭呼叫页面
 */
final class OffHookReceiver extends BroadcastReceiver {
	final CallingActivity activity;

	OffHookReceiver(CallingActivity callingActivity) {
		activity = callingActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}

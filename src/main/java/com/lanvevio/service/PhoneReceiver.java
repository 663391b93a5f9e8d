package com.lanvevio.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * 电话状态监听：回拨请求成功后（isCalling），回拨来电被接听时通知呼叫页面关闭。
 */
public final class PhoneReceiver extends BroadcastReceiver {
	/** 已请求回拨，等待来电 */
	public static boolean isCalling;

	@Override
	public void onReceive(Context context, Intent intent) {
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		if (isCalling && TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
			isCalling = false;
			context.sendBroadcast(new Intent("com.ixrozo.phone.offhook"));
		}
	}
}

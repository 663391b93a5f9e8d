package com.velrevex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 拨号页面的广播：拨号盘显示状态、通话记录更新、清空号码、归属地数据就绪、联系人更新
 */
final class CallStateReceiver extends BroadcastReceiver {
	final KeypadActivity activity;

	CallStateReceiver(KeypadActivity keypadActivity) {
		activity = keypadActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("cn.wyt.keypad.state".equals(action)) {
			KeypadActivity.showDialPad(activity, intent.getBooleanExtra("state", false));
		} else if ("cn.wyt.calllog.update".equals(action) || "com.ixrozo.callog.update".equals(action)) {
			activity.loadCallLogs();
		} else if ("cn.wyt.clear.kepadnum".equals(action)) {
			activity.numberInput.setText("");
			activity.filterByNumber("");
		} else if ("com.ixrozo.place.init.completed".equals(action)
				|| "cn.wyt.locating.calllog.update".equals(action)) {
			KeypadActivity.refreshCallLogPlaces(activity);
		} else if ("com.ixrozo.contact.update".equals(action) || "cn.wyt.contact.update".equals(action)) {
			activity.filterByNumber(activity.numberInput.getText().toString());
		}
	}
}

package com.velrevex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		String message = "======= onReceive action " + action + " ==========";
		if (action.equals("cn.wyt.checkin.alarm")) {
			// 签到闹钟: 暂不处理
		}
	}

}

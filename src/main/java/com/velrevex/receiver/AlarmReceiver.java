/*
 * Forwards the check-in alarm broadcast to WytService as a start intent with the same action; the
 * service decides whether today's reminder is still needed.
 */
package com.velrevex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrevex.service.WytService;

public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("cn.wyt.checkin.alarm")) {
			// 签到闹钟: 交给服务, 今天还没签到就提醒
			Intent service = new Intent(action);
			service.setClass(context, WytService.class);
			context.startService(service);
		}
	}

}

package com.velrevex.activity;

import com.lanvevio.model2.HttpApi;
import com.velrevex.account.UpdateState;

import java.util.HashMap;

/**
 * 向服务器请求回拨（mobile/call），结果交给 CallingLoginRunnable 在界面线程处理
 */
final class CallThread extends Thread {
	final CallingActivity activity;

	CallThread(CallingActivity callingActivity) {
		activity = callingActivity;
	}

	@Override
	public final void run() {
		UpdateState state = UpdateState.getInstance();
		String user = state.account;
		String pwd = state.password;
		HashMap map = null;
		if (user != null && pwd != null) {
			// 开通了去电显号并打开开关时，显示本机号码
			String display = null;
			if (activity.getDefaultPreferences().getBoolean("call_display", false) && !state.isPathEmpty()) {
				display = state.phone;
			}
			map = HttpApi.call(user, pwd, activity.callnumber, display);
		}
		activity.handler.post(new CallingLoginRunnable(this, user, pwd, map));
	}
}

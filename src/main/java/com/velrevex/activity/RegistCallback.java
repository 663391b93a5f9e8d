package com.velrevex.activity;

import java.util.HashMap;

import com.lanvevio.model2.HttpApi;
import com.lanvevio.model2.TaskCallback;
import com.velrevex.ui.ResponseParser;

/**
 * 注册：mobile/reg 返回 result "0" 后等待注册短信（帐户与密码），否则注册失败
 */
final class RegistCallback implements TaskCallback {
	final BaseRLActivity activity;
	final String phone;

	RegistCallback(BaseRLActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public final Object loadData() {
		return HttpApi.autoRegister(activity, phone);
	}

	@Override
	public final void onDataLoaded(Object result) {
		HashMap map = (HashMap) result;
		if ("0".equals(String.valueOf(map.get("result")))) {
			activity.startSmsListening();
		} else {
			activity.timeoutHandler.removeCallbacks(activity.timeoutTask);
			activity.endEventRecord(String.valueOf(map.get("result")));
			activity.onRegistFailed(ResponseParser.getErrorMessage(map));
		}
	}
}

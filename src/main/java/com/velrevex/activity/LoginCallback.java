package com.velrevex.activity;

import java.util.HashMap;

import com.lanvevio.model2.HttpApi;
import com.lanvevio.model2.TaskCallback;
import com.velrevex.ui.ResponseParser;

/**
 * 登录：mobile/login 返回 result "0"（kcid, phone, regfirstcharge）即登录成功；
 * "-1" 帐户未注册；其他为登录失败
 */
final class LoginCallback implements TaskCallback {
	final BaseRLActivity activity;
	final String phone;
	final String password;

	LoginCallback(BaseRLActivity activity, String phone, String password) {
		this.activity = activity;
		this.phone = phone;
		this.password = password;
	}

	@Override
	public final Object loadData() {
		return HttpApi.login(phone, password);
	}

	@Override
	public final void onDataLoaded(Object result) {
		HashMap map = (HashMap) result;
		String code = String.valueOf(map.get("result"));
		activity.endEventRecord(code);
		if ("0".equals(code)) {
			activity.onLoginSucceeded(String.valueOf(map.get("kcid")), String.valueOf(map.get("phone")), password,
					map.get("regfirstcharge") == null ? null : String.valueOf(map.get("regfirstcharge")));
		} else if ("-1".equals(code)) {
			activity.onNotRegistered(ResponseParser.getErrorMessage(map));
		} else {
			activity.onLoginFailed(ResponseParser.getErrorMessage(map));
		}
	}
}

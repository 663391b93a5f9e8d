package com.velrevex.activity;

import android.os.AsyncTask;

import com.lanvevio.model2.HttpApi;
import com.velrevex.ui.ResponseParser;

import java.util.HashMap;

/**
 * 找回密码请求：成功后等待服务器发来的密码短信
 */
final class FindPasswordTask extends AsyncTask {
	final FindPasswordActivity activity;
	private final String phone;

	FindPasswordTask(FindPasswordActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return HttpApi.findPassword(phone);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		HashMap result = (HashMap) obj;
		String code = String.valueOf(result.get("result"));
		if ("0".equals(code)) {
			activity.startSmsListening();
		} else {
			activity.dismissLoading();
			activity.endEventRecord(code);
			activity.showToast(ResponseParser.getErrorMessage(result));
		}
	}
}

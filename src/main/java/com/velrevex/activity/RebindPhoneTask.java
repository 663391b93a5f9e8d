package com.velrevex.activity;

import android.os.AsyncTask;

import com.lanvevio.model2.HttpApi;
import com.velrevex.account.UpdateState;
import com.velrevex.ui.ResponseParser;

import java.util.HashMap;

/**
 * 提交验证码绑定新号码（mobile/bind_new_phone），成功后保存新号码
 */
final class RebindPhoneTask extends AsyncTask {
	final Setting_setlistenerPhone_rebindActivity activity;
	private final String code;

	RebindPhoneTask(Setting_setlistenerPhone_rebindActivity activity, String code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return HttpApi.bindNewPhone(UpdateState.getInstance().account, UpdateState.getInstance().password, code);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		HashMap result = (HashMap) obj;
		String resultCode = String.valueOf(result.get("result"));
		activity.dismissLoading();
		activity.endEventRecord(resultCode);
		activity.showToast(ResponseParser.getErrorMessage(result));
		if ("0".equals(resultCode)) {
			String phone = activity.newPhoneEditText.getText().toString();
			UpdateState.getInstance().phone = phone;
			activity.getDefaultPreferences().edit().putString("phone", phone).commit();
			activity.finish();
		}
	}
}

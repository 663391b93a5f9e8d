package com.velrevex.activity;

import android.os.AsyncTask;

import com.lanvevio.model2.HttpApi;
import com.velrevex.account.UpdateState;
import com.velrevex.ui.ResponseParser;

import java.util.HashMap;

/**
 * 请求把验证码发到新号码（mobile/change_phone）
 */
final class PasscodeRequestTask extends AsyncTask {
	final Setting_setlistenerPhone_rebindActivity activity;
	private final String number;

	PasscodeRequestTask(Setting_setlistenerPhone_rebindActivity activity, String number) {
		this.activity = activity;
		this.number = number;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return HttpApi.changePhoneSms(UpdateState.getInstance().account, UpdateState.getInstance().password,
				number);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		HashMap result = (HashMap) obj;
		activity.dismissLoading();
		activity.endEventRecord(String.valueOf(result.get("result")));
		activity.showToast(ResponseParser.getErrorMessage(result));
	}
}

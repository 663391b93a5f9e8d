package com.ixrozo.extralib.b;

import android.os.AsyncTask;

import com.lanvevio.model2.HttpApi;
import com.velrevex.account.UpdateState;
import com.velrevex.ui.ResponseParser;

import java.util.HashMap;

/**
 * Verification codes for the logged-in account: a code is sent by SMS to a phone (mobile/change_phone) and
 * a typed code binds that phone to the account (mobile/bind_new_phone). Without a phone the code goes to the
 * account's own phone, so verifying it proves the user holds that phone.
 */
public final class SmsCodeSender {

	public static void requestCode(SmsCodeCallback callback) {
		requestCodeForPhone(UpdateState.getInstance().phone, callback);
	}

	public static void requestCodeForPhone(String phone, SmsCodeCallback callback) {
		new Request(false, phone, callback).execute();
	}

	public static void verifyCode(String code, SmsCodeCallback callback) {
		new Request(true, code, callback).execute();
	}

	private static final class Request extends AsyncTask<Object, Object, HashMap> {
		private final boolean verify;
		private final String value;
		private final SmsCodeCallback callback;

		Request(boolean verify, String value, SmsCodeCallback callback) {
			this.verify = verify;
			this.value = value;
			this.callback = callback;
		}

		@Override
		protected HashMap doInBackground(Object... params) {
			String kcid = UpdateState.getInstance().account;
			String password = UpdateState.getInstance().password;
			return verify ? HttpApi.bindNewPhone(kcid, password, value) : HttpApi.changePhoneSms(kcid, password, value);
		}

		@Override
		protected void onPostExecute(HashMap result) {
			boolean success = "0".equals(String.valueOf(result.get("result")));
			String message = ResponseParser.getErrorMessage(result);
			if (verify) {
				callback.onCodeVerified(success, message);
			} else {
				callback.onCodeRequested(success, message);
			}
		}
	}
}

package com.velrevex.fragment;

import android.widget.Toast;

import com.ixrozo.extralib.b.SmsCodeCallback;
import com.velrevex.account.UpdateState;
import com.velrevex.e.AppPrefs;

/**
 * Second step: the code sent to the new phone starts the countdown; the accepted code saves the new phone
 * and closes the screen.
 */
final class RebindSecondCallback implements SmsCodeCallback {
	final RebindSecondFragment fragment;

	RebindSecondCallback(RebindSecondFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCodeRequested(boolean success, String message) {
		Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
		if (success) {
			fragment.getCodeButton.startCountdown();
		}
	}

	@Override
	public final void onCodeVerified(boolean success, String message) {
		Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
		if (success) {
			String phone = fragment.phoneInput.getText().toString();
			UpdateState.getInstance().phone = phone;
			AppPrefs.getPrefs(fragment.activity).edit().putString("phone", phone).commit();
			fragment.activity.finish();
		}
	}
}

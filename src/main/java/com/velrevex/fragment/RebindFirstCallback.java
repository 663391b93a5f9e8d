package com.velrevex.fragment;

import android.widget.Toast;

import com.ixrozo.extralib.b.SmsCodeCallback;
import com.velrevex.d.FragmentSwitchListener;

/**
 * First step: the code sent to the bound phone starts the countdown; the accepted code moves on to the
 * second step.
 */
final class RebindFirstCallback implements SmsCodeCallback {
	final RebindFirstFragment fragment;

	RebindFirstCallback(RebindFirstFragment fragment) {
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
		if (success) {
			((FragmentSwitchListener) fragment.activity).switchToSecondFragment();
		} else {
			Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
		}
	}
}

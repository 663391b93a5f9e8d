package com.velrevex.fragment;

import com.ixrozo.extralib.b.SmsCodeSender;
import com.velrevex.view.OnButtonClickListener;

/**
 * "Continue" in the bind notice submits the code.
 */
final class BindConfirmListener implements OnButtonClickListener {
	final RebindSecondFragment fragment;

	BindConfirmListener(RebindSecondFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onButtonClick(int which) {
		if (which == 1) {
			SmsCodeSender.verifyCode(fragment.codeInput.getText().toString(), fragment.codeCallback);
		}
	}
}

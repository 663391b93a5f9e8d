/*
 * Result task for the bind-card screen that, when run, reports the string "success" to the
 * activity it was given.
 */
package com.unionpay.uppay.view;

import com.unionpay.uppay.PayActivity;

final class PaySuccessTask implements Runnable {
	final BindCardView owner;
	final PayActivity activity;

	PaySuccessTask(BindCardView paramBindCardView, PayActivity paramPayActivity) {
		owner = paramBindCardView;
		activity = paramPayActivity;
	}

	@Override
	public final void run() {
		activity.returnResult("success");
	}
}

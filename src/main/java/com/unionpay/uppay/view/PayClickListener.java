/*
 * Starts the payment flow when the pay button is tapped. It picks one of two background tasks from
 * the session configuration and runs it with the hosting PayActivity.
 */
package com.unionpay.uppay.view;

import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.e.BindingCheckTask;
import com.unionpay.uppay.e.CardInputTask;
import com.unionpay.uppay.task.TaskParam;

final class PayClickListener implements View.OnClickListener {
	PayClickListener(PaymentDetailView paymentdetailview) {
		page = paymentdetailview;
	}

	public final void onClick(View view) {
		PayActivity payactivity = (PayActivity) page.getContext();
		// When useCardInput is false a BindingCheckTask runs, otherwise a CardInputTask; each gets
		// a single fresh TaskParam.
		if (!page.session.config.useCardInput) {
			(new BindingCheckTask(payactivity)).execute(new TaskParam[] { new TaskParam() });
			return;
		} else {
			(new CardInputTask(payactivity)).execute(new TaskParam[] { new TaskParam() });
			return;
		}
	}

	final PaymentDetailView page;
}

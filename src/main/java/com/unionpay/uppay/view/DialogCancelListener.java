/*
 * Confirm handler for the cancel dialog: it dismisses the dialog, then has the activity clean up
 * and report a "cancel" result.
 */
package com.unionpay.uppay.view;

import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.widget.ConfirmDialog;

final class DialogCancelListener implements View.OnClickListener {
	DialogCancelListener(PaymentDetailView paymentdetailview,
			ConfirmDialog confirmDialog, PayActivity payactivity) {
		page = paymentdetailview;
		dialog = confirmDialog;
		activity = payactivity;
	}

	public final void onClick(View view) {
		dialog.dismiss();
		activity.cleanUp();
		// Reporting follows cleanUp, so the result is sent only after the activity's cleanup step
		// has run.
		activity.reportResult("cancel");
	}

	final PayActivity activity;
	final ConfirmDialog dialog;
	final PaymentDetailView page;
}

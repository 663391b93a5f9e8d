/*
 * Decline handler for the cancel dialog that only dismisses it, so the user stays on the payment
 * page and nothing is reported.
 */
package com.unionpay.uppay.view;

import android.view.View;

import com.unionpay.uppay.widget.ConfirmDialog;

final class DialogDismissListener implements View.OnClickListener {
	DialogDismissListener(PaymentDetailView paymentdetailview,
			ConfirmDialog confirmDialog) {
		page = paymentdetailview;
		dialog = confirmDialog;
	}

	public final void onClick(View view) {
		dialog.dismiss();
	}

	final ConfirmDialog dialog;
	final PaymentDetailView page;
}

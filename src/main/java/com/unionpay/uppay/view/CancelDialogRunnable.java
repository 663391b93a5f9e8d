/*
 * Runnable form of the cancel prompt, which the payment detail page installs as the activity's
 * back action.
 */
package com.unionpay.uppay.view;

final class CancelDialogRunnable implements Runnable {

    CancelDialogRunnable(PaymentDetailView view) {
        super();
        page = view;
    }

    public final void run() {
        PaymentDetailView.showCancelDialog(page);
    }
    final PaymentDetailView page;
}

/*
 * Click handler that opens the cancel-confirmation dialog for the given payment detail page
 * through its static helper.
 */
package com.unionpay.uppay.view;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    public final void onClick(View v) {
        PaymentDetailView.showCancelDialog(page);
    }

    CancelClickListener(PaymentDetailView view) {
        super();
        page = view;
    }

    final PaymentDetailView page;

}

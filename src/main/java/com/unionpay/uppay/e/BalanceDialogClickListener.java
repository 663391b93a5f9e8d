/*
 * Confirm handler for the balance dialog: it closes the dialog, then puts the repay screen in the
 * paying activity. It reuses the RepayView cached under key 20003 in the shared PayCardState, or
 * creates one and caches it on first use.
 */
package com.unionpay.uppay.e;

import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.util.PayCardState;
import com.unionpay.uppay.util.Utils;
import com.unionpay.uppay.view.RepayView;
import com.unionpay.uppay.widget.MessageDialog;

final class BalanceDialogClickListener implements View.OnClickListener {
    BalanceDialogClickListener(BalanceEnquiryTask task, MessageDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();

        // The task's context must be a PayActivity, or this cast throws ClassCastException.
        PayActivity payActivity = (PayActivity) task.context;

        PayCardState payCardState = Utils.getPaymentState(task.context).payCardState;
        View repayView = payCardState
                .getView(20003);

        if (repayView == null) {
            repayView = new RepayView(payActivity);
            payCardState.putView(20003, repayView);
        }

        payActivity.setContentView(repayView);
    }

    final BalanceEnquiryTask task;

    final MessageDialog dialog;
}

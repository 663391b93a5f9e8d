/*
 * Confirm handler for the SMS-sent dialog: a click dismisses the dialog it was built with, and
 * nothing else happens.
 */
package com.unionpay.uppay.e;

import android.view.View;

import com.unionpay.uppay.widget.MessageDialog;

final class SmsDialogClickListener implements View.OnClickListener {
    SmsDialogClickListener(SmsCodeTask task, MessageDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    final SmsCodeTask task;

    final MessageDialog dialog;
}

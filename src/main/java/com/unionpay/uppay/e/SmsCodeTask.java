/*
 * Sends an SMS verification code to a mobile number off the UI thread. The number arrives as the
 * BusinessData payload. On success the UI step shows the number in a dialog that
 * SmsDialogClickListener closes on confirm, and sets the sent tip on the SmsView that started the
 * request.
 */
package com.unionpay.uppay.e;

import android.content.Context;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.util.Strings;
import com.unionpay.uppay.widget.MessageDialog;
import com.unionpay.uppay.widget.SmsView;

public final class SmsCodeTask extends BaseTask {
    public SmsCodeTask(Context context) {
        super(context);
    }

    @Override
    protected final void onPreExecute() {
        showProgress(Strings.LOADING);

        super.onPreExecute();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        BusinessData businessData = (BusinessData) params[0];

        String mobile = (String) businessData.getData();

        int ret = paymentState.cardReader.sendMobileVerifyCode(mobile);
        // The reader reports failure with -1; any other return value counts as sent.
        if (-1 == ret) {
            setFailed(businessData, true);
        }
        return businessData;
    }

    @Override
    protected final void onPostExecute(Object result) {
        BusinessData businessData = (BusinessData) result;

        dismissProgress();

        if (businessData.hasError()) {
            showError(businessData);
        } else {
            PayActivity payActivity = (PayActivity) context;

            final MessageDialog dialog = new MessageDialog(payActivity);

            dialog.setMessage((String) businessData.getData());
            dialog.setOnConfirmListener(new SmsDialogClickListener(SmsCodeTask.this, dialog));
            dialog.show();

            // The source of the data must be an SmsView, or this cast throws ClassCastException.
            SmsView smsView = (SmsView) businessData
                    .getSource();
            smsView.setTip(Strings.SMS_SENT);
        }

        super.onPostExecute(businessData);
    }
}

/*
 * Runs a card balance enquiry off the UI thread and shows the result message in a dialog. The
 * background step powers on the card reader, sends the enquiry with the PIN carried in the
 * BusinessData, then powers the reader down. The UI step dismisses the progress indicator and then
 * shows either the error or a dialog whose confirm button leads to the repay screen through
 * BalanceDialogClickListener.
 */
package com.unionpay.uppay.e;

import android.content.Context;

import com.unionpay.uppay.model.PaymentState;
import com.unionpay.uppay.util.Strings;
import com.unionpay.uppay.util.Utils;
import com.unionpay.uppay.widget.MessageDialog;

public final class BalanceEnquiryTask extends BaseTask {
    public BalanceEnquiryTask(Context context) {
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

        // If power-on fails, no enquiry is sent and powerDown is not called; the POWER_ON_FAILED
        // message is set on the data after setFailed.
        if (!paymentState.cardReader.powerOn()) {
            setFailed(businessData, false);
            businessData.setMessage(Strings.POWER_ON_FAILED);
        } else {
            String pin = (String) businessData.getData();

            if ((!paymentState.cardReader.balanceEnquiry(paymentState.orderInfo
                    .getOrderData(), paymentState.currentCard.getCardNumber(), pin,
                    Utils.getTerminalInfo(), paymentState.balanceResult))) {
                setFailed(businessData, true);
            }
            // This runs whether or not the enquiry succeeded, so the reader is powered down after
            // every attempt that powered it on.
            paymentState.cardReader.powerDown();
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
            PaymentState paymentState = Utils.getPaymentState(context);

            final MessageDialog dialog = new MessageDialog(context);
            dialog.setContent(paymentState.balanceResult.getMessage());

            dialog.setOnConfirmListener(new BalanceDialogClickListener(this, dialog));
            dialog.show();
        }
        super.onPostExecute(businessData);
    }
}

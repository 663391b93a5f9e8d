/*
 * Checks the SMS code entered for the mobile number held in the shared input data, and on success
 * opens the entry screen for the current card's type. Debit and prepaid cards get the password
 * view, reset and with the keyboard shown; credit cards get the credit card view, refreshed. Each
 * view is taken from PayCardState when cached under 20001 or 20007, and created and cached
 * otherwise.
 */
package com.unionpay.uppay.e;

import android.app.Activity;
import android.content.Context;

import com.unionpay.uppay.util.Strings;
import com.unionpay.uppay.view.BaseCardView;
import com.unionpay.uppay.view.CreditCardView;
import com.unionpay.uppay.view.InputPasswordView;

public final class VerifySmsTask extends BaseTask {
    public VerifySmsTask(Context context) {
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

        // Both values come from paymentState.inputData, not from the BusinessData payload, so they
        // must be set before the task runs; a return of -1 marks failure.
        int ret = paymentState.cardReader.verifySmsCode(
                paymentState.inputData.getMobile(), paymentState.inputData.getSmsCode());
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
            Activity activity = (Activity) context;
            BaseCardView baseCardView = null;

            // The card type is compared ignoring case, so "creditcard" also takes the credit card
            // branch.
            String type = paymentState.currentCard.getCardType();

            if ("DebitCard".equalsIgnoreCase(type)
                    || "PrepaidCard".equalsIgnoreCase(type)) {

                // baseCardView is declared as BaseCardView, so the calls below cast it back to the
                // concrete view type.
                baseCardView = (InputPasswordView) paymentState.payCardState
                        .getView(20001);
                if (baseCardView == null) {
                    baseCardView = new InputPasswordView(context);
                    paymentState.payCardState.putView(
                            20001, baseCardView);
                }
                ((InputPasswordView) baseCardView).resetInput();
                ((InputPasswordView) baseCardView).setKeyboardShown(true);
            } else if ("CreditCard".equalsIgnoreCase(type)) {
                baseCardView = (CreditCardView) paymentState.payCardState
                        .getView(20007);
                if (baseCardView == null) {
                    baseCardView = new CreditCardView(context);
                    paymentState.payCardState.putView(
                            20007,
                            baseCardView);
                }

                ((CreditCardView) baseCardView).refresh();
            }
            activity.setContentView(baseCardView);
        }
    }
}

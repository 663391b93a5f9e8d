/*
 * Decides which payment screen follows the binding check. The background step flags whether the
 * order amount reaches the limit and, when a bound card exists, saves the current card to the card
 * store. The UI step then picks the screen from those flags and the card type, reusing views
 * cached in the shared PayCardState.
 */
package com.unionpay.uppay.e;

import android.content.Context;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.util.LogUtil;
import com.unionpay.uppay.util.Utils;
import com.unionpay.uppay.util.PayCardState;
import com.unionpay.uppay.view.AmountLimitView;
import com.unionpay.uppay.view.BaseCardView;
import com.unionpay.uppay.view.CreditCardView;
import com.unionpay.uppay.view.InputPasswordView;

public final class BindingCheckTask extends BaseTask {
    public BindingCheckTask(Context context) {
        super(context);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        BusinessData businessData = (BusinessData) params[0];

        // The formatted amount must parse as a float, or a NumberFormatException is thrown. With a
        // formatted amount of "100.00" and an amountLimit of 100, overLimit becomes true; "99.99"
        // leaves it false.
        float amount = Float.parseFloat(Utils.formatAmount(paymentState.orderInfo.getAmount()));

        // amounts at or above the limit take the limit page
        paymentState.state.overLimit = amount >= paymentState.amountLimit;

        // Only a card that is already bound is saved; with no bound card the store is left
        // untouched.
        if (!paymentState.state.hasNoBindingCard) {
            LogUtil.log("uppay", "businessData.state.hasNoBindingCard == false");

            paymentState.cardStore.save(paymentState.currentCard);
        }

        return businessData;
    }

    @Override
    protected final void onPostExecute(Object result) {
        BusinessData businessData = (BusinessData) result;

        dismissProgress();

        PayActivity payActivity = (PayActivity) context;

        PayCardState payCardState = Utils.getPaymentState(context).payCardState;

        BaseCardView baseCardView = null;

        // With no bound card, the default view from PayCardState is shown and neither the limit
        // flag nor the card type is consulted.
        if (paymentState.state.hasNoBindingCard) {
            baseCardView = Utils.getPaymentState(context).payCardState.getDefaultView(payActivity);
        } else {
            String type = paymentState.currentCard.getCardType();

            // The limit test comes before the card type, so an over-limit order shows the amount
            // limit view for every card type. Its amount is refreshed through updateAmount before
            // it is shown.
            if (paymentState.state.overLimit)
            {
                AmountLimitView bindCredit = (AmountLimitView) payCardState.getView(20010);
 
                if (bindCredit == null) {
                    bindCredit = new AmountLimitView(payActivity);
                    payCardState.putView(20010, bindCredit);
                }
                bindCredit.updateAmount();

                baseCardView = bindCredit;
            }
            else if ("CreditCard".equalsIgnoreCase(type)) {
                // Credit cards reuse the view cached under 20007, which is refreshed and has its
                // input cleared before it is shown.
                CreditCardView creditCardView = (CreditCardView) payCardState
                        .getView(20007);

                if (creditCardView == null) {
                    creditCardView = new CreditCardView(payActivity);
                    payCardState.putView(20007, creditCardView);
                }
                creditCardView.refresh();
                creditCardView.clearInput();

                baseCardView = creditCardView;
            } else if ("DebitCard".equalsIgnoreCase(type)
                    || "PrepaidCard".equalsIgnoreCase(type)) {
                LogUtil.log("uppay", " current status: binded card & card type is:debit or prepaid");

                LogUtil.log("uppay", "createInputPasswordView() +++");

                // Debit and prepaid cards go to the password view cached under 20001, which is
                // reset and shown with the keyboard open.
                PayCardState cardState = Utils.getPaymentState(context).payCardState;
                InputPasswordView inputPasswordView = (InputPasswordView) cardState
                        .getView(20001);

                if (inputPasswordView == null) {
                    inputPasswordView = new InputPasswordView(
                            payActivity);
                    cardState.putView(
                            20001,
                            inputPasswordView);
                }

                inputPasswordView.resetInput();
                inputPasswordView.setKeyboardShown(true);

                LogUtil.log("uppay", "createInputPasswordView() ---");

                baseCardView = inputPasswordView;
            }
        }
        payActivity.setContentView(baseCardView);

        super.onPostExecute(businessData);
    }
}

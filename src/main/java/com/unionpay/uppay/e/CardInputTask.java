/*
 * Makes the first card in the shared card list the current card, then shows the password entry
 * view. The view is reused from the entry cached under 20001 in PayCardState, or created and
 * cached. Each time the view is displayed, its input is reset and the keyboard is shown.
 */
package com.unionpay.uppay.e;

import android.app.Activity;
import android.content.Context;

import com.unionpay.uppay.model.CardInfo;
import com.unionpay.uppay.util.LogUtil;
import com.unionpay.uppay.util.PayCardState;
import com.unionpay.uppay.util.Utils;
import com.unionpay.uppay.view.InputPasswordView;

public final class CardInputTask extends BaseTask {
    public CardInputTask(Context context) {
        super(context);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        BusinessData businessData = (BusinessData) params[0];

        // The card list must hold at least one entry, and its first entry must be a CardInfo; an
        // empty list makes get(0) throw.
        paymentState.currentCard = ((CardInfo) paymentState.cardList.get(0));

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

            LogUtil.log("uppay", "createInputPasswordView +++");

            PayCardState cardState = Utils.getPaymentState(context).payCardState;
            InputPasswordView inputPasswordView = (InputPasswordView) cardState
                    .getView(20001);

            if (inputPasswordView == null) {
                inputPasswordView = new InputPasswordView(context);
                cardState.putView(20001,
                        inputPasswordView);
            }

            // The cached view may still hold input from an earlier visit, so it is reset before
            // being shown again.
            inputPasswordView.resetInput();
            inputPasswordView.setKeyboardShown(true);

            LogUtil.log("uppay", "createInputPasswordView ---");

            activity.setContentView(inputPasswordView);
        }
    }
}

/*
 * Loads the credit, debit and prepaid bank lists from the card reader, then shows a bank list
 * screen. The background step stores the lists on the shared payment state. The UI step shows a
 * newly built BankListView unless the data carries an error.
 */
package com.unionpay.uppay.e;

import android.content.Context;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.util.Utils;
import com.unionpay.uppay.view.BankListView;

import java.util.Arrays;

public final class CardBankListTask extends BaseTask {
    public CardBankListTask(Context context) {
        super(context);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        BusinessData businessData = (BusinessData) params[0];

        // The lists are fetched only while no view is cached under 20006; once one is cached, the
        // lists already on the payment state are kept.
        BankListView bindCreditView = (BankListView) Utils.getPaymentState(context).payCardState
                .getView(20006);
        if (bindCreditView == null) {
            // A null array from the reader leaves the matching list field unchanged rather than
            // clearing it. Each non-null array is wrapped by Arrays.asList, which gives a
            // fixed-size list backed by the array.
            String[] bankList = paymentState.cardReader.getCreditCardBankList();

            // init bank card list
            if (bankList != null) {
                paymentState.creditCardBanks = Arrays.asList(bankList);
            }

            bankList = paymentState.cardReader.getDebitCardBankList();
            if (bankList != null) {
                paymentState.debitCardBanks = Arrays.asList(bankList);
            }

            bankList = paymentState.cardReader.getPrepaidCardBankList();
            if (bankList != null) {
                paymentState.prepaidCardBanks = Arrays.asList(bankList);
            }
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

            // show bank list
            BankListView bankListView = new BankListView(payActivity);

            payActivity.setContentView(bankListView);
        }

        super.onPostExecute(businessData);
    }
}

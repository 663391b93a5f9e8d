/*
 * Requests card details for an entered card number, then moves to the screen that matches the card
 * type. The background step sends the number with the mobile number and SMS code from the shared
 * input data. On success it builds a CardInfo from the reader's type, bank name and logo, and that
 * CardInfo becomes the current card. The UI step shows the password view for debit or prepaid
 * cards and the credit card view for credit cards, clearing earlier sensitive input on the payment
 * state.
 */
package com.unionpay.uppay.e;

import android.content.Context;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.model.CardInfo;
import com.unionpay.uppay.util.ErrorCode;
import com.unionpay.uppay.util.PayCardState;
import com.unionpay.uppay.util.Strings;
import com.unionpay.uppay.util.Utils;
import com.unionpay.uppay.view.BaseCardView;
import com.unionpay.uppay.view.CreditCardView;
import com.unionpay.uppay.view.InputPasswordView;

import java.io.FileOutputStream;

public final class CardInfoRequestTask extends BaseTask {
	public CardInfoRequestTask(Context context) {
		super(context);
	}

	@Override
	protected final void onPreExecute() {
		showProgress(Strings.LOADING);

		super.onPreExecute();
	}

	/**
	 * When the reader returns a bank logo, it is written to a private app file named from the
	 * third and fourth digits plus the last four digits. For "6222021234567890" that gives "22" +
	 * "7890" + ".dat" = "227890.dat". The number must have at least four characters, or substring
	 * throws outside the try block. Write failures are only printed, and the file name is still
	 * recorded in the CardInfo.
	 */
	private CardInfo buildCardInfo(String cardNumber) {

		String fileName = null;
		String cardDescription = null;
		String cardType = paymentState.cardReader.getCardType();
		String bankName = paymentState.cardReader.getBankName();
		byte[] bankLogo = paymentState.cardReader.getBankLogo();

		if (bankLogo != null) {
			fileName = cardNumber.substring(2, 4)
					+ cardNumber.substring(cardNumber.length() - 4) + ".dat";

			try {
				FileOutputStream out = context.openFileOutput(fileName,
						Context.MODE_PRIVATE);
				try {
					out.write(bankLogo);
				} finally {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return new CardInfo(0, bankName, cardNumber, cardType, fileName,
				cardDescription);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		BusinessData businessData = (BusinessData) params[0];

		String cardNumber = (String) businessData.getData();

		// A status of -1 marks the request as failed; any other value counts as success.
		int status = paymentState.cardReader.requestCardInfo(cardNumber,
				paymentState.inputData.getMobile(), paymentState.inputData.getSmsCode());
		if (status == -1) {
			setFailed(businessData, true);
		} else {
			CardInfo cardInfo = buildCardInfo(cardNumber);
			if (cardInfo != null) {
				paymentState.currentCard = cardInfo;
			}
		}
		return businessData;
	}

	@Override
	protected final void onError(BusinessData businessData) {
		PayCardState cardState = Utils.getPaymentState(context).payCardState;
		// A payment-amount-limit error shows the amount limit view instead of going through the
		// base error handling.
		if (businessData.getErrorCode() == ErrorCode.OPERATION_PAYAMOUNT_LIMITED.code) {
			showAmountLimitView(cardState);
		} else {
			super.onError(businessData);
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		BusinessData businessData = (BusinessData) result;

		dismissProgress();

		if (businessData.hasError()) {
			showError(businessData);
		} else {
			PayActivity payActivity = (PayActivity) context;
			PayCardState payCardState = Utils.getPaymentState(context).payCardState;
			BaseCardView baseCardView = null;
			String type = paymentState.currentCard.getCardType();

			// The card types are matched ignoring case, as in the other tasks.
			if ("DebitCard".equalsIgnoreCase(type)
					|| "PrepaidCard".equalsIgnoreCase(type)) {
				InputPasswordView accountInfoView = (InputPasswordView) payCardState
						.getView(20001);
				if (accountInfoView == null) {
					accountInfoView = new InputPasswordView(payActivity);
					payCardState
							.putView(20001,
									accountInfoView);
				}
				accountInfoView.resetInput();
				accountInfoView.setKeyboardShown(true);
				baseCardView = accountInfoView;
				// The PIN and ID number left from an earlier attempt are cleared before the
				// password view is set as content.
				paymentState.inputData.setPin(null);
				paymentState.inputData.setIdNumber(null);
			} else if ("CreditCard".equalsIgnoreCase(type)) {
				CreditCardView bindCreditView = (CreditCardView) payCardState
						.getView(20007);
				if (bindCreditView == null) {
					bindCreditView = new CreditCardView(payActivity);
					payCardState.putView(20007,
							bindCreditView);
				}
				bindCreditView.refresh();
				bindCreditView.clearInput();
				baseCardView = bindCreditView;
				paymentState.inputData.setCvn(null);
			}
			payActivity.setContentView(baseCardView);
		}
		super.onPostExecute(businessData);
	}
}

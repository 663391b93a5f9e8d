/*
 * Switches the activity to the cached card payment page for the card selected in this page's list.
 * That card is recorded in the shared payment state first.
 */
package com.unionpay.uppay.view;

import android.app.Activity;

import com.unionpay.uppay.model.CardInfo;
import com.unionpay.uppay.model.PaymentState;
import com.unionpay.uppay.util.Utils;

final class ShowPageRunnable implements Runnable {
	ShowPageRunnable(PageBase pagebase) {
		page = pagebase;
	}

	public final void run() {
		Activity activity = (Activity) page.getContext();
		PaymentState paymentstate = Utils.getState(activity);
		int i = page.cardList.getSelectedIndex();
		CardPayPage componentview = (CardPayPage) Utils.getState(activity).viewCache.getView(20001);
		// The chosen entry is stored before reset and activation, so the payment page is prepared
		// after the state already holds the selected card.
		paymentstate.sideCells = (CardInfo) paymentstate.items.get(i);
		componentview.reset();
		componentview.setActive(true);
		activity.setContentView(componentview);
	}

	final PageBase page;
}

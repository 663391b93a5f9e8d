/*
 * Displays a single text line made of a label, the merchant remaining amount from the payment
 * state formatted by Utils.formatAmount, and a unit. The constructor fills it once, so
 * refreshAmount must be called again to show a later value.
 */
package com.unionpay.uppay.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.unionpay.uppay.util.Strings;
import com.unionpay.uppay.util.Utils;

// 剩余金额
public final class RemainingAmountView extends LinearLayout {
	private int textColor = 0xFF393939;
	
	private CellText amountView;

	public RemainingAmountView(Context paramContext) {
		super(paramContext);
		
		//剩余金额
		amountView = new CellText(paramContext, Strings.amountTextSize, textColor, "");
		LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		amountView.setLayoutParams(tp);
		this.addView(amountView);
		
		refreshAmount();
	}

	// 刷新金额
	public final void refreshAmount() {		
		
		String remainingAmt = Utils.formatAmount(Utils
		.getPaymentState(this.getContext()).orderInfo.getMerchantRemainingAmount());
		amountView.setText(Strings.remainingAmountLabel + remainingAmt + Strings.amountUnit);
	}
}

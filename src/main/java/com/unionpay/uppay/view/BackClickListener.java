/*
 * Forwards a click to handleBack on the page's context, which must be a PayActivity or the cast
 * throws.
 */
package com.unionpay.uppay.view;

import android.view.View;

import com.unionpay.uppay.PayActivity;

final class BackClickListener implements View.OnClickListener {
	BackClickListener(PageBase pagebase) {
		page = pagebase;
	}

	public final void onClick(View view) {
		((PayActivity) page.getContext()).handleBack();
	}

	final PageBase page;
}

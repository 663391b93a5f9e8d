package com.ixrozo.extralib.actvity;

import android.app.Activity;
import android.content.Intent;

import com.ixrozo.extralib.pay.PayListener;

/**
 * The payment's result ("success", "fail" or "cancel") goes to the pay screen as a "pay_result"
 * result, and a purchase made tells the record screen with "Shop.UpdateComplete".
 */
final class ShopPayCallback implements PayListener {

	private final BaseShopPayActivity activity;

	ShopPayCallback(BaseShopPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayResult(String result) {
		activity.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("pay_result", result));
		if ("success".equals(result)) {
			activity.sendBroadcast(new Intent("Shop.UpdateComplete"));
		}
	}
}

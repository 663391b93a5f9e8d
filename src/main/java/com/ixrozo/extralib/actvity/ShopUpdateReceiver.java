package com.ixrozo.extralib.actvity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** "Shop.Update": the shop list is requested again. */
final class ShopUpdateReceiver extends BroadcastReceiver {

	private final BaseShopActivity activity;

	ShopUpdateReceiver(BaseShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.requestShopList();
	}
}

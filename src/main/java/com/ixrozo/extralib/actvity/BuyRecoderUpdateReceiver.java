package com.ixrozo.extralib.actvity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** "Shop.UpdateComplete": a purchase finished, so the shop list screen is told to reload. */
final class BuyRecoderUpdateReceiver extends BroadcastReceiver {

	private final BaseShopBuyRecoderActivity activity;

	BuyRecoderUpdateReceiver(BaseShopBuyRecoderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.sendUpdateBroadcast();
	}
}

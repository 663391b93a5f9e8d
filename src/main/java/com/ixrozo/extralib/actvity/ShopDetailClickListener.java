package com.ixrozo.extralib.actvity;

import android.content.Intent;
import android.view.View;

/**
 * Detail clicks: add or change the address opens the address screen; buy opens the pay screen
 * with the shop and the saved address.
 */
final class ShopDetailClickListener implements View.OnClickListener {

	private final BaseShopDetailActivity activity;

	ShopDetailClickListener(BaseShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.buyView) {
			Intent intent = new Intent(activity, activity.getPayActivity());
			intent.putExtra("shop", activity.shop);
			intent.putExtra("address", activity.address);
			activity.startActivity(intent);
		} else {
			activity.startActivity(new Intent(activity, ShopAddressActivity.class));
		}
	}
}

package com.ixrozo.extralib.actvity;

import android.content.Intent;
import android.view.View;

import com.ixrozo.extralib.ResStrings;
import com.ixrozo.extralib.data.RecordRepository;
import com.ixrozo.extralib.model.Address;

/**
 * Pay submits the order for the shop and its address (none yet: the address screen opens first);
 * select address opens the address screen.
 */
final class ShopPayClickListener implements View.OnClickListener {

	private final BaseShopPayActivity activity;

	ShopPayClickListener(BaseShopPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.address == null) {
			activity.address = Address.getSaved();
		}
		if (v != activity.payButton || activity.address == null) {
			activity.startActivity(new Intent(activity, ShopAddressActivity.class));
			return;
		}
		activity.showProgress(activity.getString(ResStrings.shop_paying));
		RecordRepository.submitOrder(activity.shop, activity.address, activity.paymentListener);
	}
}

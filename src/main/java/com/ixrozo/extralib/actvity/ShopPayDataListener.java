package com.ixrozo.extralib.actvity;

import android.text.TextUtils;

import com.ixrozo.extralib.data.RecordRepository;
import com.ixrozo.extralib.data.ShopDataListener;

/** The order was placed: pay for it; a failed order shows its message. */
final class ShopPayDataListener implements ShopDataListener {

	private final BaseShopPayActivity activity;

	ShopPayDataListener(BaseShopPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestFinished(String error) {
		activity.dismissProgress();
		if (TextUtils.isEmpty(error)) {
			RecordRepository.pay(activity.payCallback);
		} else {
			activity.showToast(error);
		}
	}
}

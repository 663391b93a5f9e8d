package com.ixrozo.extralib.actvity;

import com.ixrozo.extralib.data.RecordRepository;
import com.ixrozo.extralib.data.ShopDataListener;
import com.ixrozo.extralib.fragment.ShopFragment;

/** The shop list arrived (or failed): refill both pages and stop their refresh. */
final class ShopDataListenerImpl implements ShopDataListener {

	private final BaseShopActivity activity;

	ShopDataListenerImpl(BaseShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestFinished(String error) {
		activity.shopList = RecordRepository.getShopList();
		if (activity.shopList != null) {
			activity.refreshFragments();
		}
		for (Object o : activity.fragments) {
			((ShopFragment) o).onRequestFinished(error);
		}
	}
}

package com.ixrozo.extralib.fragment;

import com.ixrozo.extralib.actvity.BaseShopActivity;
import com.ixrozo.extralib.view.pull.OnRefreshListener;

/** Pulling the shop list requests it again. */
final class ShopRefreshListener implements OnRefreshListener {

	private final ShopFragment fragment;

	ShopRefreshListener(ShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		ShopFragment.markLoading(fragment);
		((BaseShopActivity) fragment.getActivity()).requestShopList();
	}
}

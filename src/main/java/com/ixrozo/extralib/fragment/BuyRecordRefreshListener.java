package com.ixrozo.extralib.fragment;

import com.ixrozo.extralib.data.RecordRepository;
import com.ixrozo.extralib.view.pull.OnRefreshListener;

/** Pulling the purchase list requests the records again. */
final class BuyRecordRefreshListener implements OnRefreshListener {

	private final ShopBuyRecoderFragment fragment;

	BuyRecordRefreshListener(ShopBuyRecoderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		ShopBuyRecoderFragment.markLoading(fragment);
		RecordRepository.requestRecoders(fragment);
	}
}

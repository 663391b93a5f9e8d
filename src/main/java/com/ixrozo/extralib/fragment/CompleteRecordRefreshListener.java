package com.ixrozo.extralib.fragment;

import com.ixrozo.extralib.data.RecordRepository;
import com.ixrozo.extralib.view.pull.OnRefreshListener;

/** Pulling the purchase list requests the records again. */
final class CompleteRecordRefreshListener implements OnRefreshListener {

	private final ShopCompleteRecoderFragment fragment;

	CompleteRecordRefreshListener(ShopCompleteRecoderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		ShopCompleteRecoderFragment.markLoading(fragment);
		RecordRepository.requestRecoders(fragment);
	}
}

package com.ixrozo.extralib.actvity;

import android.view.View;

/** A tab click shows the page of the same index. */
final class BuyRecoderClickListener implements View.OnClickListener {

	private final BaseShopBuyRecoderActivity activity;

	BuyRecoderClickListener(BaseShopBuyRecoderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(activity.tabViews.indexOf(v));
	}
}

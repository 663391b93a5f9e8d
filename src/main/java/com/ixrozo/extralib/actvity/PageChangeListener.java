package com.ixrozo.extralib.actvity;

import android.support.v4.view.ViewPager;

/** The selected page selects the tab of the same index. */
final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	private final BaseShopActivity activity;

	PageChangeListener(BaseShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
	}
}

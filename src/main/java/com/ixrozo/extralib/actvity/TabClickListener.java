package com.ixrozo.extralib.actvity;

import android.view.View;

/** A tab click shows the page of the same index. */
final class TabClickListener implements View.OnClickListener {

	private final BaseShopActivity activity;

	TabClickListener(BaseShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(activity.tabViews.indexOf(v));
	}
}

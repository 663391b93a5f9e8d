package com.ixrozo.extralib.actvity;

import android.view.View;

import com.ixrozo.extralib.ResIds;

/**
 * Header clicks: back closes the screen, any other header view goes to the screen's onViewClick.
 */
final class HeaderClickListener implements View.OnClickListener {

	private final BaseActivity activity;

	HeaderClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResIds.back) {
			activity.finish();
		} else {
			activity.onViewClick(v);
		}
	}
}

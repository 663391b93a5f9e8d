package com.ixrozo.extralib.actvity;

import android.view.View;

import cn.dm.android.e_2;

import com.ixrozo.ads.AdsManager;

/**
 * The first wall button opens the ixrozo offer wall, the second the Domob offer wall.
 */
final class WallClickListener implements View.OnClickListener {

	private final BaseWallActivity activity;

	WallClickListener(BaseWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.firstButton) {
			AdsManager.getInstance().start(activity);
		} else if (v == activity.secondButton) {
			e_2.b(activity);
		}
	}
}

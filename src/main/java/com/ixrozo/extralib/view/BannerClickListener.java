package com.ixrozo.extralib.view;

import android.view.View;

/** A click on a banner page goes to the banner's listener, if one is set. */
final class BannerClickListener implements View.OnClickListener {

	private final BannerView banner;

	BannerClickListener(BannerView banner) {
		this.banner = banner;
	}

	@Override
	public void onClick(View v) {
		if (banner.listener != null) {
			banner.listener.onBannerClick(((Integer) v.getTag()).intValue());
		}
	}
}

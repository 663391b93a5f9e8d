package com.ixrozo.extralib.view;

/** Told which banner page (0-based, real pages only) was clicked. */
public interface BannerListener {
	void onBannerClick(int position);
}

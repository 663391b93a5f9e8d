package com.ixrozo.extralib.view;

/** Moves the banner one page on, then lets the next auto-scroll be scheduled. */
final class AutoScrollTask implements Runnable {

	private final BannerView banner;

	AutoScrollTask(BannerView banner) {
		this.banner = banner;
	}

	@Override
	public void run() {
		BannerView.clearScheduled(banner);
		banner.viewPager.setCurrentItem(banner.viewPager.getCurrentItem() + 1);
	}
}

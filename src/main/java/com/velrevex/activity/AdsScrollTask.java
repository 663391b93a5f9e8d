package com.velrevex.activity;

/**
 * 图片广告轮播：翻到下一张并移动轮播点，3 秒后再翻
 */
final class AdsScrollTask implements Runnable {
	final AdsActivity activity;

	AdsScrollTask(AdsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.dotImages == null || activity.dotImages.length == 0) {
			return;
		}
		activity.flipper.showNext();
		activity.dotImages[activity.pageIndex].setEnabled(true);
		activity.pageIndex = activity.flipper.getDisplayedChild();
		activity.dotImages[activity.pageIndex].setEnabled(false);
		activity.handler.postDelayed(this, 3000L);
	}
}

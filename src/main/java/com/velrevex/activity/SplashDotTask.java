package com.velrevex.activity;

/**
 * 启动页加载动画的一步：显示下一组点
 */
final class SplashDotTask implements Runnable {
	final SplashActivity activity;

	SplashDotTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.dotIndex = (activity.dotIndex + 1) % SplashActivity.loadingDots.length;
		activity.dotView.setText(SplashActivity.loadingDots[activity.dotIndex]);
	}
}

package com.velrevex.activity;

/**
 * 启动页加载动画：每 0.5 秒走一步，直到页面关闭
 */
final class SplashAnimationTask implements Runnable {
	final SplashActivity activity;
	private final Runnable step;

	SplashAnimationTask(SplashActivity activity) {
		this.activity = activity;
		this.step = new SplashDotTask(activity);
	}

	@Override
	public final void run() {
		if (activity.isFinishing()) {
			return;
		}
		step.run();
		activity.timeoutHandler.postDelayed(this, 500L);
	}
}

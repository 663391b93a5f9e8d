package com.velrevex.activity;

/**
 * 每秒更新呼叫计时，并倒数返回键被屏蔽的次数
 */
final class CallTimeRunnable implements Runnable {
	final CallingActivity activity;
	private int seconds;

	CallTimeRunnable(CallingActivity callingActivity) {
		activity = callingActivity;
	}

	@Override
	public final void run() {
		activity.callTimeView.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
		seconds++;
		if (activity.maxBackTryTimes > 0) {
			activity.maxBackTryTimes--;
		}
		activity.handler.postDelayed(this, 1000L);
	}
}

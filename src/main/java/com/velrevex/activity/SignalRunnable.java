package com.velrevex.activity;

import android.widget.ImageView;

/**
 * 信号动画：依次点亮 linState 中的图片
 */
final class SignalRunnable implements Runnable {
	final CallingActivity activity;
	private final ImageView[] images;
	private final int count;
	private int index;

	SignalRunnable(CallingActivity callingActivity, ImageView[] images, int count) {
		activity = callingActivity;
		this.images = images;
		this.count = count;
	}

	@Override
	public final void run() {
		for (int i = 0; i < count; i++) {
			images[i].setSelected(i == index);
			images[i].setImageAlpha(i == index ? 255 : 80);
		}
		index = (index + 1) % count;
		activity.handler.postDelayed(this, 300L);
	}
}

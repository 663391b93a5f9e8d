package com.velrevex.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * 拨号盘显示动画开始时显示拨号盘，隐藏动画结束时隐藏
 */
final class KeypadAnimationListener implements Animation.AnimationListener {
	final KeypadActivity activity;
	private final boolean show;

	KeypadAnimationListener(KeypadActivity keypadActivity, boolean show) {
		activity = keypadActivity;
		this.show = show;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		if (show) {
			activity.dialPad.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.dialPad.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}

package com.ixrozo.extralib.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Agrees to a scroll only when it is more vertical than horizontal. */
final class GestureListener extends GestureDetector.SimpleOnGestureListener {

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return Math.abs(distanceY) > Math.abs(distanceX);
	}
}

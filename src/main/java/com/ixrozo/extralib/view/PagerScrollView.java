/*
 * Scroll view that takes over a touch gesture only when both the normal interception test and a
 * gesture detector claim it, and draws no fading edges.
 */
package com.ixrozo.extralib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class PagerScrollView extends ScrollView {

	private GestureDetector gestureDetector;

	public PagerScrollView(Context context) {
		super(context);
		init();
	}

	public PagerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PagerScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		gestureDetector = new GestureDetector(getContext(),
				new GestureListener());
		setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The detector only sees events the scroll view already wants to intercept, because &&
		// short-circuits.
		return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}
}

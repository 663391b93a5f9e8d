package com.ixrozo.extralib.view;

import android.content.Context;
import android.widget.Scroller;

/** The pager's scroller, with a fixed page-change duration of 500 ms. */
final class FixedScroller extends Scroller {

	FixedScroller(ScrollViewPager pager, Context context) {
		super(context);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, 500);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, 500);
	}
}

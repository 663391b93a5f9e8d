package com.ixrozo.extralib.view;

import android.content.Context;
import android.widget.Scroller;

/** The pager's scroller, with a fixed page-change duration: the pager's scrollDuration (500 ms). */
final class FixedScroller extends Scroller {

	private final ScrollViewPager pager;

	FixedScroller(ScrollViewPager pager, Context context) {
		super(context);
		this.pager = pager;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, pager.scrollDuration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, pager.scrollDuration);
	}
}

/*
 * ViewPager that swaps its private scroller for a FixedScroller by reflection at construction; on
 * any failure it prints the stack trace and keeps the stock scroller.
 */
package com.ixrozo.extralib.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.lang.reflect.Field;

public class ScrollViewPager extends ViewPager {

	final int scrollDuration = 500;

	public ScrollViewPager(Context context) {
		super(context);
		replaceScroller(context);
	}

	public ScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		replaceScroller(context);
	}

	private void replaceScroller(Context context) {
		try {
			FixedScroller scroller = new FixedScroller(this, context);
			// Depends on the ViewPager class keeping a private field named mScroller.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(this, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

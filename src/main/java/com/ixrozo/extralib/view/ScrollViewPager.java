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

	/**
	 * Swaps ViewPager's private mScroller field for a FixedScroller by reflection.
	 */
	private void replaceScroller(Context context) {
		try {
			FixedScroller localFixedScroller = new FixedScroller(this, context);
			Class localClass = ViewPager.class;
			Field localField = localClass.getDeclaredField("mScroller");
			localField.setAccessible(true);
			localField.set(this, localFixedScroller);
		} catch (Exception localException) {
			// If the field is missing or cannot be set, the error is only printed and the default
			// scroller stays.
			localException.printStackTrace();
		}
	}
}

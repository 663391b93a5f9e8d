/*
 * Auto-scrolling image banner built on a ScrollViewPager, with a row of page indicators over its
 * bottom edge. With several images, setData adds a copy of the last image in front and of the
 * first at the end; when a drag starts or scrolling settles on one of these copies, the pager
 * jumps without animation to the matching real page. A Handler posts the auto-scroll task three
 * seconds ahead, and the scheduled flag stops startAutoScroll from posting again while a post is
 * pending; touches, detaching and visibility changes cancel or restart it.
 */
package com.ixrozo.extralib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrozo.extralib.DimenRes;
import com.ixrozo.extralib.DrawableRes;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends RelativeLayout implements ViewPager.OnPageChangeListener,
		View.OnTouchListener {

	private Handler handler;
	private Runnable autoScrollTask;
	ViewPager viewPager;
	/**
	 * Holds the page count given to the adapter, so after padding it is the image count plus two.
	 */
	int pageCount;
	private LinearLayout indicatorLayout;
	boolean scheduled;
	private Context context;
	private Resources resources;
	BannerListener listener;
	OnClickListener clickListener;

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		handler = new Handler();
		autoScrollTask = new AutoScrollTask(this);
		clickListener = new BannerClickListener(this);
		resources = context.getResources();
		viewPager = new ScrollViewPager(this.context);
		addView(viewPager);
		viewPager.setOnPageChangeListener(this);
		viewPager.setOnTouchListener(this);
	}

	/**
	 * Maps the padded ends onto real pages: with three images pageCount is five, position 0
	 * becomes 3 (the real last image) and position 4 becomes 1 (the real first image); other
	 * positions are returned unchanged.
	 */
	private int wrapPosition(int position) {
		if (position == 0)
			position = -2 + this.pageCount;
		else if (position == -1 + this.pageCount)
			position = 1;

		return position;
	}

	private void initIndicators() {
		if (this.indicatorLayout != null)
			removeView(this.indicatorLayout);
		this.indicatorLayout = new LinearLayout(this.context);
		this.indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.bottomMargin = this.resources
				.getDimensionPixelSize(DimenRes.indicator_bottom_margin);
		layoutParams.addRule(ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(CENTER_HORIZONTAL, TRUE);
		addView(this.indicatorLayout, layoutParams);
		LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		indicatorParams.leftMargin = this.resources
				.getDimensionPixelSize(DimenRes.indicator_spacing);
		indicatorParams.rightMargin = this.resources
				.getDimensionPixelSize(DimenRes.indicator_spacing);
		// Adds one indicator per page; this runs before padding, so pageCount here is still the
		// image count.
		for (int i = 0;; i++) {
			if (i >= this.pageCount)
				return;
			this.indicatorLayout.addView(new ImageView(this.context),
					indicatorParams);
		}
	}

	final void startAutoScroll() {
		if ((this.pageCount > 1) && (!this.scheduled)) {
			this.handler.postDelayed(this.autoScrollTask, 3000L);
			this.scheduled = true;
		}
	}

	static void clearScheduled(BannerView view) {
		view.scheduled = false;
	}

	private void stopAutoScroll() {
		if (this.scheduled) {
			this.handler.removeCallbacks(this.autoScrollTask);
			this.scheduled = false;
		}
	}

	public final void setData(List images) {
		// Cancels the pending scroll first so it does not fire while the adapter is being
		// replaced.
		stopAutoScroll();
		if (images != null) {
			ArrayList urls = new ArrayList();
			urls.addAll(images);
			this.pageCount = urls.size();
			// One image gets no padding and no indicator row; images A, B, C become C, A, B, C, A.
			if (this.pageCount > 1) {
				// Each call replaces the indicator layout with a new one.
				initIndicators();
				String first = (String) urls.get(0);
				String last = (String) urls.get(-1 + this.pageCount);
				urls.add(first);
				urls.add(0, last);
				this.pageCount = urls.size();
			}
			this.viewPager.setAdapter(new BannerPagerAdapter(
					this, this.context, urls));
			// Page 1 is the first real image; page 0 would be the padded copy of the last one.
			if (this.pageCount > 1)
				this.viewPager.setCurrentItem(1, false);
		}
		startAutoScroll();
	}

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startAutoScroll();
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopAutoScroll();
	}

	public void onPageScrollStateChanged(int state) {
		// Wrapping is checked when a drag starts and when scrolling stops, so the jump happens
		// while the pager is not animating.
		if ((state == ViewPager.SCROLL_STATE_DRAGGING)
				|| (state == ViewPager.SCROLL_STATE_IDLE)) {
			int current = this.viewPager.getCurrentItem();
			int target = wrapPosition(current);
			if (target != current)
				this.viewPager.setCurrentItem(target, false);
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {
		int count = this.indicatorLayout.getChildCount();
		// Subtracting one turns a pager position into an indicator index: with three images,
		// position 4 wraps to 1 and lights indicator 0.
		int selected = -1 + wrapPosition(position);
		int i = 0;
		while (true) {
			if (i >= count) {
				startAutoScroll();
				return;
			}
			ImageView indicator = (ImageView) this.indicatorLayout
					.getChildAt(i);
			if (i == selected)
				indicator.setImageResource(DrawableRes.indicator_selected);
			else
				indicator.setImageResource(DrawableRes.indicator_normal);
			i++;
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			stopAutoScroll();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_OUTSIDE:
			startAutoScroll();
			break;
		}
		// Returning false leaves the touch to the pager so dragging still works; this listener
		// only pauses auto-scroll on move and resumes it on release, cancel or outside.
		return false;
	}

	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if ((visibility == View.INVISIBLE) || (visibility == View.GONE))
			stopAutoScroll();
		else
			startAutoScroll();
	}

	public void setVisibility(int visibility) {
		if (getVisibility() != visibility) {
			super.setVisibility(visibility);
			if ((visibility == View.INVISIBLE) || (visibility == View.GONE))
				stopAutoScroll();
			else
				startAutoScroll();
		}
	}
}

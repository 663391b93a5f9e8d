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

/**
 * Endless banner: with more than one page, the last page is copied to the front and the first to
 * the end, and landing on a copy jumps to the real page.
 */
public class BannerView extends RelativeLayout implements ViewPager.OnPageChangeListener,
		View.OnTouchListener {

	private Handler handler;
	private Runnable autoScrollTask;
	ViewPager viewPager;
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
	 * With 3 real pages the padded list has 5 items: index 0 maps to 3 and index 4 maps to 1.
	 */
	private int wrapPosition(int paramInt) {
		if (paramInt == 0)
			paramInt = -2 + this.pageCount;
		else if (paramInt == -1 + this.pageCount)
			paramInt = 1;

		return paramInt;
	}

	private void initIndicators() {
		if (this.indicatorLayout != null)
			removeView(this.indicatorLayout);
		this.indicatorLayout = new LinearLayout(this.context);
		this.indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams localLayoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		localLayoutParams1.bottomMargin = this.resources
				.getDimensionPixelSize(DimenRes.indicator_bottom_margin);
		localLayoutParams1.addRule(ALIGN_PARENT_BOTTOM);
		localLayoutParams1.addRule(CENTER_HORIZONTAL, TRUE);
		addView(this.indicatorLayout, localLayoutParams1);
		LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams2.leftMargin = this.resources
				.getDimensionPixelSize(DimenRes.indicator_spacing);
		localLayoutParams2.rightMargin = this.resources
				.getDimensionPixelSize(DimenRes.indicator_spacing);
		// One indicator per real page; pageCount has not been padded yet when this runs.
		for (int i = 0;; i++) {
			if (i >= this.pageCount)
				return;
			this.indicatorLayout.addView(new ImageView(this.context),
					localLayoutParams2);
		}
	}

	/**
	 * The scheduled flag keeps more than one pending task from being posted.
	 */
	final void startAutoScroll() {
		if ((this.pageCount > 1) && (!this.scheduled)) {
			this.handler.postDelayed(this.autoScrollTask, 3000L);
			this.scheduled = true;
		}
	}

	/**
	 * Lets the auto-scroll task clear the flag after it runs, so the next call to startAutoScroll
	 * can post again.
	 */
	static void clearScheduled(BannerView view) {
		view.scheduled = false;
	}

	private void stopAutoScroll() {
		if (this.scheduled) {
			this.handler.removeCallbacks(this.autoScrollTask);
			this.scheduled = false;
		}
	}

	/**
	 * Items must be Strings. A null list keeps the old adapter.
	 */
	public final void setData(List paramList) {
		stopAutoScroll();
		if (paramList != null) {
			ArrayList localArrayList = new ArrayList();
			localArrayList.addAll(paramList);
			this.pageCount = localArrayList.size();
			if (this.pageCount > 1) {
				// Each call replaces the indicator layout with a new one.
				initIndicators();
				String str1 = (String) localArrayList.get(0);
				String str2 = (String) localArrayList.get(-1 + this.pageCount);
				localArrayList.add(str1);
				localArrayList.add(0, str2);
				this.pageCount = localArrayList.size();
			}
			BannerPagerAdapter localBannerPagerAdapter = new BannerPagerAdapter(
					this, this.context, localArrayList);
			this.viewPager.setAdapter(localBannerPagerAdapter);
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

	public void onPageScrollStateChanged(int paramInt) {
		// The jump happens once the pager is idle or the user starts dragging, so the swap to the
		// real page is not animated.
		if ((paramInt == ViewPager.SCROLL_STATE_DRAGGING)
				|| (paramInt == ViewPager.SCROLL_STATE_IDLE)) {
			int i = this.viewPager.getCurrentItem();
			int j = wrapPosition(i);
			if (j != i)
				this.viewPager.setCurrentItem(j, false);
		}
	}

	public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
	}

	public void onPageSelected(int paramInt) {
		int i = this.indicatorLayout.getChildCount();
		// Padded index 1 is indicator 0; with 3 real pages, index 4 maps to 1, which gives
		// indicator 0.
		int j = -1 + wrapPosition(paramInt);
		int k = 0;
		while (true) {
			if (k >= i) {
				startAutoScroll();
				return;
			}
			ImageView localImageView = (ImageView) this.indicatorLayout
					.getChildAt(k);
			if (k == j)
				localImageView.setImageResource(DrawableRes.indicator_selected);
			else
				localImageView.setImageResource(DrawableRes.indicator_normal);
			k++;
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		switch (paramMotionEvent.getAction()) {
		case MotionEvent.ACTION_MOVE:
			stopAutoScroll();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_OUTSIDE:
			startAutoScroll();
			break;
		}
		// Returning false lets the pager still handle the touch.
		return false;
	}

	protected void onVisibilityChanged(View paramView, int paramInt) {
		super.onVisibilityChanged(paramView, paramInt);
		if ((paramInt == View.INVISIBLE) || (paramInt == View.GONE))
			stopAutoScroll();
		else
			startAutoScroll();
	}

	public void setVisibility(int paramInt) {
		if (getVisibility() != paramInt) {
			super.setVisibility(paramInt);
			if ((paramInt == View.INVISIBLE) || (paramInt == View.GONE))
				stopAutoScroll();
			else
				startAutoScroll();
		}
	}
}

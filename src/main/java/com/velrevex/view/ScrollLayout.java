/*
 * Lays its children side by side and pages between them horizontally by scrolling its own content,
 * one child width per page. Touch moves drag the content. On release, a fast fling moves one page,
 * while a slower release snaps to the nearest page, and a Scroller animates that snap through
 * computeScroll. currentScreen holds the page index, and onMeasure re-applies it as the scroll
 * offset.
 */
package com.velrevex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class ScrollLayout extends LinearLayout {

	private static final int SNAP_VELOCITY = 500;
	private Scroller scroller;
	int moveCount;
	private float lastX;
	private float lastY;
	private int currentScreen;
	private OnPageChangeListener viewChangeListener;
	private VelocityTracker velocityTracker;
	boolean verticalDrag;
	/**
	 * While true, children receive touches first and this view consumes every event that reaches
	 * its own onTouchEvent. The vertical-drag test runs only when this is false.
	 */
	private boolean interceptDisabled = true;

	public ScrollLayout(Context context) {
		super(context);
		init(context);
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		currentScreen = 0;
		scroller = new Scroller(context);
	}

	public final void scrollToScreen(int whichScreen) {
		// Out-of-range targets are clamped to the first or last child. If the view is already at
		// the target offset, nothing happens and no listener is called.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		if (getScrollX() != (whichScreen * getWidth())) {
			int x = getWidth() * whichScreen - getScrollX();
			// The duration is twice the distance in milliseconds, so moving 720 px to the next
			// page takes 1440 ms.
			scroller.startScroll(getScrollX(), 0, x, 0, Math.abs(x) * 2);
			currentScreen = whichScreen;
			invalidate();
			// The listener is told when the animation starts, not when it ends.
			if (viewChangeListener != null) {
				viewChangeListener.onPageChanged(currentScreen);
			}
		}
	}

	public final void setOnViewChangeListener(OnPageChangeListener listener) {
		viewChangeListener = listener;
	}

	public void computeScroll() {
		super.computeScroll();
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (interceptDisabled) {
			return false;
		}
		return onTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;
		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View childView = getChildAt(i);
			if (childView.getVisibility() != View.GONE) {
				final int childWidth = childView.getMeasuredWidth();
				childView.layout(childLeft, 0, childLeft + childWidth,
						childView.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Keeps the current page aligned after a size change: at width 480, page 2 scrolls to 960.
		scrollTo(currentScreen * width, 0);
	}

	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = x;
			lastY = y;
			moveCount = -1;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int velocityX = 0;
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);
				// Velocity is in pixels per second. A positive value means the finger moved right,
				// which goes back a page.
				velocityTracker.computeCurrentVelocity(1000);
				velocityX = (int) velocityTracker.getXVelocity();
			}
			if (velocityX > SNAP_VELOCITY && currentScreen > 0) {
				scrollToScreen(currentScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY
					&& currentScreen < getChildCount() - 1) {
				scrollToScreen(currentScreen + 1);
			} else {
				int width = getWidth();
				// Adding half a width rounds to the nearest page: at width 480, a scrollX of 700
				// snaps to page 1 and 730 snaps to page 2.
				scrollToScreen((getScrollX() + width / 2) / width);
			}
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// deltaX is positive when the finger moves left, which scrolls the content toward
			// later pages. lastX moves only when a scroll is applied, so sub-pixel moves add up.
			int deltaX = (int) (lastX - x);
			int deltaY = (int) (lastY - y);
			if (!interceptDisabled && moveCount == -1) {
				verticalDrag = Math.abs(deltaY) >= Math.abs(deltaX);
			}
			++moveCount;
			if (!verticalDrag) {

				// A non-zero move counts as handled even when an edge stops the scroll.
				boolean positiveDrag = deltaX != 0;
				handled = positiveDrag;
				positiveDrag = positiveDrag
						&& (!(getScrollX() <= 0 && deltaX < 0));         //已在最左侧时不拉动
				positiveDrag = positiveDrag
						&& (!(getScrollX() >= (getChildCount() - 1) * getWidth() && deltaX > 0));      //已在最右侧时不拉动

				if (positiveDrag) {
					if (velocityTracker != null) {
						velocityTracker.addMovement(event);
					}
					lastX = x;
					scrollBy(deltaX, 0);
				}
				break;
			}
			return false;
		}
		return interceptDisabled ? true : handled;
	}
}

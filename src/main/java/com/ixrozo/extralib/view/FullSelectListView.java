/*
 * List view that snaps rows into alignment and reports the row crossing its vertical centre to an
 * OnCenterItemListener. notifyCenterItem measures the centre and row height lazily through
 * ensureMeasured, and selectWithCallback stores the listener, moves the selection and posts
 * SelectTask to the view's queue.
 */
package com.ixrozo.extralib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class FullSelectListView extends ListView {

	private AbsListView.OnScrollListener scrollListener = new ScrollListener(this);
	Runnable selectTask;
	int centerY;
	OnCenterItemListener listener;
	int itemHeight;

	public FullSelectListView(Context context) {
		super(context);
		selectTask = new SelectTask(this);
		registerScrollListener();
	}

	public FullSelectListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		selectTask = new SelectTask(this);
		registerScrollListener();
	}

	public FullSelectListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		selectTask = new SelectTask(this);
		registerScrollListener();
	}

	private void registerScrollListener() {
		setOnScrollListener(scrollListener);
	}

	/**
	 * Returns false while no child is laid out; centerY and itemHeight keep their first non-zero
	 * reading, a zero is read again next call, and every row is taken to be as tall as the first.
	 */
	final boolean ensureMeasured() {
		boolean measured = false;
		if (getChildCount() != 0) {
			if (centerY == 0) {
				centerY = getHeight() / 2;
			}
			if (itemHeight == 0) {
				itemHeight = getChildAt(0).getHeight();
			}
			measured = true;
		}
		return measured;
	}

	// Aligns the list to the first or second visible row, whichever is nearer.
	static void snapToNearest(FullSelectListView view) {
		// offset is how far the first row is scrolled above the top: with 100-pixel rows an offset
		// of 60 selects the second visible row, and 30 the first.
		int offset = Math.abs(view.getChildAt(0).getTop());
		if (offset != 0) {
			view.setSelection(view.getPositionForView(view
					.getChildAt(offset >= view.itemHeight / 2 ? 1 : 0)));
		}
	}

	// Reports the row crossing the vertical center to the listener.
	static boolean notifyCenterItem(FullSelectListView view) {
		boolean notified = false;
		View centerChild = null;
		if (view.ensureMeasured()) {
			for (int i = 0; i < view.getChildCount(); i++) {
				View child = view.getChildAt(i);
				int top = child.getTop();
				// Strict comparisons mean a row whose edge lies exactly on the centre does not
				// count.
				if (top < view.centerY && top + view.itemHeight > view.centerY) {
					centerChild = child;
					break;
				}
			}
		}
		if (view.listener != null && centerChild != null) {
			int position = view.getPositionForView(centerChild);
			view.listener.onItemCentered(position, centerChild);
			notified = true;
		}
		return notified;
	}

	public final void selectWithCallback(int position, int total,
			OnCenterItemListener listener) {
		this.listener = listener;
		// The selection lands on position minus total; for example 10 and 3 select row 7.
		setSelection(position - total);
		post(selectTask);
	}
}

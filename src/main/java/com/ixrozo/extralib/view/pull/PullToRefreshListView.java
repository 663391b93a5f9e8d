package com.ixrozo.extralib.view.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrozo.extralib.ResStrings;

/**
 * A list that refreshes when pulled down from its top: a header row grows with the pull, and
 * letting go past the threshold tells the refresh listener; completeRefresh hides the header again.
 * The header is not an item: item ids are those of the adapter.
 */
public class PullToRefreshListView extends ListView {

	private final TextView header;
	private final int threshold;
	private OnRefreshListener refreshListener;
	private float startY = -1;
	private boolean refreshing;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setText(ResStrings.pull_to_refresh);
		header.setHeight(0);
		addHeaderView(header, null, false);
	}

	public final void setListAdapter(ListAdapter adapter) {
		setAdapter(adapter);
	}

	public final void setRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public final void setItemClickListener(AdapterView.OnItemClickListener listener) {
		setOnItemClickListener(listener);
	}

	public final void completeRefresh() {
		refreshing = false;
		header.setText(ResStrings.pull_to_refresh);
		header.setHeight(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int pull = startY < 0 ? 0 : (int) (ev.getY() - startY) / 2;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = !refreshing && getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (startY >= 0) {
				header.setHeight(Math.max(pull, 0));
				header.setText(pull >= threshold ? ResStrings.release_to_refresh : ResStrings.pull_to_refresh);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (startY >= 0 && ev.getAction() == MotionEvent.ACTION_UP && pull >= threshold) {
				refreshing = true;
				header.setText(ResStrings.refreshing);
				header.setHeight(threshold);
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			} else if (!refreshing) {
				header.setHeight(0);
			}
			startY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}
}

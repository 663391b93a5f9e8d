/*
 * Passes adapter notifications to HorizontalListView. A change sets dataChanged under the view's
 * lock, while invalidation first resets the view; each then requests a redraw and a new layout.
 */
package com.ixrozo.ads;

import android.database.DataSetObserver;

/**
 * 监听数据变化，然后重新layout和刷新视图
 * 
 */
final class ListDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    ListDataObserver(final HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onChanged() {
        synchronized (listView) {
            listView.dataChanged = true;
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public final void onInvalidated() {
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}

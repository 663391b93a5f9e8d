/*
 * Requests a new layout for the list it holds when run, so a layout pass can be scheduled by
 * posting it.
 */
package com.ixrozo.ads;

/**
 * 该runnable会触发listView的requestLayout(“测量”列表，然后展示子view)
 * 
 */
final class ListLayoutRunnable implements Runnable {

    private final HorizontalListView listView;

    ListLayoutRunnable(final HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    @Override
    public final void run() {
        listView.requestLayout();
    }

}

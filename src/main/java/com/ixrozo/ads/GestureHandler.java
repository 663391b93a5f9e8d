/*
 * Turns gestures into HorizontalListView actions. Down and fling are handed to the view. Scroll
 * adds the distance to nextX under the view's lock and requests a layout. Taps and long presses
 * find the touched child and report its adapter position.
 */
package com.ixrozo.ads;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    GestureHandler(final HorizontalListView listView) {
        this.listView = listView;
    }

    /**
     * Both the rectangle and the event use raw screen coordinates, so parent offsets do not
     * matter. Example: a 50x40 view at screen point (100,200) covers x 100..150 and y 200..240.
     */
    private static boolean isTouchWithin(final MotionEvent e, final View v) {
        Rect hitRect = new Rect();
        int[] location = new int[2];

        v.getLocationOnScreen(location);
        int left = location[0];
        int right = left + v.getWidth();
        int top = location[1];
        int bottom = top + v.getHeight();
        hitRect.set(left, top, right, bottom);

        return hitRect.contains((int) e.getRawX(), (int) e.getRawY());
    }

    @Override
    public final boolean onDown(final MotionEvent e) {
        return listView.handleDown();
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2,
            final float velocityX, final float velocityY) {
        return listView.handleFling(velocityX);
    }

    @Override
    public final void onLongPress(final MotionEvent e) {
        int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = listView.getChildAt(i);
            if (!isTouchWithin(e, v)) {
                continue;
            }
            if (listView.onItemLongClickListener != null) {
                // The position is leftViewIndex + 1 + i. For example, with leftViewIndex -1, the
                // first child is position 0.
                listView.onItemLongClickListener.onItemLongClick(listView, v, listView.leftViewIndex + 1 + i,
                        listView.adapter.getItemId(i + (listView.leftViewIndex + 1)));
            }
            return;
        }
    }

    @Override
    public final boolean onScroll(final MotionEvent e1, final MotionEvent e2,
            final float distanceX, final float distanceY) {
        // Locks on the same list object that ListDataObserver locks while setting dataChanged.
        synchronized (listView) {
            listView.nextX += (int) distanceX;
        }
        listView.requestLayout();
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent e) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View v = listView.getChildAt(i);
            if (!isTouchWithin(e, v)) {
                continue;
            }
            // The click and selected listeners both get the same child, position and item id.
            if (listView.onItemClickListener != null) {
                listView.onItemClickListener.onItemClick(listView, v, listView.leftViewIndex + 1 + i,
                        listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
            }
            if (listView.onItemSelectedListener != null) {
                listView.onItemSelectedListener.onItemSelected(listView, v, listView.leftViewIndex + 1 + i,
                        listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
            }
            return true;
        }
        // The tap is consumed even when it hits no child.
        return true;
    }
}

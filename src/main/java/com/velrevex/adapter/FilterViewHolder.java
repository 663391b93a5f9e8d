/*
 * Holds the child views of one search-result row, so FilterAdapter.getView searches for them only
 * once per inflated row and then reaches them through the row tag.
 */
package com.velrevex.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanvevio.widget.ColorTextView;

final class FilterViewHolder {
    final FilterAdapter adapter;
    TextView areaView;

    View itemView;
    ColorTextView nameView;

    ColorTextView pinyinView;
    /**
     * View to display the contact's phone number.
     */
    ColorTextView signView;

    private FilterViewHolder(FilterAdapter filterAdapter) {
        adapter = filterAdapter;
    }

    FilterViewHolder(FilterAdapter filterAdapter, byte b) {
        this(filterAdapter);
    }
}

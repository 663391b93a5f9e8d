/*
 * Holds the child views of one call-log row, so CallLogAdapter.getView searches for them only once
 * per inflated row and then reaches them through the row tag.
 */
package com.velrevex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class CallLogViewHolder {
    final CallLogAdapter adapter;
    TextView areaView;
    View enterView;
    View itemView;
    TextView nameView;
    TextView phoneView;
    TextView timeView;
    ImageView typeView;

    private CallLogViewHolder(CallLogAdapter adapter) {
        this.adapter = adapter;
    }

    CallLogViewHolder(CallLogAdapter adapter, byte b) {
        this(adapter);
    }
}

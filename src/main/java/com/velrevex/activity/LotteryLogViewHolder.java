/*
 * Caches a lottery log row's date and prize text views so recycled rows skip findViewById.
 */
package com.velrevex.activity;

import android.widget.TextView;

final class LotteryLogViewHolder
{
    final LotteryLogAdapter adapter;
    TextView dateView;
    TextView prizeView;

    LotteryLogViewHolder(LotteryLogAdapter lotterylogadapter) {
        super();
        adapter = lotterylogadapter;
    }
}

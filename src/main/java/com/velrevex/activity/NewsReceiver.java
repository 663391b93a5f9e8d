/*
 * Refreshes the news screen's message list when the "cn.tallk.notice.center" broadcast arrives.
 * This is the same action that is sent after a message is deleted.
 */
package com.velrevex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NewsReceiver extends BroadcastReceiver
{
    final NewsActivity activity;

    NewsReceiver(NewsActivity newsactivity) {
        super();
        activity = newsactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if("cn.tallk.notice.center".equals(intent.getAction()))
            NewsActivity.refreshMessages(activity);
    }
}

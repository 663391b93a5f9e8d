/*
 * Main-thread handler for the news screen. Message 3 copies the image cache's pages into the
 * static newsPages and reapplies the icon states; other codes are ignored.
 */
package com.velrevex.activity;

import android.os.Handler;
import android.os.Message;

final class NewsHandler extends Handler
{
    final NewsActivity activity;

    NewsHandler(NewsActivity newsactivity) {
        super();
        activity = newsactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
        case 3:
            NewsActivity.newsPages = activity.imageCache.getPages();
            activity.applyIconStates();
            break;
        default:
            break;
        }
    }
}

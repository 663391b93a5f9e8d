package com.unionpay.webpay;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.TimerTask;

final class PageTimeoutTask extends TimerTask {
    final PageClient owner;
    final WebView webView;

    PageTimeoutTask(PageClient pageClient, WebView webView) {
        this.owner = pageClient;
        this.webView = webView;
    }

    @Override
    public final void run() {
        // Runs 15 s after page start on the timer's thread; the WebView is asked on the UI thread, and
        // an unfinished load sends message 3 and stops the timer.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (webView.getProgress() < 100) {
                    owner.owner.handler.sendEmptyMessage(3);
                    owner.owner.timer.cancel();
                    owner.owner.timer.purge();
                }
            }
        });
    }
}

package com.unionpay.webpay;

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
        // Runs 15 s after page start; an unfinished load sends message 3 and stops the timer.
        if (this.webView.getProgress() < 100) {
            this.owner.owner.handler.sendEmptyMessage(3);
            this.owner.owner.timer.cancel();
            this.owner.owner.timer.purge();
        }
    }
}

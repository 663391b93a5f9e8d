package com.unionpay.webpay;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;

final class PageClient extends WebViewClient {
    final WebPayController owner;

    PageClient(WebPayController webPayController) {
        this.owner = webPayController;
    }

    /**
     * Keeps every navigation inside this WebView; returning true stops the default handling.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }

    /**
     * Each page start arms a 15-second load timeout that onPageFinished cancels; a start before the
     * last page finished (a redirect) first cancels the timeout it armed.
     */
    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        if (this.owner.timer != null) {
            this.owner.timer.cancel();
        }
        this.owner.timer = new Timer();
        this.owner.timer.schedule(new PageTimeoutTask(this, webView), 15000);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        this.owner.timer.cancel();
        this.owner.timer.purge();
    }

    /**
     * Any load error goes to the controller's own error handling.
     */
    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        this.owner.handleLoadError();
    }
}

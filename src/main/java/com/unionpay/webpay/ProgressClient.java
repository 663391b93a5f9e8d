/*
 * Watches WebView load progress and sends message 1 to the owning controller's handler each time a
 * page reports 100 percent progress.
 */
package com.unionpay.webpay;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressClient extends WebChromeClient {
    final WebPayController owner;

    ProgressClient(WebPayController webPayController) {
        this.owner = webPayController;
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        if (newProgress == 100) {
            this.owner.handler.sendEmptyMessage(1);
        }
    }
}

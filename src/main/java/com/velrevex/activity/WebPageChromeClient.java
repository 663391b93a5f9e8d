package com.velrevex.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 在加载提示中显示加载进度
 */
final class WebPageChromeClient extends WebChromeClient {
	final WebViewActivity activity;

	WebPageChromeClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		activity.loadingView.setText(newProgress + "%");
	}
}

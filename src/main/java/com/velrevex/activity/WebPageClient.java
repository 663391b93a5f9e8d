package com.velrevex.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面加载完成：隐藏加载提示，标题换成网页标题
 */
final class WebPageClient extends WebViewClient {
	final WebViewActivity activity;

	WebPageClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.loadingView.setVisibility(View.GONE);
		WebViewActivity.updateTitle(activity, view);
	}
}

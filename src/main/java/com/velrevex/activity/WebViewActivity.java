/*
 * Shows a web page whose title and URL come from the starting intent's extras, with JavaScript and
 * zoom enabled. Page and chrome client objects are attached before loading, and updateTitle lets
 * the page's own title replace the initial one. Back moves through the web history first and
 * leaves the screen only when there is none.
 */
package com.velrevex.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velrevex.free.R;

/**
 * WebView
 * 
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {
	
	private WebView webView;   
	TextView loadingView;  

	/**
	 * Copies the WebView's current page title into the screen title.
	 */
	static void updateTitle(WebViewActivity activity, WebView view) {
		activity.setTitleText(view.getTitle());
	}

	@Override
	public void onBackPressed() {
		if(webView.canGoBack()){
			webView.goBack();
		}else{
			super.onBackPressed();
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_left_iv:
			finish();
			break;

		default:
			break;
		}
	}
	
	WebViewClient webViewClient = new WebPageClient(this);
	
	WebChromeClient chromeClient = new WebPageChromeClient(this);

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.layout_charts_call); 		
		setLeftTitleButton(this);
		setTitleText(getIntent().getExtras().getString("title"));
		
		loadingView = (TextView)findViewById(R.id.tvLoad);  
		webView =  (WebView)findViewById(R.id.webView);   
		// The clients are set before loadUrl, so they already receive the first load's events.
		webView.setWebViewClient(webViewClient); 
		webView.setWebChromeClient(chromeClient);
		webView.getSettings().setJavaScriptEnabled(true); //支持javascript   
		webView.getSettings().setBuiltInZoomControls(true);  
		webView.setHorizontalScrollBarEnabled(true);
		
		String url = getIntent().getExtras().getString("url");
		webView.loadUrl(url);   
		
		webView.setDownloadListener(new WebDownloadListener(this));
	}

}

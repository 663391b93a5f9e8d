/*
 * Click handler that shows an ad and then calls preload, both through the AdsManager singleton
 * with the activity given at construction.
 */
package com.ixrozo.ads.demo;

import android.view.View;

import com.ixrozo.ads.AdsManager;

/**
 * 显示广告
 */
final class ShowAdClickListener implements View.OnClickListener{
	final MainActivity activity;
	
	ShowAdClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Fixed value passed to showAd on every click.
		String cust = "162331";
		AdsManager.getInstance().showAd(activity, cust);
		//预加载
		AdsManager.getInstance().preload(activity);
	}
}

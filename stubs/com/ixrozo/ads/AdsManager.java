/*
 * Stand-in for the ixrozo ad service (com.ixrozo.ads.AdsManager), which can't be had here: it shows no ads and
 * fetches nothing. It keeps the members the app calls; the offer wall it would open is not rebuilt, so
 * openAds only records who asked for it and tells the user the wall is not there.
 */
package com.ixrozo.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public final class AdsManager {

	private static final AdsManager instance = new AdsManager();

	/** The user and channel of the last offer-wall request. */
	public String user, channel;

	public static AdsManager getInstance() {
		return instance;
	}

	/** Opens the offer wall for the user on the channel. */
	public void openAds(Context context, String user, String channel) {
		this.user = user;
		this.channel = channel;
		Toast.makeText(context, "积分墙暂不可用", Toast.LENGTH_SHORT).show();
	}

	public void start(Context context) {
	}

	public void showAd(Activity activity, String cust) {
	}

	public void preload(Context context) {
	}

	/** The download address of an offered app (the service would resolve it; here it is the address itself). */
	public String getRealUrl(String url) {
		return url;
	}

	/** An offered app has run long enough (the service would award it). */
	public void notifyRunDone(String appId) {
	}
}

/*
 * Stand-in for the ixrozo offer-wall SDK's entry point (an ad service, not rebuilt here). It keeps the user
 * the app opens the wall for, "shows" the wall as a short notice, keeps the offers whose run task the app
 * reports done, and resolves an offer's download link by asking its server where it redirects to.
 */
package com.ixrozo.ads;

import android.content.Context;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class AdsManager {

	private static final AdsManager instance = new AdsManager();

	private String user;
	private String channel;
	/** How often the wall was shown. */
	public int shown;
	/** The offers (app ids) whose run task was reported done, in order. */
	public final List<String> doneApps = new ArrayList<String>();

	public static AdsManager getInstance() {
		return instance;
	}

	/** Opens the SDK for the user (the app passes its account) and the channel or key. */
	public void openAds(Context context, String user, String channel) {
		this.user = user;
		this.channel = channel;
	}

	/** Shows the offer wall. */
	public void start(Context context) {
		shown++;
		Toast.makeText(context, "offer wall (stand-in): " + user + " / " + channel, Toast.LENGTH_SHORT).show();
	}

	public String getUserAccount() {
		return user;
	}

	public void notifyRunDone(String appId) {
		doneApps.add(appId);
	}

	/** The address a download link redirects to (the link itself when it does not), or null when it can't be reached. */
	public String getRealUrl(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setInstanceFollowRedirects(false);
			conn.setConnectTimeout(10000);
			int code = conn.getResponseCode();
			String location = conn.getHeaderField("Location");
			conn.disconnect();
			return code / 100 == 3 && location != null ? new URL(new URL(url), location).toString() : url;
		} catch (Exception e) {
			return null;
		}
	}
}

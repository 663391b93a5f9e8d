/*
 * Decides whether a mobile data connection has to be requested. start runs openGprsConnection on a
 * GprsThread. With no usable network it requests the mobile "internet" feature; otherwise it
 * probes a public URL and, if the probe fails, requests the "wap" feature. The outcome is
 * published in the static enabled flag.
 */
package com.unionpay.uppay.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

public final class GprsConnector {
	public static boolean enabled = false;
	/**
	 * Set by start after the thread has begun and reset to null by GprsThread when its run ends.
	 */
	static Thread worker = null;

	public static void start(Context context) {
		Thread thread = new GprsThread(context);
		thread.start();
		worker = thread;
	}

	private static boolean isUrlReachable(Context context, String urlStr) {
		HttpURLConnection conn = null;
		URL url = null;
		int timeout = 30000;
		
		boolean result = true;

		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = manager.getActiveNetworkInfo();
		
		// No proxy for no network, WIFI, USBNET or missing extra info; CDMA subtypes use the
		// default proxy when both its host and port are set; other networks use it when extra info
		// contains "wap".
		boolean useProxy = false;	// whether to connect through the default proxy
		if (netInfo == null || "WIFI".equals(netInfo.getTypeName()) ||
				"USBNET".equals(netInfo.getTypeName()) || netInfo.getExtraInfo() == null) {
			useProxy = false;
		} else if ((netInfo.getSubtypeName().toLowerCase()).contains("cdma")) {
			useProxy = (Proxy.getDefaultHost() != null) && (Proxy.getDefaultPort() != -1);
		} else {
			useProxy = netInfo.getExtraInfo().contains("wap");
		}
		
		// try to connect host to check whether the network status is reachable
		try {
			url = new URL(urlStr);
			if (useProxy) {
				conn = (HttpURLConnection) url.openConnection(
						new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(
								Proxy.getDefaultHost(), Proxy.getDefaultPort())));
			} else {
				conn = (HttpURLConnection) url.openConnection();
			}
			// 30000 ms for connecting and for reading, so a failing probe can block this thread
			// for up to about a minute.
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.connect();
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	public static void openGprsConnection(Context context) {
		String error = null;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A null or unavailable active network is treated as no connection: enabled is cleared and
		// mobile internet is requested.
		if (netInfo == null || netInfo.isAvailable() == false) {
			enabled = false;
			int status = cm.startUsingNetworkFeature(
					ConnectivityManager.TYPE_MOBILE, "internet");
			switch (status) {
			case 0:
			case 1:
			case 5:
				break;
			case 2:
				error = "APN type not available!";
				break;
			case 3:
				error = "APN request failed!";
				break;
			case 4:
				error = "APN busy now!";
			default:
				break;
			}
			if (error != null) {
				error = "Open GPRS connection error: " + error;
			}
		}
		else {
			// A reachable URL means the current route works, so enabled stays false; only a failed
			// probe sets enabled and requests "wap".
			if (isUrlReachable(context, "http://www.baidu.com")) {
				enabled = false;
			} else {
				enabled = true;
				cm.startUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, "wap");
			}
		}
	}
}

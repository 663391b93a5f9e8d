/*
 * Stand-in for the UMeng social SDK (com.umeng.socialize), which can't be had here: only the members the app
 * calls. Nothing is posted anywhere and no platform is signed in to; a share "succeeds" only by reporting
 * success to the listener the app passes.
 */
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.sso.UMSsoHandler;

/** The platform settings of a UMSocialService. */
public class SocialConfig {
	final Map<Class<?>, BaseShareContent> contents = new HashMap<Class<?>, BaseShareContent>();
	private final Map<Integer, UMSsoHandler> ssoHandlers = new HashMap<Integer, UMSsoHandler>();

	public WXPlatform supportWXPlatform(Context context, String appId, String targetUrl) {
		return new WXPlatform(appId, targetUrl);
	}

	public WXPlatform supportWXCirclePlatform(Context context, String appId, String targetUrl) {
		return new WXPlatform(appId, targetUrl);
	}

	public void supportQQPlatform(Activity activity, String appId, String targetUrl) {
	}

	public void setSsoHandler(UMSsoHandler handler) {
		ssoHandlers.put(handler.getRequestCode(), handler);
	}

	public UMSsoHandler getSsoHandler(int requestCode) {
		return ssoHandlers.get(requestCode);
	}
}

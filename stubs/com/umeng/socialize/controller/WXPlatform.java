/*
 * Stand-in for the UMeng social SDK (com.umeng.socialize), which can't be had here: only the members the app
 * calls. Nothing is posted anywhere and no platform is signed in to; a share "succeeds" only by reporting
 * success to the listener the app passes.
 */
package com.umeng.socialize.controller;

/** The WeChat (chat or moments) settings. */
public class WXPlatform {
	final String appId;
	final String targetUrl;
	private String title;

	WXPlatform(String appId, String targetUrl) {
		this.appId = appId;
		this.targetUrl = targetUrl;
	}

	public void setWXTitle(String title) {
		this.title = title;
	}

	public void setCircleTitle(String title) {
		this.title = title;
	}
}

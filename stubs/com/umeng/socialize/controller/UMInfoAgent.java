/*
 * Stand-in for the UMeng social SDK (com.umeng.socialize), which can't be had here: only the members the app
 * calls. Nothing is posted anywhere and no platform is signed in to; a share "succeeds" only by reporting
 * success to the listener the app passes.
 */
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMInfoAgent {

	/** No platform is ever signed in to here. */
	public static boolean isOauthed(Context context, SHARE_MEDIA platform) {
		return false;
	}
}

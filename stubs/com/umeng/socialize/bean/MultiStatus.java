/*
 * Stand-in for the UMeng social SDK (com.umeng.socialize), which can't be had here: only the members the app
 * calls. Nothing is posted anywhere and no platform is signed in to; a share "succeeds" only by reporting
 * success to the listener the app passes.
 */
package com.umeng.socialize.bean;

import java.util.ArrayList;
import java.util.List;

/** The outcome of one share to several platforms: the platforms it reached. */
public class MultiStatus {
	private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();

	public MultiStatus(SHARE_MEDIA... shared) {
		for (SHARE_MEDIA platform : shared) {
			platforms.add(platform);
		}
	}

	public List<SHARE_MEDIA> getPlatforms() {
		return platforms;
	}
}

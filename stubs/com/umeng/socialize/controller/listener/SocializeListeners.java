/*
 * Stand-in for the UMeng social SDK (com.umeng.socialize), which can't be had here: only the members the app
 * calls. Nothing is posted anywhere and no platform is signed in to; a share "succeeds" only by reporting
 * success to the listener the app passes.
 */
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SocializeListeners {

	/** Hears the end of a share to one platform. */
	public interface SnsPostListener {
		void onComplete(SHARE_MEDIA platform, boolean succeeded);
	}

	/** Hears the end of a share to several platforms. */
	public interface MulStatusListener {
		void onComplete(MultiStatus status);
	}
}

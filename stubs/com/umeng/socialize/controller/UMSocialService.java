/*
 * Stand-in for the UMeng social SDK (com.umeng.socialize), which can't be had here: only the members the app
 * calls. Nothing is posted anywhere and no platform is signed in to; a share "succeeds" only by reporting
 * success to the listener the app passes.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

/** Holds what the app would share; a share only reports success to the app's listener. */
public class UMSocialService {
	private final SocialConfig config = new SocialConfig();
	private String shareContent;
	private UMImage shareImage;

	public SocialConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareImage(UMImage image) {
		shareImage = image;
	}

	public void setShareMedia(BaseShareContent content) {
		config.contents.put(content.getClass(), content);
	}

	/** Shares to one platform: the listener hears that it succeeded. */
	public void directShare(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		if (listener != null) {
			listener.onComplete(platform, true);
		}
	}

	/** Shares to several platforms at once: the listener hears that each of them was reached. */
	public void postShareMulti(Context context, SocializeListeners.MulStatusListener listener, SHARE_MEDIA... platforms) {
		if (listener != null) {
			listener.onComplete(new MultiStatus(platforms));
		}
	}
}

package com.velrevex.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 单平台分享结果: 成功后上报 (每天第一次分享有奖励)
 */
final class ShareCallback implements SocializeListeners.SnsPostListener {
	final ShareActivity activity;
	private final SHARE_MEDIA platform;

	ShareCallback(ShareActivity activity, SHARE_MEDIA platform) {
		this.activity = activity;
		this.platform = platform;
	}

	@Override
	public final void onComplete(SHARE_MEDIA media, boolean succeeded) {
		if (!succeeded) {
			activity.showToast("分享失败");
		} else if (ShareActivity.isSharedToday(activity)) {
			activity.showToast("分享成功");
		} else {
			ShareActivity.reportShare(activity, platform.name());
		}
	}
}

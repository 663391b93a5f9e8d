package com.velrevex.activity;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 多平台分享结果: 分享到了平台就上报 (每天第一次分享有奖励)
 */
final class MultiShareStatusListener implements SocializeListeners.MulStatusListener {
	final ShareBaseActivity activity;

	MultiShareStatusListener(ShareBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(MultiStatus status) {
		if (status.getPlatforms().isEmpty()) {
			activity.showToast("分享失败");
		} else if (ShareBaseActivity.isSharedToday(activity)) {
			activity.showToast("分享成功");
		} else {
			ShareBaseActivity.reportMultiShare(activity, status);
		}
	}
}

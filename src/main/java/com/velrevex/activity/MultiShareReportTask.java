package com.velrevex.activity;

import android.text.TextUtils;

import com.umeng.socialize.bean.MultiStatus;

/**
 * 上报多平台分享 (mobile/user_share), 当天第一次分享获得赠送话费
 */
final class MultiShareReportTask extends ShareReportTask {

	MultiShareReportTask(ShareBaseActivity activity, MultiStatus status) {
		super(activity, TextUtils.join(",", status.getPlatforms()));
	}

	@Override
	final void saveShareDate() {
		ShareBaseActivity.saveShareDate((ShareBaseActivity) activity);
	}
}

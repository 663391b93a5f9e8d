package com.velrevex.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 广告数据就绪（what 3）后按模式显示：1 图片轮播，2 文字列表
 */
final class AdsHandler extends Handler {
	final AdsActivity activity;

	AdsHandler(AdsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 3 && !activity.isFinishing()) {
			if (activity.mode == 1) {
				AdsActivity.showImageAds(activity);
			} else {
				AdsActivity.showTextAds(activity);
			}
		}
	}
}

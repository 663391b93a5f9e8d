package com.velrevex.activity;

import android.content.Intent;
import android.provider.Settings;

import com.velrevex.view.OnButtonClickListener;

/**
 * 无网络提示框：0 知道了（需要时关闭页面），1 打开网络设置
 */
final class NoNetListener implements OnButtonClickListener {
	final BaseActivity activity;
	final boolean finishOnCancel;

	NoNetListener(BaseActivity activity, boolean finishOnCancel) {
		this.activity = activity;
		this.finishOnCancel = finishOnCancel;
	}

	@Override
	public final void onButtonClick(int btnIndex) {
		if (btnIndex == 0) {
			if (finishOnCancel) {
				activity.finish();
			}
		} else if (btnIndex == 1) {
			activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		}
	}
}

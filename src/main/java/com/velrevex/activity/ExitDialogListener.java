package com.velrevex.activity;

import com.velrevex.view.OnButtonClickListener;

/**
 * 退出：关闭所有界面
 */
final class ExitDialogListener implements OnButtonClickListener {
	final SettingActivity activity;

	ExitDialogListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onButtonClick(int which) {
		if (which == 1) {
			activity.endEventRecord("0");
			BaseActivity.clearAppState();
		}
	}
}

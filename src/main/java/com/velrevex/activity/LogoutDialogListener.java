package com.velrevex.activity;

import android.content.Intent;

import com.velrevex.account.UpdateState;
import com.velrevex.view.OnButtonClickListener;

/**
 * 注销：清除保存的账号密码，回到登录界面
 */
final class LogoutDialogListener implements OnButtonClickListener {
	final SettingActivity activity;

	LogoutDialogListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onButtonClick(int which) {
		if (which != 1) {
			return;
		}
		activity.endEventRecord("0");
		activity.getDefaultPreferences().edit().remove("username").remove("password").commit();
		UpdateState.getInstance().clearState();
		BaseActivity.finishOtherActivities();
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}
}

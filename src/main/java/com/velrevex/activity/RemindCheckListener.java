package com.velrevex.activity;

import android.widget.CompoundButton;

/**
 * 打开或关闭签到提醒
 */
final class RemindCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SigninActivity activity;

	RemindCheckListener(SigninActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.getDefaultPreferences().edit().putBoolean("remind_signin", isChecked).commit();
		SigninActivity.updateAlarm(activity, !isChecked);
	}
}

package com.velrevex.activity;

import android.widget.TimePicker;

/**
 * 设置签到提醒时间
 */
final class CheckinTimeSetListener implements android.app.TimePickerDialog.OnTimeSetListener {
	final SigninActivity activity;

	CheckinTimeSetListener(SigninActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		String time = hourOfDay + ":" + (minute < 10 ? "0" : "") + minute;
		activity.getDefaultPreferences().edit().putString("cn.wyt.checkin.alarm.time", time).commit();
		activity.checkProDateView.setText(String.format(activity.getStringRes(com.velrevex.free.R.string.checkin_prold), time));
		SigninActivity.updateAlarm(activity, !activity.getDefaultPreferences().getBoolean("remind_signin", true));
	}
}

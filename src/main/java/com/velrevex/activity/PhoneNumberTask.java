package com.velrevex.activity;

import android.os.AsyncTask;
import android.view.View;

import com.lanvevio.contactplace.PlaceManager;
import com.lanvevio.model.NumberPlace;

/**
 * 查询输入号码的归属地，显示在 tv_area
 */
final class PhoneNumberTask extends AsyncTask {
	final KeypadActivity activity;
	private final String number;

	PhoneNumberTask(KeypadActivity keypadActivity, String number) {
		activity = keypadActivity;
		this.number = number;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return PlaceManager.getInstance().findPlace(number);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// 号码已改变时不显示旧结果
		if (!number.equals(activity.numberInput.getText().toString())) {
			return;
		}
		if (result == null) {
			activity.areaText.setVisibility(View.GONE);
		} else {
			activity.areaText.setText(((NumberPlace) result).place);
			activity.areaText.setVisibility(View.VISIBLE);
		}
	}
}

package com.velrevex.activity;

import com.velrevex.view.OnButtonClickListener;

/**
 * "马上开通"：打开去电显号页面
 */
final class CallDisplayDialogListener implements OnButtonClickListener {
	final KeypadActivity activity;

	CallDisplayDialogListener(KeypadActivity keypadActivity) {
		activity = keypadActivity;
	}

	@Override
	public final void onButtonClick(int index) {
		if (index == 1) {
			activity.startActivityClass(DisplayActivity.class);
		}
	}
}

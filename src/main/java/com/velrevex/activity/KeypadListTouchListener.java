package com.velrevex.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.velrevex.ui.ResponseParser;

/**
 * 触摸列表时收起键盘和拨号盘
 */
final class KeypadListTouchListener implements View.OnTouchListener {
	final KeypadActivity activity;

	KeypadListTouchListener(KeypadActivity keypadActivity) {
		activity = keypadActivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		ResponseParser.hideKeyboard(activity.numberInput);
		if (activity.dialPad.getVisibility() == View.VISIBLE) {
			Intent intent = new Intent("cn.wyt.keypad.state");
			intent.putExtra("state", false);
			activity.sendBroadcast(intent);
		}
		return false;
	}
}

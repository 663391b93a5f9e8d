package com.velrevex.activity;

import android.view.Gravity;
import android.view.View;

/**
 * 长按通话记录：弹出操作菜单（新建联系人、添加到已有联系人、删除、取消）
 */
final class KeypadLongClickListener implements View.OnLongClickListener {
	final KeypadActivity activity;

	KeypadLongClickListener(KeypadActivity keypadActivity) {
		activity = keypadActivity;
	}

	@Override
	public final boolean onLongClick(View v) {
		activity.selectedCall = activity.callLogAdapter.getRecord(((Integer) v.getTag()).intValue());
		activity.popupWindow.showAtLocation(activity.titleBar, Gravity.BOTTOM, 0, 0);
		return true;
	}
}

package com.velrevex.activity;

import android.content.Intent;
import android.view.View;

/**
 * 签到提示“确定”：打开签到界面
 */
final class SigninOkClickListener implements View.OnClickListener {
	final DialogAct activity;

	SigninOkClickListener(DialogAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity, SigninActivity.class));
		activity.finish();
	}
}

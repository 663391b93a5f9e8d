package com.velrevex.activity;

import android.content.Intent;

import com.velrevex.view.OnButtonClickListener;

/**
 * 注册结果提示框：关闭后转到登录页
 */
final class RegisterMessageListener implements OnButtonClickListener {
	final RegisterActivity activity;

	RegisterMessageListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onButtonClick(int btnIndex) {
		activity.finish();
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("from", activity.getClass().getSimpleName());
		activity.startActivity(intent);
	}
}

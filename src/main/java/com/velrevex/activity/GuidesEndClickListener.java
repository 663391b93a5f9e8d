package com.velrevex.activity;

import android.view.View;

/**
 * 引导页最后的按钮：进入主界面或注册页
 */
final class GuidesEndClickListener implements View.OnClickListener {
	final GuidesActivity activity;

	GuidesEndClickListener(GuidesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.openNextScreen();
	}
}

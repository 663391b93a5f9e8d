package com.velrevex.activity;

import com.velrevex.view.OnButtonClickListener;

final class FinishOnClickListener implements OnButtonClickListener {
	final BaseActivity activity;

	FinishOnClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onButtonClick(int which) {
		activity.finish();
	}
}

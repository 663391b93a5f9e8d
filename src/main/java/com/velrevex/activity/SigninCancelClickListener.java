package com.velrevex.activity;

import android.view.View;

final class SigninCancelClickListener implements View.OnClickListener {
	final DialogAct activity;

	SigninCancelClickListener(DialogAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}

package com.velrevex.activity;

import android.view.View;

final class LaterClickListener implements View.OnClickListener {
	final DialogAct activity;

	LaterClickListener(DialogAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}

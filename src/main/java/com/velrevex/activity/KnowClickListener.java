package com.velrevex.activity;

import android.view.View;

final class KnowClickListener implements View.OnClickListener {
	final DialogAct activity;

	KnowClickListener(DialogAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}

package com.ixrozo.extralib.actvity;

import android.view.View;

/** Submit keeps the entered code and hands it to the host screen. */
final class TicketClickListener implements View.OnClickListener {

	private final BaseTicketActivity activity;

	TicketClickListener(BaseTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveTicketCode(activity.codeInput.getText().toString());
		activity.onTicketSubmit();
	}
}

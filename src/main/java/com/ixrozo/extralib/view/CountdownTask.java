package com.ixrozo.extralib.view;

import com.ixrozo.extralib.ResStrings;

/**
 * One tick of the get-code countdown: shows the seconds left each second, and at zero puts the
 * original label back and enables the button again.
 */
final class CountdownTask implements Runnable {

	private final GetCodeButton button;

	CountdownTask(GetCodeButton button) {
		this.button = button;
	}

	@Override
	public void run() {
		button.countdown--;
		if (button.countdown > 0) {
			button.setText(button.getContext().getString(ResStrings.get_code_countdown, button.countdown));
			button.postDelayed(this, 1000L);
		} else {
			button.setText(button.originalText);
			button.setEnabled(true);
		}
	}
}

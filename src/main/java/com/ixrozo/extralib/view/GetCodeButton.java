/*
 * Button that disables itself for a code-request countdown, showing the remaining seconds through
 * a formatted string resource and posting CountdownTask one second later.
 */
package com.ixrozo.extralib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.ixrozo.extralib.ResStrings;

public class GetCodeButton extends Button {
	private final int totalSeconds = 180;
	/**
	 * Starts at -1 and is only ever assigned totalSeconds, so each countdown begins at 180.
	 */
	private int duration = -1;
	int countdown;
	String originalText;
	Runnable tickTask;

	public GetCodeButton(Context context) {
		super(context);
		tickTask = new CountdownTask(this);
	}

	public GetCodeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		tickTask = new CountdownTask(this);
	}

	public GetCodeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		tickTask = new CountdownTask(this);
	}

	public final void cancelCountdown() {
		removeCallbacks(tickTask);
	}

	public final void startCountdown() {
		if (duration <= 0) {
			duration = this.totalSeconds;
		}
		// The current label is saved before the countdown text replaces it.
		originalText = getText().toString();
		countdown = duration;

		setEnabled(false);
		setText(getContext().getString(ResStrings.get_code_countdown, duration));
		postDelayed(tickTask, 1000L);
	}
}

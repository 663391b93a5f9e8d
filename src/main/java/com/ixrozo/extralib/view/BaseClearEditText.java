/*
 * Edit text that clears its hint while focused and restores the hint captured at construction when
 * focus leaves, but only once the user has touched it.
 */
package com.ixrozo.extralib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class BaseClearEditText extends EditText {

	/**
	 * Set on the first touch-down and never reset, so focus moved by code before any touch leaves
	 * the hint alone.
	 */
	private boolean touched = false;
	private CharSequence originalHint;

	public BaseClearEditText(Context context) {
		super(context);
		saveHint();
	}

	public BaseClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		saveHint();
	}

	public BaseClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		saveHint();
	}

	private void saveHint() {
		originalHint = getHint();
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		if (touched) {
			if (focused) {
				setHint("");
			} else {
				setHint(originalHint);
			}
		}
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touched = true;
			break;
		case MotionEvent.ACTION_UP:
			// Also clears the hint on release whenever the field already has focus, for example a
			// tap on a field that was focused before touched was set.
			if (hasFocus()) {
				setHint("");
			}
			break;

		default:
			break;
		}

		return super.onTouchEvent(event);
	}
}

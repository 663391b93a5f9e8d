/*
 * A TextView that reports itself as focused at all times.
 */
package com.velrevex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoScroTextView extends TextView {

	public AutoScroTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AutoScroTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoScroTextView(Context context) {
		super(context);
	}

	/**
	 * Returning true whatever the real focus is lets focus-dependent TextView behavior, such as
	 * marquee scrolling, run without the view holding focus.
	 */
	@Override  
	public boolean isFocused() {  
		return true;  
	}  
}

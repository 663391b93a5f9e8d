/*
 * Keeps the three standard ImageView constructors unchanged and overrides only the clickable
 * query.
 */
package com.velrevex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that never reports itself as clickable.
 */
public class CallItemImageView extends ImageView{
	public CallItemImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CallItemImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CallItemImageView(Context context) {
		super(context);
	}
	
	@Override
	public boolean isClickable() {
		// The parent result is computed and then discarded, so false is returned whatever
		// setClickable or the XML attributes set.
		super.isClickable();
		return false;
	}
}

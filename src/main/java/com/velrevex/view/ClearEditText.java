/*
 * An edit text that shows its right-hand compound drawable as a clear button only while it holds
 * text, and empties the field when a touch ends near its right edge. A text watcher calls
 * updateClearIcon on every change. setCompoundDrawables remembers the last non-null right
 * drawable, so the icon can be restored after being hidden.
 */
package com.velrevex.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ClearEditText extends EditText {
	private final String TAG = "ClearEditText";
    private Drawable clearDrawable;
    private Rect clearBounds;

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    private void init() {
        updateClearIcon();
        addTextChangedListener(new ClearEditTextWatcher(this));
    }

    final void updateClearIcon() {
        if (getText().toString().length() == 0)
            setCompoundDrawables(null, null, null, null);
        else
            setCompoundDrawables(null, null, clearDrawable, null);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        clearDrawable = null;
        clearBounds = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
		if (clearDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
			clearBounds = clearDrawable.getBounds();
			int x = (int) event.getX();
			// The hit zone is three drawable widths from the right edge. With a width of 300 and a
			// 20 px icon, a release at any x above 240 clears the text.
			if (x > getWidth() - clearBounds.width() * 3) {
				setText("");
				// Turning the release into a cancel keeps the base class from treating it as a
				// click.
				event.setAction(MotionEvent.ACTION_CANCEL);
			}
		}
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (right != null) clearDrawable = right;
        super.setCompoundDrawables(left, top, right, bottom);
    }
}

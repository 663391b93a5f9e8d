/*
 * Draws a vertical index strip of a star, the letters A to Z and a hash sign, each in an equal
 * slice of the view's height, and reports the letter under the finger. Sizes are set in onMeasure.
 * onDraw highlights the selected letter while the finger is down. onTouchEvent maps the touch
 * height to a letter and tells the listener about changes in press state and each change of
 * letter.
 */
package com.velrevex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 字母索引栏
 */
public class RulerView extends TextView {
	/**
	 * 监听事件
	 */
	private SideBarListener sideBarListener;
	/**
	 * 是否被按下的状态
	 */
	private boolean touching = false;
	private float letterHeight;// 字母的高度
	private float letterWidth;// 字母的宽度
	/**
	 * ★、26个字母和#
	 */
	private char[] letters = { '★', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I',
			'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
			'W', 'X', 'Y', 'Z', '#' };
	/**
	 * 被选择的字母的index
	 */
	int selectedIndex = -1;
	private Paint paint;
	private float viewHeight;
	/**
	 * 最后的index
	 */
	private int lastIndex;

	public RulerView(Context context) {
		this(context, null);
	}

	public RulerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		setFocusable(true);
		paint = getPaint();
		paint.setTypeface(Typeface.DEFAULT);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
	}

	public final void setOnLetterSelectListener(SideBarListener listener) {
		sideBarListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int oy = 0;
		for (int i = 0; i < letters.length; i++) {
			// Baselines step down one slot at a time, so each letter sits at the bottom of its
			// slot, and the CENTER alignment centers it horizontally.
			oy = (int) (oy + letterHeight);
			String ch = new StringBuilder(String.valueOf(letters[i])).toString();
			paint.setColor(Color.GRAY);
			if (touching && i == selectedIndex) {
				paint.setColor(Color.BLUE);
			}
			canvas.drawText(ch, letterWidth / 2, oy, paint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		// With a height of 560, the 28 entries get 20 px each and the text size becomes 16.
		letterHeight = viewHeight / letters.length;
		letterWidth = paint.measureText("W") + 12;
		int textSize = (int) (letterHeight * 0.8);
		paint.setTextSize(textSize);
		setMeasuredDimension((int) letterWidth, (int) viewHeight);
	}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
            // Resetting to -1 makes each new touch report its letter even if it is the same one.
            lastIndex = -1;
            if (sideBarListener != null) {
                sideBarListener.onTouchStateChanged(touching);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touching = false;
            if (sideBarListener != null) {
                sideBarListener.onTouchStateChanged(touching);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE){
            touching = true;
        }

        if (event.getY() > 0 && event.getY() < viewHeight) {
            // Touch height divided by slot height gives the index, so y 45 with 20 px slots
            // selects index 2, which is B. The clamp guards the bottom edge.
            selectedIndex = (int) (event.getY() / letterHeight);
            selectedIndex = Math.min(selectedIndex,
                    letters.length - 1);//movent to the end
        } else {
            // Outside the strip the old selection is kept but not highlighted.
            touching = false;//movent out of the bound
        }

        // The listener hears a letter only when the index differs from the last one reported.
        if (sideBarListener != null && selectedIndex >= 0 && selectedIndex != lastIndex) {
            lastIndex = selectedIndex;
            sideBarListener.onLetterSelected(letters[lastIndex]);
        }
        if (event.getX() < 0) touching = false;// move out of the screen
        invalidate();
        return super.onTouchEvent(event);
    }
}

/*
 * Text view that draws a line across its middle over the text, using the text colour read at
 * construction and a 3-pixel anti-aliased stroke.
 */
package com.ixrozo.extralib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CenterLineTextView extends TextView {

	private Paint linePaint;

	public CenterLineTextView(Context context) {
		super(context);
		initPaint();
	}

	public CenterLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public CenterLineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		// Read once, so a later text colour change does not recolour the line.
		int textColor = getPaint().getColor();
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(textColor);
		linePaint.setStrokeWidth(3f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.save();

		int center = canvas.getHeight() / 2;
		// The ends are offset by 3 pixels each way, so the line slopes: on a 40-pixel-tall canvas
		// it runs from y 17 to y 23.
		canvas.drawLine(0f, center - 3, canvas.getWidth(), center + 3,
				linePaint);

		canvas.restore();
	}
}

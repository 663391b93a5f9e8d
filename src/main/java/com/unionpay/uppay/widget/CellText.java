/*
 * Provides a TextView with shortcut constructors: one sets scaled size, colour and text at once,
 * while another only stores a string in the public text field, which applyGrayStyle later shows.
 */
package com.unionpay.uppay.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.unionpay.uppay.util.Sizes;

// 文本
public final class CellText extends TextView {

	public CellText(Context paramContext) {
		super(paramContext);
	}

	public CellText(Context paramContext, int sp, int color, String text) {
		super(paramContext);
		this.setTextSize(Sizes.scaleTextSize(sp));
		this.setTextColor(color);
		this.setText(text);
	}

	/**
	 * Set only by the two-argument constructor; it stays off screen until applyGrayStyle copies it
	 * into the view.
	 */
	public String text = null;
	
	public CellText(Context paramContext, String text) {
		super(paramContext);
		this.text = text;		
	}

	//设置灰色字体
	public final void applyGrayStyle() {
		this.setTextColor(Color.rgb(137, 137, 137));
		this.setTextSize(12F);
		
		this.setText(text);
	}
	
	//黑色字体
	public final void setBlackText(String text){
		this.setText(text);
		this.setTextColor(Color.BLACK);
	}
	
}

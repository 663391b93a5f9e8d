package com.lanvevio.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可高亮显示部分文字的 TextView（搜索结果、推荐说明等）
 */
public class ColorTextView extends TextView {

	public ColorTextView(Context context) {
		super(context);
	}

	public ColorTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 显示 text，并以颜色标出 part 在其中第一次出现的位置（不区分大小写）；part 为空或找不到时显示普通文字。
	 */
	public final void setColoredText(String text, String part) {
		int start = -1;
		if (text != null && part != null && part.length() > 0) {
			start = text.toLowerCase().indexOf(part.toLowerCase());
		}
		if (start < 0) {
			setText(text);
			return;
		}
		SpannableString span = new SpannableString(text);
		span.setSpan(new ForegroundColorSpan(0xFFFF6600), start, start + part.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		setText(span);
	}
}

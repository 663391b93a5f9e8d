/*
 * Clickable text span that forwards taps to an optional listener and leaves the paint untouched,
 * so any color comes from other spans set alongside it.
 */
package com.velrevex.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;

final class LinkSpan extends ClickableSpan {

	private OnClickListener link;

	public LinkSpan(OnClickListener link) {
		this.link = link;
	}

	@Override
	public final void onClick(View widget) {
		if (link != null) {
			link.onClick(widget);
		}
	}

	@Override
	public final void updateDrawState(TextPaint ds) {
		// 不使用默认的下划线和链接颜色
	}

}

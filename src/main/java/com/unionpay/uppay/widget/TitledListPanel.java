/*
 * Shows a white rounded panel with an optional bold-italic title at the top and, below it, an
 * ItemListLayout of the given strings with a state drawable as each row's icon. The title sits in
 * a RelativeLayout with id 10044, and the list is placed BELOW that id, so this layout is added
 * even when the title is null. onDraw draws a rounded outline inset by Sizes.borderWidth, with
 * corner radii scaled from Strings.cornerRadius.
 */
package com.unionpay.uppay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.uppay.util.AmountInput;
import com.unionpay.uppay.util.Sizes;
import com.unionpay.uppay.util.Strings;
import com.unionpay.uppay.util.Utils;

import java.util.List;

public final class TitledListPanel extends RelativeLayout {
	private View.OnClickListener clickListener = new TitledListPanelClickListener(this);

	/**
	 * 
	 * 构造函数
	 * 
	 * @param context
	 * @param title
	 * @param strings
	 */
	public TitledListPanel(Context context, String title, List strings) {
		super(context);
		setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// The plain white colour is replaced a few lines down, when the rounded drawable is set as
		// the background.
		setBackgroundColor(Color.WHITE);

		RoundRectShape rr = new RoundRectShape(Strings.cornerRadii, null, null);

		// 设置背景色
		ShapeDrawable ds = new ShapeDrawable(rr);
		ds.getPaint().setStrokeWidth(3);
		ds.getPaint().setColor(Color.WHITE);
		ds.getPaint().setStyle(Style.FILL);
		setBackgroundDrawable(ds);// 为ShapeDrawable设置背景

		// 标题所在的layout
		RelativeLayout rlayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		rp.topMargin = Sizes.scaleHeight(Strings.panelMargin);
		rp.bottomMargin = Sizes.scaleHeight(Strings.panelMargin);
		rlayout.setLayoutParams(rp);
		rlayout.setId(10044);
		this.addView(rlayout);

		// 标题
		if (title != null) {
			TextView titleView = new TextView(context);
			SpannableString sp = new SpannableString(title);
			// The span covers the whole title; SPAN_INCLUSIVE_INCLUSIVE would also apply it to
			// text inserted at either end.
			sp.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, title.length(),
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);// 粗斜体
			titleView.setText(sp);
			titleView.setTextColor(Strings.titleColor);
			titleView.setTextSize(Sizes.scaleTextSize(18));
			RelativeLayout.LayoutParams tp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
			tp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			tp.leftMargin = Sizes.scaleWidth(10);
			rlayout.addView(titleView, tp);
		}

		/* --------------------------创建列表--------------------------------- */

		StateListDrawable ac = AmountInput.createStateDrawable(context, AmountInput.listIcon);
		// 创建列表
		ItemListLayout recordsList = new ItemListLayout(context, ac, strings);
		// The one StateListDrawable built above is handed to ItemListLayout, which uses it for
		// every row.
		RelativeLayout.LayoutParams rrp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// BELOW 10044 keeps the list under the title area; these params replace the ones
		// ItemListLayout set on itself.
		rrp.addRule(RelativeLayout.BELOW, 10044);
		rrp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		rrp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		rrp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		this.addView(recordsList, rrp);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		@SuppressWarnings("unused")
		Paint strokePaint = new Paint();
		Paint paint = Utils.createPaint();
		paint.setColor(Strings.borderColor);
		int width = this.getWidth();
		int height = this.getHeight();
		// The inset keeps the outline inside the view's bounds, and the corner radius is scaled
		// separately for width and height.
		RectF rect = new RectF(Sizes.borderWidth, Sizes.borderWidth, width - Sizes.borderWidth,
				height - Sizes.borderWidth);
		canvas.drawRoundRect(rect, Sizes.scaleWidth(Strings.cornerRadius),
				Sizes.scaleHeight(Strings.cornerRadius), paint);
	}

}

/*
 * Shows a vertical list of strings, each preceded by the given icon or, when the icon is null, by
 * a gray bullet text. The constructor stores the icon and the list and calls buildItems once; the
 * list is not read again. The rows sit in an inner LinearLayout with a fixed id, and an empty
 * LinearLayout is placed below it by that id with a top margin. The border background and the
 * rounded outline in onDraw both depend on showBorder, which the constructor sets to false.
 */
package com.unionpay.uppay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.unionpay.uppay.util.Sizes;
import com.unionpay.uppay.util.Strings;
import com.unionpay.uppay.util.Utils;

import java.util.List;

public final class ItemListLayout extends RelativeLayout {
	// Div视图内的顶层Layout的id
	private final int layoutId = 10000;
	// 图标图案
	private Drawable icon = null;
	// 列表内容的字符串集合
	private List items = null;
	// 是否需要添加边框
	private boolean showBorder = false;

	/**
	 * 
	 * 构造函数
	 * 
	 * @param context
	 * @param icon
	 * @param vlist
	 */
	public ItemListLayout(Context context, Drawable icon, List vlist) {
		super(context);

		this.icon = icon;
		this.items = vlist;

		showBorder = false;

		buildItems(context);
	}

	// 创建信息列表
	private void buildItems(Context context) {
		// A null or empty list adds no children and leaves the view's layout params unset.
		if (this.items == null || this.items.size() == 0) {
			return;
		}

		RelativeLayout.LayoutParams containerParam = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// These params are set on the view itself; a parent that adds it with explicit params, as
		// TitledListPanel does, replaces them.
		containerParam.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		this.setLayoutParams(containerParam);

		if (this.showBorder) {
			RoundRectShape rr = new RoundRectShape(Strings.cornerRadii, null, null);
			// 设置背景色
			ShapeDrawable ds = new ShapeDrawable(rr);
			ds.getPaint().setStrokeWidth(3);
			ds.getPaint().setColor(Color.WHITE);
			ds.getPaint().setStyle(Style.FILL);
			// 为ShapeDrawable设置背景
			this.setBackgroundDrawable(ds);
		}

		// 创建一个新的布局来放置所有的内容
		LinearLayout layout = new LinearLayout(context);
		// 自动调整大小
		RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(para);
		layout.setOrientation(LinearLayout.VERTICAL);
		// This id is what the trailing layout at the end uses for its BELOW rule.
		layout.setId(layoutId);
		this.addView(layout);

		int n = items.size();
		for (int i = 0; i < n; ++i) {
			LinearLayout layout2 = new LinearLayout(context);
			layout2.setOrientation(LinearLayout.HORIZONTAL);

			// 可以插入图标或灰色字符
			LinearLayout.LayoutParams para2 = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			para2.gravity = Gravity.CENTER_VERTICAL;
			// When an icon is given, the same Drawable instance becomes the background of every
			// row's ImageView.
			if (icon != null) {
				ImageView iconImg = new ImageView(context);
				iconImg.setBackgroundDrawable(icon);
				layout2.addView(iconImg, para2);
			}
			// 或者添加灰色字符
			else {
				// applyGrayStyle sets the size to 12, and the next line overrides it with
				// Strings.itemTextSize; the same order is used for the item text.
				CellText tip = new CellText(context, Strings.bulletText);
				tip.applyGrayStyle();
				tip.setTextSize(Strings.itemTextSize);
				layout2.addView(tip, para2);
			}

			// Every element must be a String; any other type fails this cast.
			CellText txt = new CellText(context, (String) items.get(i));
			txt.applyGrayStyle();
			txt.setTextSize(Strings.itemTextSize);

			LinearLayout.LayoutParams para5 = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			para5.gravity = Gravity.CENTER_VERTICAL;
			para5.leftMargin = Sizes.scaleWidth(2);
			layout2.addView(txt, para5);

			LinearLayout.LayoutParams para3 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			para3.leftMargin = Sizes.scaleWidth(10);
			// Each row is indented 10 scaled units, and the item text sits 2 scaled units after
			// its icon or bullet.
			layout.addView(layout2, para3);
		}

		LinearLayout layay = new LinearLayout(context);
		RelativeLayout.LayoutParams param5 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param5.addRule(RelativeLayout.BELOW, layoutId);
		param5.topMargin = Sizes.scaleHeight(Strings.panelMargin);
		layay.setLayoutParams(param5);
		layay.setOrientation(LinearLayout.VERTICAL);
		this.addView(layay);
	}

	// 绘制边框背景阴影
	@Override
	protected final void onDraw(Canvas canvas) {
		// super.onDraw runs first, so the outline is painted over whatever the view itself draws.
		super.onDraw(canvas);

		if (this.showBorder) {
			@SuppressWarnings("unused")
			Paint strokePaint = new Paint();
			Paint paint = Utils.createPaint();
			paint.setColor(Strings.borderColor);
			int width = this.getWidth();
			int height = this.getHeight();
			RectF rect = new RectF(Sizes.borderWidth, Sizes.borderWidth,
					width - Sizes.borderWidth, height - Sizes.borderWidth);
			canvas.drawRoundRect(rect, Sizes.scaleWidth(15), Sizes.scaleHeight(15),
					paint);
		}
	}

}

/*
 * Shows a title above a grid of option strings, two per row when both fit in one column and one
 * per row otherwise. The constructor shows at most the first five items. When there are more, it
 * adds an underlined more button whose ExpandClickListener rebuilds the list with every item.
 * buildItemsLayout puts the texts in a RelativeLayout with id 10031 and gives each text the id
 * 10015 plus its index, so later texts can be placed below earlier ones. The context must be an
 * Activity, because it is cast to one for the screen width and for the listener.
 */
package com.unionpay.uppay.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.unionpay.uppay.util.AmountInput;
import com.unionpay.uppay.util.ScreenUtil;
import com.unionpay.uppay.util.Sizes;
import com.unionpay.uppay.util.Strings;

public final class OptionList extends RelativeLayout {
	private int sidePadding = 0;
	private int gap = 0;
	private String title;
	/**
	 * Package-visible so ExpandClickListener can read the full item count and replace itemsView.
	 */
	String[] items;

	private int columnWidth;
	// 列表项itemsView
	ViewGroup itemsView;

	// 创建选项列表（标题+内容）
	public OptionList(Context context, String title, String[] items) {

		super(context);

		this.title = title;
		this.items = items;

		// The column width is half of the screen width less both side paddings, the gap and 20
		// more scaled units; e.g. with a 720-pixel screen and unscaled values, (720 - 60 - 50 -
		// 20) / 2 = 295.
		this.sidePadding = Sizes.scaleWidth(30);
		this.gap = Sizes.scaleWidth(50);

		// 单列长
		columnWidth = (ScreenUtil.getScreenWidth((Activity) context) - sidePadding * 2
				- gap - Sizes.scaleWidth(20)) / 2;

		// 标题
		CellText subTitleT = new CellText(context, 18, Color.BLACK, this.title);
		RelativeLayout.LayoutParams itemsViewLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		itemsViewLp.leftMargin = Sizes.scaleWidth(20);
		// Id 10030 is the anchor that puts the content layout below the title.
		subTitleT.setId(10030);
		this.addView(subTitleT, itemsViewLp);

		/* ------------------加载列表内容-------------------------- */
		if (this.items != null) {

			RelativeLayout contentLayout = new RelativeLayout(context);
			RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			contentLp.addRule(RelativeLayout.BELOW, 10030);
			contentLp.topMargin = Sizes.scaleHeight(10);
			this.addView(contentLayout, contentLp);

			// 先只显示前五个
			int n = Math.min(this.items.length, 5);
			itemsView = buildItemsLayout(n, context);
			contentLayout.addView(itemsView);

			// 如果列表项个数超过5个，则需要添加查询更多按钮
			if (this.items.length > n) {
				// 查询更多按钮--------------------------------
				Button more = new Button(context);
				more.setText(Strings.moreText);
				more.setTextSize(Sizes.scaleTextSize(16));
				more.setBackgroundColor(Color.TRANSPARENT);
				// 创建按钮的颜色状态列表
				ColorStateList button_text = AmountInput.createColorStateList(new int[] {});
				more.setTextColor(button_text);
				more.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// 10031 is the id buildItemsLayout gives the items layout, so the button sits just
				// under the list in the same content layout.
				lp.addRule(RelativeLayout.BELOW, 10031);
				lp.topMargin = Sizes.scaleHeight(-5);
				lp.leftMargin = Sizes.scaleWidth(20);
				more.setLayoutParams(lp);
				contentLayout.addView(more);
				// 按键监听
				Activity aActivity = (Activity) getContext();
				// The listener clears contentLayout, so this button disappears once the full list
				// is shown.
				more.setOnClickListener(new ExpandClickListener(this,
						contentLayout, aActivity));
			}
		}
	}

	// 计算字体长度

	private static int measureTextWidth(String text, TextPaint textPaint) {
		Rect bounds = new Rect();
		// getTextBounds measures the drawn glyph box, which can be slightly narrower than the
		// text's advance width.
		textPaint.getTextBounds(text, 0, text.length(), bounds);
		return bounds.width();
	}

	// 创建列表（前N个）
	RelativeLayout buildItemsLayout(int n, Context context) {

		RelativeLayout tt = new RelativeLayout(context);
		tt.setId(10031);
		if (this.items != null) {

			int i = 0;
			while (i < n) {
				// 第一列
				CellText iView1 = new CellText(this.getContext(), 16,
						Color.rgb(137, 135, 136), items[i]);
				iView1.setSingleLine();
				// Ids run 10015 + index, so id - 1 is the item just before and id - 2 is the item
				// two back.
				iView1.setId(10015 + i);
				// 测量字体长度
				TextPaint paint1 = iView1.getPaint();
				int width1 = measureTextWidth(items[i], paint1);

				// 后面的项在前一项下
				if (i > 0) {
					RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					// A left-column item goes below the item right before it, which is the
					// previous row's right cell when that row had two cells, or its only cell.
					p.addRule(RelativeLayout.BELOW, iView1.getId() - 1);
					p.topMargin = Sizes.scaleHeight(5);
					p.bottomMargin = Sizes.scaleHeight(5);
					iView1.setLayoutParams(p);
				}
				tt.addView(iView1);

				// Moves on to the candidate for the right column; when none is left, the last row
				// keeps a single cell.
				if (++i >= n)
					break;
				int width2 = measureTextWidth(items[i], paint1);
				// 如果两列都能放得下
				if (width1 <= columnWidth && width2 <= columnWidth) {
					iView1.setWidth(columnWidth);
					CellText iView2 = new CellText(this.getContext(), 16,
							Color.rgb(137, 135, 136), items[i]);
					iView2.setId(10015 + i);
					RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					if (i > 1) {
						// id - 2 is the item before this row's left cell, so the right cell hangs
						// below the same anchor as its partner; i > 1 skips the rule on the first
						// row.
						p2.addRule(RelativeLayout.BELOW, iView2.getId() - 2);
						p2.topMargin = Sizes.scaleHeight(5);
						p2.bottomMargin = Sizes.scaleHeight(5);
					}
					// Offsetting by columnWidth plus gap puts the right cell in the second column
					// without needing a LEFT_OF or RIGHT_OF rule.
					p2.leftMargin = columnWidth + gap;
					iView2.setLayoutParams(p2);
					iView2.setWidth(columnWidth);
					tt.addView(iView2);

					i++;
				}

			}
			RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// The side padding is applied as margins on the whole grid; for n of 0 the grid is
			// returned empty.
			ll.leftMargin = sidePadding;
			ll.rightMargin = sidePadding;
			tt.setLayoutParams(ll);

			return tt;
		}
		return tt;
	}
}

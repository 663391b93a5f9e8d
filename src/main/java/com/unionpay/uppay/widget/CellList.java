/*
 * Builds a white, rounded table with one TableRow for each CellContainer in the given list, all
 * created once when the constructor runs. populateRows picks each row's background from its
 * cellType: 0 gets a gradient header shape and 1 a transparent shape. It picks the layout from the
 * item count: one item fills a horizontal LinearLayout, two items in a button-type row are pinned
 * left and right inside a RelativeLayout, and anything else is laid side by side. onDraw then
 * draws a rounded border and a divider line under each row except the last. The list is read only
 * during construction, so it must be complete before then.
 */
package com.unionpay.uppay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.unionpay.uppay.cell.CellContainer;
import com.unionpay.uppay.cell.CellType;
import com.unionpay.uppay.model.UiDimens;
import com.unionpay.uppay.util.ScreenUtil;
import com.unionpay.uppay.util.Sizes;
import com.unionpay.uppay.util.Strings;
import com.unionpay.uppay.util.Utils;

import java.util.Iterator;
import java.util.List;

public final class CellList extends TableLayout {
	// 左右View的ID
	private static int leftViewId = 10000;
	/**
	 * Both ids are static and shared by every two-item row; a RelativeLayout resolves rule anchors
	 * only among its own children, so reusing them in each row does not link views across rows.
	 */
	private static int rightViewId = 10001;

	// 表格行的列表
	private List rows = null;
	// 第一列是否可自动拉伸
	private boolean stretchFirstColumn;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param rows
	 */
	public CellList(Context context, List rows) {
		// Delegates with stretchFirstColumn false, so column 1 is made shrinkable instead of
		// column 0 being stretched.
		this(context, rows, false);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param rows
	 * @param first
	 */
	public CellList(Context context, List rows, boolean first) {
		super(context);

		// 首列是否可支持自动延伸
		this.stretchFirstColumn = first;

		// 加载数据
		this.rows = rows;
		this.setLayoutParams(new TableLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// populateRows reads this.rows and this.stretchFirstColumn, so both fields must be
		// assigned above before this call.
		populateRows(context);

		// 圆角背景
		RoundRectShape rr = new RoundRectShape(Strings.cornerRadii, null, null);
		// 设置背景色
		ShapeDrawable ds = new ShapeDrawable(rr);
		// The drawable fills white with a 1-pixel stroke; the border colour comes from onDraw, not
		// from this drawable.
		ds.getPaint().setStrokeWidth(1);
		ds.getPaint().setColor(Color.WHITE);
		ds.getPaint().setStyle(Style.FILL_AND_STROKE);
		// 为ShapeDrawable设置背景
		this.setBackgroundDrawable(ds);

	}

	// 填入表格内容
	private void populateRows(Context context) {
		// A null or empty list leaves the table with no rows and no column settings, only its
		// background.
		if (rows == null || rows.size() == 0) {
			return;
		}

		// With stretching on, column 0 takes spare width and may also shrink; otherwise only
		// column 1 may shrink so the row can fit the table width.
		if (stretchFirstColumn) {
			this.setColumnStretchable(0, true);
			this.setColumnShrinkable(0, true);
		}

		else if (!stretchFirstColumn) {
			this.setColumnShrinkable(1, true);
		}
		Iterator iterator = rows.iterator();
		while (iterator.hasNext()) {
			// Every element must be a CellContainer; any other type fails this cast with a
			// ClassCastException.
			CellContainer row = (CellContainer) iterator.next();

			// 列数
			int itemCount = row.count();
			// 本行的风格
			int rowStyle = row.cellType;

			// 新的Row
			TableRow tableRow = new TableRow(context);
			// The row's own height value sizes the TableRow here and is reused below for the
			// layout that holds its items.
			TableLayout.LayoutParams rowLp = new TableLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, row.height);

			// Only cellType 0 and 1 get a row background; rows of any other type have none, so the
			// table's white fill shows through.
			if (rowStyle == 0) {
				// 是第一行
				RoundRectShape rr = new RoundRectShape(Strings.firstRowRadii, null, null);
				// 设置背景色
				ShapeDrawable ds = new ShapeDrawable(rr);
				// 设置渐变色
				int[] colors = new int[] { 0xFFE3E5E7, Strings.borderColor };
				// The gradient runs vertically over the first 50 pixels, from the light gray
				// literal to Strings.borderColor; CLAMP repeats the end colour below that.
				Shader mShader = new LinearGradient(0, 0, 0, 50, colors, null,
						Shader.TileMode.CLAMP);// 一个材质,打造出一个线性梯度沿著一条线。
				ds.getPaint().setShader(mShader);
				ds.getPaint().setStrokeWidth(1);
				ds.getPaint().setStyle(Style.FILL_AND_STROKE);
				tableRow.setBackgroundDrawable(ds);
			} else if (rowStyle == 1) {
				// 正常动态行，不带背景
				RoundRectShape rr = new RoundRectShape(Strings.rowRadii, null, null);
				// 设置背景色
				ShapeDrawable ds = new ShapeDrawable(rr);
				ds.getPaint().setStrokeWidth(1);
				ds.getPaint().setColor(Color.TRANSPARENT);
				ds.getPaint().setStyle(Style.FILL_AND_STROKE);
				tableRow.setBackgroundDrawable(ds);
			}

			tableRow.setLayoutParams(rowLp);
			tableRow.setOrientation(LinearLayout.HORIZONTAL);

			// A single item is wrapped in a MATCH_PARENT LinearLayout so it can take the full row
			// width.
			if (itemCount == 1) {

				LinearLayout delChkLayout = new LinearLayout(context);
				delChkLayout.setOrientation(LinearLayout.HORIZONTAL);
				TableRow.LayoutParams frameLp = new TableRow.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, row.height);
				frameLp.gravity = Gravity.CENTER_VERTICAL;
				if (rowStyle == CellType.ECellCardDetail.code) {
				}
				tableRow.addView(delChkLayout, frameLp);
				// 内容
				LinearLayout.LayoutParams contentViewLp = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				contentViewLp.gravity = Gravity.CENTER_VERTICAL;
				contentViewLp.leftMargin = 0;
				// Rows of type ECellContainChkBox indent their content by UiDimens.marginSmall;
				// every other type starts flush left.
				if (rowStyle == CellType.ECellContainChkBox.code) {
					contentViewLp.leftMargin = UiDimens.marginSmall;
				}
				delChkLayout.addView((View) row.getItems().get(0), contentViewLp);
			}

			// 处理含有两个元素的行
			else if (itemCount == 2
					&& CellType.ECellContainBtn.code == rowStyle) {
				Log.e("uppay", "");

				// This branch applies only to ECellContainBtn rows; two items of another type fall
				// through to the generic branch below.
				RelativeLayout ebslayout = new RelativeLayout(context);
				// 自动调整大小
				TableRow.LayoutParams ebsParams = new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT, row.height);
				ebsParams.gravity = Gravity.CENTER_VERTICAL;
				ebslayout.setLayoutParams(ebsParams);

				// 右侧视图
				RelativeLayout.LayoutParams rRp = new RelativeLayout.LayoutParams(
						ScreenUtil.dipToPx(context, 100.0F),
						LayoutParams.MATCH_PARENT);
				// The second item has a fixed width of 100 dip, is pinned to the right edge and is
				// centred vertically, with UiDimens.dividerHeight as its right margin.
				rRp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
				rRp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
				rRp.rightMargin = UiDimens.dividerHeight;
				View rightV = (View) row.getItems().get(1);
				rightV.setId(leftViewId);
				ebslayout.addView(rightV, rRp);

				// 左侧视图
				RelativeLayout.LayoutParams eRp = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				// The first item fills the remaining width by being anchored LEFT_OF the id set on
				// the second item above; the second item must carry that id when layout resolves
				// this rule.
				eRp.addRule(RelativeLayout.LEFT_OF, leftViewId);
				eRp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
				eRp.rightMargin = Sizes.scaleWidth(0);
				View leftV = (View) row.getItems().get(0);
				leftV.setId(rightViewId);

				ebslayout.addView(leftV, eRp);

				tableRow.addView(ebslayout);
			}

			// 处理含有多个元素的行
			else {
				// Any other count lands here, including zero items (an empty layout) or two items
				// of a non-button type, and the items are laid left to right at wrap-content
				// width.
				LinearLayout layout = new LinearLayout(context);
				// 自动调整大小
				TableRow.LayoutParams contentParams = new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT, row.height);
				contentParams.setMargins(0, Sizes.scaleHeight(5), Sizes.scaleWidth(0),
						Sizes.scaleHeight(5));
				contentParams.gravity = Gravity.CENTER_VERTICAL;
				layout.setLayoutParams(contentParams);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				for (int c = 0; c < itemCount; ++c) {
					LinearLayout.LayoutParams verPara = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
					verPara.gravity = Gravity.CENTER_VERTICAL;
					verPara.leftMargin = 0;
					layout.addView((View) row.getItems().get(c), verPara);
				}

				tableRow.addView(layout);
			}

			// Every row gets 5 scaled units of padding on all sides, whichever branch built it.
			tableRow.setPadding(Sizes.scaleWidth(5), Sizes.scaleHeight(5),
					Sizes.scaleWidth(5), Sizes.scaleHeight(5));
			// 加到Table中
			this.addView(tableRow);
		}

	}

	@Override
	protected final void onDraw(Canvas canvas) {
		@SuppressWarnings("unused")
		Paint strokePaint = new Paint();
		Paint paint = Utils.createPaint();
		paint.setColor(Strings.borderColor);
		int width = this.getWidth();
		int height = this.getHeight();
		// The rectangle is inset by Sizes.borderWidth on each side and drawn with a fixed corner
		// radius of 10.
		RectF rect = new RectF(Sizes.borderWidth, Sizes.borderWidth,
				width - Sizes.borderWidth, height - Sizes.borderWidth);
		canvas.drawRoundRect(rect, 10, 10, paint);

		// 画分割线阴影
		int count = this.getChildCount();
		paint.setTextSize(Sizes.textSize);
		// The loop stops at count - 1, so no line is drawn under the last row; each line sits at a
		// row's bottom edge and leaves 2 pixels free at each side.
		for (int i = 0; i < count - 1; i++) {
			View child = this.getChildAt(i);
			int d = child.getBottom();
			canvas.drawLine(2, d, width - 2, d, paint);
		}
	}

}

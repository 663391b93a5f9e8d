/*
 * Draws a progress bar as a row of image segments, with filled segments first and empty ones after
 * them. The segment count, 3 or 4, comes from the payment state's flow info, and the step code
 * decides how many segments are filled. setCurrentStep clears the row and rebuilds it.
 * onAttachedToWindow calls it again with the stored step, so the segments built in the constructor
 * are replaced rather than duplicated.
 */
package com.unionpay.uppay.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.unionpay.uppay.model.PaymentState;
import com.unionpay.uppay.model.UiDimens;
import com.unionpay.uppay.util.Utils;

// 信息头：进度条
public final class HeaderView extends LinearLayout {
	// 上下文
	private Context context = null;
	// 进度条段数
	private int segmentCount = 0;

	private LinearLayout container = null;
	// 每段宽度
	private int segmentWidth = 0;

	private int currentStep = 0;

	public HeaderView(Context context, int currentStep) {
		super(context);

		// 加载上下文
		this.context = context;
		// 设置布局
		this.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		container = new LinearLayout(this.context);
		container.setOrientation(0);
		addView(container);
		this.currentStep = currentStep;
		updateSegments(currentStep);
	}

	// 初始化进度条位置和节点
	private void updateSegments(int step) {
		PaymentState mPayStateMachine = Utils.getPaymentState(context);
		PaymentState paymentState = Utils.getPaymentState(context);
		// 已完成的段数
		int i = 1;
		// A short flow always has 3 segments; otherwise there are 4 when the card balance or bank
		// info flag is set, and 3 when neither is.
		if (paymentState.flowInfo.shortFlow)
			segmentCount = 3;
		else{
			if(paymentState.flowInfo.hasCardBalance){
				segmentCount = 4;
			}else if(paymentState.flowInfo.hasBankInfo){
				segmentCount = 4;
			}else{
				segmentCount = 3;
			}
		}

		// Example: with 4 segments, step 20001 gives 3 filled and 1 empty, and step 20004 keeps
		// the default of 1 filled; a code not listed leaves 1 filled with 3 segments but fills all
		// 4 with 4 segments.
		if (segmentCount == 3 || paymentState.flowInfo.shortFlow){
			if ((step == 20001) || (step == 20007)) {
				i = 2;
			} else if (step == 20005) {
				i = 3;
			}
		} else if (segmentCount == 4 && step != 20004) {
			// 20004 时只显示第一段
			if ((step == 20010) || (step == 20008) || (step == 20009)) {
				i = 2;
			} else if ((step == 20001) || (step == 20007))
				i = 3;
			else
				i = 4;
		}
		// Each segment's width is UiDimens.statusBarHeight less two paddingLarge, divided evenly;
		// integer division drops any remainder.
		segmentWidth = (UiDimens.statusBarHeight - UiDimens.paddingLarge * 2)
				/ segmentCount;
		
		// 已经完成的部分
		for (int j = 0; j < i; j++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					segmentWidth, UiDimens.gap);
			ImageView segment = new ImageView(this.context);
			segment.setBackgroundDrawable(mPayStateMachine.drawables
					.getDrawable(1038));
			
			container.addView(segment, params);
		}

		// 未完成的部分
		for (int j = 0; j < segmentCount - i; j++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					segmentWidth, UiDimens.gap);
			ImageView segment = new ImageView(this.context);
			segment.setBackgroundDrawable(mPayStateMachine.drawables
					.getDrawable(1039));
			
			container.addView(segment, params);
		}
		
	}

	public final void setCurrentStep(int step) {
		this.currentStep = step;
		this.container.removeAllViews();
		updateSegments(step);
	}

	@Override
	protected final void onAttachedToWindow() {
		super.onAttachedToWindow();

		setCurrentStep(currentStep);
	}

}

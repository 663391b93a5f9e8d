/*
 * Holds layout sizes as static ints, starting as density-independent values. init converts every
 * size field except statusBarHeight and screenHeight to pixels with ScreenUtil.dpToPx and reads
 * those two from the Activity. Code that reads a field before init gets the unconverted value, and
 * a flag keeps the conversion from running twice.
 */
package com.unionpay.uppay.model;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.unionpay.uppay.util.ScreenUtil;

public final class UiDimens {
	public static int iconSize = 40;
	public static int buttonHeight = 63;
	public static int inputHeight = 55;
	public static int statusBarHeight = 0;
	public static int screenHeight = 0;
	public static int paddingLarge = 10;
	public static int marginLarge = 20;
	public static int marginSmall = 5;
	public static int listItemHeight = 40;
	public static int rowHeight = 52;
	public static int cardHeight = 46;
	public static int padding = 40;
	public static int marginRight = 40;
	public static int marginLeft = 40;
	public static int cellHeight = 40;
	public static int dividerHeight = 5;
	public static int gap = 10;
	public static int logoWidth = 159;
	public static int maxWidth = 100;
	public static int headerHeight = 41;
	/**
	 * Without this guard a second init would pass already-converted pixel values through dpToPx
	 * again and scale them twice.
	 */
	private static boolean initialized = false;

	/**
	 * The context must be an Activity, because it is cast for the status bar height and the window
	 * manager. After the first call, later calls return at once, whatever context they pass.
	 */
	public static void init(Context context) {
		if (initialized) return;
		rowHeight = ScreenUtil.dpToPx(context, rowHeight);
		buttonHeight = ScreenUtil.dpToPx(context, buttonHeight);
		cardHeight = ScreenUtil.dpToPx(context, cardHeight);
		gap = ScreenUtil.dpToPx(context, gap);
		listItemHeight = ScreenUtil.dpToPx(context, listItemHeight);
		marginRight = ScreenUtil.dpToPx(context, marginRight);
		inputHeight = ScreenUtil.dpToPx(context, inputHeight);
		cellHeight = ScreenUtil.dpToPx(context, cellHeight);
		headerHeight = ScreenUtil.dpToPx(context, headerHeight);
		logoWidth = ScreenUtil.dpToPx(context, logoWidth);
		maxWidth = ScreenUtil.dpToPx(context, maxWidth);
		padding = ScreenUtil.dpToPx(context, padding);
		iconSize = ScreenUtil.dpToPx(context, iconSize);
		marginLeft = ScreenUtil.dpToPx(context, marginLeft);
		dividerHeight = ScreenUtil.dpToPx(context, dividerHeight);
		paddingLarge = ScreenUtil.dpToPx(context, paddingLarge);
		marginLarge = ScreenUtil.dpToPx(context, marginLarge);
		marginSmall = ScreenUtil.dpToPx(context, marginSmall);
		statusBarHeight = ScreenUtil.getStatusBarHeight((Activity) context);
		WindowManager wm =
				((Activity) context).getWindowManager();
		// Set to -1 when no WindowManager is available, so 0 still means init has not run.
		screenHeight = (wm != null) ? wm.getDefaultDisplay().getHeight() : -1;
		initialized = true;
	}
}

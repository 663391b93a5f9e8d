/*
 * Attribute-id arrays with index constants into them: ActionBar_title, 0, selects 0x7f010000,
 * which is R$attr.title; RoundAngleImageView_roundHeight, 1, selects 0x7f010002.
 */
package com.velrevex;

public final class R$styleable {

	public static final int[] ActionBarAttrs = { 0x7f010000 };
	public static final int ActionBar_title = 0;

	public static final int[] RoundAngleImageViewAttrs = { 0x7f010001, 0x7f010002 };
	public static final int RoundAngleImageView_roundHeight = 1;
	public static final int RoundAngleImageView_roundWidth = 0;
}

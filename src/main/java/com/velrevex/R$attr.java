/*
 * Attribute ids 0x7f010000 to 0x7f010002; R$styleable's arrays hold these same values.
 */
package com.velrevex;

public final class R$attr {

	public static final int title = 2130771968;
	public static final int roundWidth = 2130771969;
	public static final int roundHeight = 2130771970;
}

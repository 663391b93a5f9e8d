/*
 * Raw resource ids, package 0x7f and type 0x05: entries 0 (areacode, 2131034112) through 8 (test),
 * one per line in name order.
 */
package com.velrevex;

public final class R$raw {

	public static final int areacode = 2131034112;
	public static final int display_tips = 2131034113;
	public static final int expenses = 2131034114;
	public static final int intercode = 2131034115;
	public static final int m = 2131034116;
	public static final int problems = 2131034117;
	public static final int recharge = 2131034118;
	public static final int share_sns_tips = 2131034119;
	public static final int test = 2131034120;
}

/*
 * Ids of the array resources, package 0x7f and type 0x0a, so rcm_30 at 2131361792 is 0x7f0a0000,
 * entry 0.
 */
package com.velrevex;

public final class R$array {

	public static final int rcm_100 = 2131361794;
	public static final int rcm_30 = 2131361792;
	public static final int rcm_50 = 2131361793;
	/**
	 * Listed out of id order: rc_dc30 is entry 3, before rc_dc50 at 4.
	 */
	public static final int rc_dc100 = 2131361797;
	public static final int rc_dc200 = 2131361798;
	public static final int rc_dc30 = 2131361795;
	public static final int rc_dc300 = 2131361799;
	public static final int rc_dc50 = 2131361796;
	public static final int rc_dc500 = 2131361800;
	public static final int bobotreaty = 2131361801;
}

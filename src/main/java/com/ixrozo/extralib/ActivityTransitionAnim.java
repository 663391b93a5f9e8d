package com.ixrozo.extralib;

import com.velrevex.free.R;

/** The SDK's anim resources, as the host app's R defines them. */
public final class ActivityTransitionAnim {
	public static final int enter = R.anim.fling_in_right2left;
	public static final int exit = R.anim.fling_out_right2left;
}

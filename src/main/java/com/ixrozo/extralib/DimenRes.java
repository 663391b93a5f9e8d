package com.ixrozo.extralib;

import com.velrevex.free.R;

/** The SDK's dimen resources, as the host app's R defines them. */
public final class DimenRes {
	public static final int indicator_bottom_margin = R.dimen.indicator_bottom_margin;
	public static final int indicator_spacing = R.dimen.indicator_spacing;
}

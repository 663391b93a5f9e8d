package com.ixrozo.extralib;

import com.velrevex.free.R;

/** The SDK's drawable resources, as the host app's R defines them. */
public final class DrawableRes {
	public static final int indicator_selected = R.drawable.banner_point_secected;
	public static final int indicator_normal = R.drawable.banner_point;
	public static final int banner_placeholder = R.drawable.sdk_banner_placeholder;
}

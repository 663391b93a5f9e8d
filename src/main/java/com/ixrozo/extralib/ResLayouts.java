package com.ixrozo.extralib;

import com.velrevex.free.R;

/** The SDK's layout resources, as the host app's R defines them. */
public final class ResLayouts {
	public static final int activity_shop = R.layout.activity_shop;
	public static final int activity_shop_record = R.layout.activity_shop_record;
	public static final int activity_shop_detail = R.layout.activity_shop_detail;
	public static final int activity_shop_pay = R.layout.activity_shop_pay;
	public static final int activity_ticket = R.layout.activity_ticket;
	public static final int activity_wall = R.layout.activity_wall;
	public static final int activity_shop_address = R.layout.activity_shop_address;
	public static final int fragment_shop = R.layout.fragment_shop;
	public static final int fragment_shop_buy_recoder = R.layout.fragment_shop_buy_recoder;
	public static final int fragment_shop_complete_recoder = R.layout.fragment_shop_complete_recoder;
	public static final int item_sdk_record = R.layout.item_sdk_record;
}

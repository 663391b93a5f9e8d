package com.ixrozo.extralib;

import com.velrevex.free.R;

/** The SDK's string resources, as the host app's R defines them. */
public final class ResStrings {
	public static final int shop_title = R.string.shop_title;
	public static final int shop_record = R.string.shop_record;
	public static final int shop_record_title = R.string.shop_record_title;
	public static final int shop_detail_title = R.string.shop_detail_title;
	public static final int shop_pay_title = R.string.shop_pay_title;
	public static final int shop_address_title = R.string.shop_address_title;
	public static final int ticket_title = R.string.ticket_title;
	public static final int wall_title = R.string.wall_title;
	public static final int price_format = R.string.price_format;
	public static final int address_format = R.string.address_format;
	public static final int pay_success = R.string.pay_success;
	public static final int pay_fail = R.string.pay_fail;
	public static final int empty_shop = R.string.empty_shop;
	public static final int empty_shop_completed = R.string.empty_shop_completed;
	public static final int empty_buy_recoder = R.string.empty_buy_recoder;
	public static final int empty_complete_recoder = R.string.empty_complete_recoder;
	public static final int get_code_countdown = R.string.get_code_countdown;
	public static final int address_field_empty = R.string.address_field_empty;
	public static final int pull_to_refresh = R.string.pull_to_refresh;
	public static final int release_to_refresh = R.string.release_to_refresh;
	public static final int refreshing = R.string.refreshing;
	public static final int shop_paying = R.string.shop_paying;
	public static final int shop_request_failed = R.string.shop_request_failed;
	public static final int address_picker_title = R.string.address_picker_title;
}

package com.ixrozo.extralib;

import com.velrevex.free.R;

/** The SDK's id resources, as the host app's R defines them. */
public final class ResIds {
	public static final int back = R.id.back;
	public static final int title = R.id.title;
	public static final int right = R.id.right;
	public static final int shop_tab_first = R.id.shop_tab_first;
	public static final int shop_tab_second = R.id.shop_tab_second;
	public static final int pager = R.id.pager;
	public static final int banner = R.id.banner;
	public static final int shop_name = R.id.shop_name;
	public static final int shop_price = R.id.shop_price;
	public static final int original_price = R.id.original_price;
	public static final int discount_price = R.id.discount_price;
	public static final int address = R.id.address;
	public static final int add_address = R.id.add_address;
	public static final int action_button = R.id.action_button;
	public static final int buy = R.id.buy;
	public static final int pay = R.id.pay;
	public static final int select_address = R.id.select_address;
	public static final int ticket_code = R.id.ticket_code;
	public static final int ticket_phone = R.id.ticket_phone;
	public static final int wall_first = R.id.wall_first;
	public static final int wall_second = R.id.wall_second;
	public static final int input_name = R.id.input_name;
	public static final int input_phone = R.id.input_phone;
	public static final int input_detail = R.id.input_detail;
	public static final int input_zip = R.id.input_zip;
	public static final int input_street = R.id.input_street;
	public static final int save = R.id.save;
	public static final int record_tab_buy = R.id.record_tab_buy;
	public static final int record_tab_complete = R.id.record_tab_complete;
	public static final int pull_list = R.id.pull_list;
	public static final int empty_text = R.id.empty_text;
}

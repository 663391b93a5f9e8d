/*
 * Dimension resource ids, package 0x7f with type 0x07, so icon_size at 2131165184 is 0x7f070000,
 * entry 0. Entries 0 through 51 are each used once, and the order of declaration differs from id
 * order near the top.
 */
package com.velrevex;

public final class R$dimen {

	/**
	 * activity_horizontal_margin is entry 4; the first fourteen lines hold entries 0 to 13 in name
	 * order, not id order.
	 */
	public static final int activity_horizontal_margin = 2131165188;
	public static final int body_padding_large = 2131165190;
	public static final int body_padding_medium = 2131165189;
	public static final int icon_size = 2131165184;
	public static final int speaker_image_padding = 2131165196;
	public static final int speaker_image_size = 2131165195;
	/**
	 * The text_size_ ids run small, medium, large, xlarge as entries 7 to 10, unlike the order
	 * listed here.
	 */
	public static final int text_size_large = 2131165193;
	public static final int text_size_medium = 2131165192;
	public static final int text_size_small = 2131165191;
	public static final int text_size_xlarge = 2131165194;
	public static final int textsize_main = 2131165185;
	public static final int textsize_mid = 2131165186;
	public static final int textsize_small = 2131165187;
	public static final int vendor_image_size = 2131165197;
	/**
	 * From actionbar_height, entry 14, each line adds one through recharge_num_height at entry 51.
	 */
	public static final int actionbar_height = 2131165198;
	public static final int actionbar_item_height = 2131165199;
	public static final int actionbar_item_width = 2131165200;
	public static final int alphabet_size = 2131165201;
	public static final int umeng_socialize_pad_window_height = 2131165202;
	public static final int umeng_socialize_pad_window_width = 2131165203;
	public static final int input_height = 2131165204;
	public static final int tabbar_height = 2131165205;
	/**
	 * The dialog_ sizes take entries 22 through 28 in a row.
	 */
	public static final int dialog_margin = 2131165206;
	public static final int dialog_body_height = 2131165207;
	public static final int dialog_item_min_height = 2131165208;
	public static final int dialog_item_padding = 2131165209;
	public static final int dialog_btn_margin = 2131165210;
	public static final int dialog_min_height = 2131165211;
	public static final int dialog_min_width = 2131165212;
	public static final int button_height = 2131165213;
	public static final int title_height = 2131165214;
	public static final int title_right_width = 2131165215;
	public static final int popkefuX = 2131165216;
	public static final int popkefuY = 2131165217;
	public static final int listHeight = 2131165218;
	public static final int listHeight2 = 2131165219;
	public static final int recomContactBtn = 2131165220;
	public static final int recomContactBtnpw = 2131165221;
	public static final int welcome = 2131165222;
	public static final int welcome_notice = 2131165223;
	public static final int lotteryruletitle = 2131165224;
	public static final int lotteryrulecontent = 2131165225;
	public static final int recharge_item = 2131165226;
	public static final int recharge_item2 = 2131165227;
	public static final int item_space = 2131165228;
	/**
	 * text_size20, text_size18 and text_size16 are entries 45 to 47, separate from the text_size_
	 * entries above, so changing one set leaves the other as it is.
	 */
	public static final int text_size20 = 2131165229;
	public static final int text_size18 = 2131165230;
	public static final int text_size16 = 2131165231;
	public static final int button_radius = 2131165232;
	public static final int iv_more_icon = 2131165233;
	public static final int recharge_num_width = 2131165234;
	public static final int recharge_num_height = 2131165235;
}

/*
 * Style and theme resource ids, package 0x7f with type 0x09: AppBaseTheme at 2131296256 is
 * 0x7f090000, entry 0. The 73 fields cover entries 0 through 72 once each, but declaration order
 * is not id order, so find a style by value, not by where it sits in this file.
 */
package com.velrevex;

public final class R$style {

	/**
	 * NoTitle is declared first but is entry 31, the last before tab_ic_text at 32.
	 */
	public static final int NoTitle = 2131296287;
	public static final int AppBaseTheme = 2131296256;
	public static final int AppTheme = 2131296257;
	public static final int title_text = 2131296258;
	public static final int title_text_huatong = 2131296259;
	public static final int scrshot_dlg_style = 2131296260;
	public static final int lan_DialogWindowAnim = 2131296261;
	public static final int snapshotDialogWindowAnim = 2131296262;
	public static final int notitleDialog = 2131296263;
	/**
	 * Notitle_Fullscreen (entry 9) and Dialog_Fullscreen (entry 8) are listed in reverse id order.
	 */
	public static final int Notitle_Fullscreen = 2131296265;
	public static final int Dialog_Fullscreen = 2131296264;
	/**
	 * The ActionBar styles take entries 11 to 15 and MyActionBar 16; DashboardButton, declared
	 * further down, is entry 10.
	 */
	public static final int ActionBar = 2131296267;
	public static final int ActionBarItem = 2131296268;
	public static final int ActionBarHomeItem = 2131296269;
	public static final int ActionBarHomeLogo = 2131296270;
	public static final int ActionBarProgressBar = 2131296271;
	public static final int MyActionBar = 2131296272;
	/**
	 * The umeng_socialize_ styles and the two Theme_UM themes fill entries 17 to 29;
	 * umeng_socialize_shareboard_animation is 24, below Theme_UMDialog at 25.
	 */
	public static final int umeng_socialize_action_bar_itemlayout = 2131296273;
	public static final int umeng_socialize_action_bar_item_im = 2131296274;
	public static final int umeng_socialize_action_bar_item_tv = 2131296275;
	public static final int umeng_socialize_popup_dialog_anim = 2131296276;
	public static final int umeng_socialize_popup_dialog = 2131296277;
	public static final int umeng_socialize_dialog_animations = 2131296278;
	public static final int umeng_socialize_dialog_anim_fade = 2131296279;
	public static final int Theme_UMDialog = 2131296281;
	public static final int Theme_UMDefault = 2131296282;
	public static final int umeng_socialize_shareboard_animation = 2131296280;
	public static final int umeng_socialize_divider = 2131296283;
	public static final int umeng_socialize_list_item = 2131296284;
	public static final int umeng_socialize_edit_padding = 2131296285;
	public static final int Theme_UPPay = 2131296286;
	public static final int DashboardButton = 2131296266;
	/**
	 * The three checkbox and radio-button styles are entries 66 to 68, CustomRadiobtn at 66 coming
	 * before CustomCheckboxTheme at 67.
	 */
	public static final int CustomCheckboxTheme = 2131296323;
	public static final int CustomRadiobtn = 2131296322;
	public static final int CheckCheckboxTheme = 2131296324;
	/**
	 * From tab_ic_text, entry 32, each line adds one through animtranslucent_menu at entry 65.
	 */
	public static final int tab_ic_text = 2131296288;
	public static final int tab_ic_icon = 2131296289;
	public static final int tab_ic_btn = 2131296290;
	public static final int tab_text = 2131296291;
	public static final int alpha_text = 2131296292;
	public static final int drodown_text = 2131296293;
	public static final int callItem = 2131296294;
	public static final int button_once = 2131296295;
	public static final int button_double = 2131296296;
	public static final int keypadButton = 2131296297;
	public static final int set_jt = 2131296298;
	public static final int set_ivlogo = 2131296299;
	public static final int set_text = 2131296300;
	public static final int set_item = 2131296301;
	public static final int pro_text = 2131296302;
	/**
	 * recharge_item2 (47) is declared before recharge_item (51); the two are separate styles.
	 */
	public static final int recharge_item2 = 2131296303;
	public static final int more_text = 2131296304;
	public static final int moreitem_text = 2131296305;
	public static final int moreitem_textd = 2131296306;
	public static final int recharge_item = 2131296307;
	public static final int recharge_text = 2131296308;
	public static final int pay_icon = 2131296309;
	public static final int recharge_textd = 2131296310;
	public static final int recharge_jt = 2131296311;
	public static final int more_itembg = 2131296312;
	public static final int line = 2131296313;
	public static final int verlinec = 2131296314;
	public static final int keypad_line_v = 2131296315;
	public static final int verlineb = 2131296316;
	public static final int diyDialog = 2131296317;
	public static final int guideDialog = 2131296318;
	public static final int animtranslucent_pop = 2131296319;
	public static final int animtranslucent = 2131296320;
	public static final int animtranslucent_menu = 2131296321;
	/**
	 * The last four run 71, 70, 69 and then 72, so lottery_jiangpin_leftcount, 2131296328, holds
	 * the highest style id.
	 */
	public static final int text_shade = 2131296327;
	public static final int enshrineCheckBox = 2131296326;
	public static final int voiceCheckboxTheme = 2131296325;
	public static final int lottery_jiangpin_leftcount = 2131296328;
}

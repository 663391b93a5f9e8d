/*
 * Layout resource ids, package 0x7f and type 0x03: actionbar at 2130903040 is 0x7f030000, entry 0.
 * Each line adds one, in name order, ending at widget_title, entry 144, so 145 layouts are
 * numbered without gaps and a name's position equals its id minus 2130903040. The fields are
 * compile-time constants inlined into callers, so a new value here only reaches code compiled
 * against it.
 */
package com.velrevex;

public final class R$layout {

	public static final int actionbar = 2130903040;
	public static final int actionbar_item = 2130903041;
	/**
	 * activity_ad_detail and its seven suffixed variants hold entries 2 through 9; each variant is
	 * a separate layout, so changing one leaves the others as they are.
	 */
	public static final int activity_ad_detail = 2130903042;
	public static final int activity_ad_detail_bobo = 2130903043;
	public static final int activity_ad_detail_csq = 2130903044;
	public static final int activity_ad_detail_huatong = 2130903045;
	public static final int activity_ad_detail_jsq = 2130903046;
	public static final int activity_ad_detail_mcall = 2130903047;
	public static final int activity_ad_detail_taophone = 2130903048;
	public static final int activity_ad_detail_tsq = 2130903049;
	/**
	 * activity_adslist and its seven variants follow at entries 10 to 17 with the same suffixes in
	 * the same order, so each activity_ad_detail id plus 8 equals the adslist id with the same
	 * suffix, for example 2130903043 to 2130903051.
	 */
	public static final int activity_adslist = 2130903050;
	public static final int activity_adslist_bobo = 2130903051;
	public static final int activity_adslist_csq = 2130903052;
	public static final int activity_adslist_huatong = 2130903053;
	public static final int activity_adslist_jsq = 2130903054;
	public static final int activity_adslist_mcall = 2130903055;
	public static final int activity_adslist_taophone = 2130903056;
	public static final int activity_adslist_tsq = 2130903057;
	/**
	 * activity_main is entry 18, between the adslist variants and activity_singlepane_empty.
	 */
	public static final int activity_main = 2130903058;
	public static final int activity_singlepane_empty = 2130903059;
	public static final int activity_swipe = 2130903060;
	/**
	 * autoregist_nitification and download_nitification, entries 21 and 30, are spelled as shown;
	 * a reference must match that spelling.
	 */
	public static final int autoregist_nitification = 2130903061;
	public static final int bindphone = 2130903062;
	public static final int bindphone_passwyt = 2130903063;
	public static final int contact_detail_item = 2130903064;
	/**
	 * The five dialog_ layouts sit together at entries 25 through 29.
	 */
	public static final int dialog_base = 2130903065;
	public static final int dialog_bottom = 2130903066;
	public static final int dialog_listview = 2130903067;
	public static final int dialog_new_user = 2130903068;
	public static final int dialog_textview = 2130903069;
	public static final int download_nitification = 2130903070;
	public static final int facebook_activity = 2130903071;
	/**
	 * The include_ layouts take entries 32 to 36 and the item_ layouts 37 to 40.
	 */
	public static final int include_ads_text_view = 2130903072;
	public static final int include_ads_view = 2130903073;
	public static final int include_charge_item = 2130903074;
	public static final int include_layout_share = 2130903075;
	public static final int include_special_view = 2130903076;
	public static final int item_contact_call = 2130903077;
	public static final int item_list_ads = 2130903078;
	public static final int item_list_image = 2130903079;
	public static final int item_parner = 2130903080;
	/**
	 * layout_about, entry 41, starts the largest group: 49 layout_ names run through layout_update
	 * at entry 89.
	 */
	public static final int layout_about = 2130903081;
	public static final int layout_balance_w = 2130903082;
	public static final int layout_calling = 2130903083;
	public static final int layout_callog_detail = 2130903084;
	public static final int layout_charts_call = 2130903085;
	public static final int layout_charts_lottery = 2130903086;
	public static final int layout_checkin = 2130903087;
	public static final int layout_contact_detail = 2130903088;
	public static final int layout_contactcall_detail = 2130903089;
	public static final int layout_dialog = 2130903090;
	public static final int layout_display = 2130903091;
	public static final int layout_downloadfile = 2130903092;
	public static final int layout_earn = 2130903093;
	public static final int layout_feedback = 2130903094;
	/**
	 * layout_freeaction, layout_freeaction_detail and layout_freedetail are three ids, 55 to 57,
	 * and layout_lastfreeacion at 61 is a fourth.
	 */
	public static final int layout_freeaction = 2130903095;
	public static final int layout_freeaction_detail = 2130903096;
	public static final int layout_freedetail = 2130903097;
	public static final int layout_guides = 2130903098;
	public static final int layout_helpinfo = 2130903099;
	public static final int layout_item_msg = 2130903100;
	public static final int layout_lastfreeacion = 2130903101;
	/**
	 * layout_list_item, entry 62, is a different id from the list_item_ layouts further down.
	 */
	public static final int layout_list_item = 2130903102;
	public static final int layout_login = 2130903103;
	public static final int layout_lottery = 2130903104;
	public static final int layout_lotterynum = 2130903105;
	public static final int layout_lotteryrule = 2130903106;
	public static final int layout_member_center = 2130903107;
	public static final int layout_message = 2130903108;
	public static final int layout_more = 2130903109;
	public static final int layout_msg_center = 2130903110;
	public static final int layout_news = 2130903111;
	public static final int layout_password = 2130903112;
	public static final int layout_passwordset = 2130903113;
	/**
	 * The two layout_recharge_way_ ids are 74 and 75; layout_tab_recharge is apart from them at
	 * 87.
	 */
	public static final int layout_recharge_way_card = 2130903114;
	public static final int layout_recharge_way_w = 2130903115;
	public static final int layout_recommending = 2130903116;
	public static final int layout_register = 2130903117;
	public static final int layout_server_center = 2130903118;
	public static final int layout_share = 2130903119;
	public static final int layout_showmore = 2130903120;
	public static final int layout_splash = 2130903121;
	/**
	 * The layout_tab_ set spans entries 82 to 88, with layout_tab_keypad_item between
	 * layout_tab_keypad and layout_tab_main.
	 */
	public static final int layout_tab_contact = 2130903122;
	public static final int layout_tab_keypad = 2130903123;
	public static final int layout_tab_keypad_item = 2130903124;
	public static final int layout_tab_main = 2130903125;
	public static final int layout_tab_more = 2130903126;
	public static final int layout_tab_recharge = 2130903127;
	public static final int layout_tab_setting_w = 2130903128;
	public static final int layout_update = 2130903129;
	/**
	 * The list_item_ layouts follow at entries 90 to 98, including list_item_message and
	 * list_item_message2 at 97 and 98.
	 */
	public static final int list_item_call_log = 2130903130;
	public static final int list_item_callog_detail = 2130903131;
	public static final int list_item_contact = 2130903132;
	public static final int list_item_download = 2130903133;
	public static final int list_item_filter = 2130903134;
	public static final int list_item_freeaction = 2130903135;
	public static final int list_item_lottery_charts = 2130903136;
	public static final int list_item_message = 2130903137;
	public static final int list_item_message2 = 2130903138;
	public static final int navigation_list_item = 2130903139;
	public static final int pager_tab_title = 2130903140;
	public static final int recom_contact_button = 2130903141;
	/**
	 * slide_menu and slide_menu_content are entries 102 and 103; toast is 104.
	 */
	public static final int slide_menu = 2130903142;
	public static final int slide_menu_content = 2130903143;
	public static final int toast = 2130903144;
	/**
	 * The umeng_bak_ layouts take entries 105 to 108 and the umeng_socialize_ layouts 109 to 138.
	 */
	public static final int umeng_bak_at_list = 2130903145;
	public static final int umeng_bak_at_list_item = 2130903146;
	public static final int umeng_bak_platform_item_simple = 2130903147;
	public static final int umeng_bak_platform_selector_dialog = 2130903148;
	public static final int umeng_socialize_actionbar = 2130903149;
	public static final int umeng_socialize_at_item = 2130903150;
	public static final int umeng_socialize_at_overlay = 2130903151;
	public static final int umeng_socialize_at_view = 2130903152;
	public static final int umeng_socialize_base_alert_dialog = 2130903153;
	public static final int umeng_socialize_base_alert_dialog_button = 2130903154;
	public static final int umeng_socialize_bind_select_dialog = 2130903155;
	public static final int umeng_socialize_comment_content = 2130903156;
	public static final int umeng_socialize_comment_detail = 2130903157;
	public static final int umeng_socialize_comment_detail_nomap = 2130903158;
	public static final int umeng_socialize_comment_item = 2130903159;
	public static final int umeng_socialize_comment_more = 2130903160;
	public static final int umeng_socialize_comment_view = 2130903161;
	public static final int umeng_socialize_composer_header = 2130903162;
	/**
	 * umeng_socialize_facebook_login_activity_layout is entry 123, apart from facebook_activity at
	 * entry 31.
	 */
	public static final int umeng_socialize_facebook_login_activity_layout = 2130903163;
	public static final int umeng_socialize_failed_load_page = 2130903164;
	public static final int umeng_socialize_full_alert_dialog = 2130903165;
	public static final int umeng_socialize_full_alert_dialog_item = 2130903166;
	public static final int umeng_socialize_full_curtain = 2130903167;
	public static final int umeng_socialize_oauth_dialog = 2130903168;
	public static final int umeng_socialize_post_comment = 2130903169;
	public static final int umeng_socialize_post_comment_platform = 2130903170;
	public static final int umeng_socialize_post_share = 2130903171;
	public static final int umeng_socialize_pull_to_refresh_header = 2130903172;
	public static final int umeng_socialize_shareboard_item = 2130903173;
	public static final int umeng_socialize_simple_spinner_item = 2130903174;
	/**
	 * The two titile_bar ids, 135 and 136, keep that spelling in their names.
	 */
	public static final int umeng_socialize_titile_bar = 2130903175;
	public static final int umeng_socialize_titile_bar_comment = 2130903176;
	public static final int umeng_socialize_ucenter = 2130903177;
	public static final int umeng_socialize_ucenter_platform_item = 2130903178;
	/**
	 * umeng_test_ucenter, entry 139, sorts after every umeng_socialize_ name, so it is not beside
	 * umeng_socialize_ucenter at 137.
	 */
	public static final int umeng_test_ucenter = 2130903179;
	/**
	 * The five widget_ layouts close the table at entries 140 to 144.
	 */
	public static final int widget_letter = 2130903180;
	public static final int widget_pop_calllog = 2130903181;
	public static final int widget_search_bar = 2130903182;
	public static final int widget_share_media = 2130903183;
	public static final int widget_title = 2130903184;
}

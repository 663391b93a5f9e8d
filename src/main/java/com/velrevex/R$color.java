/*
 * Color resource ids, type 0x06 under package 0x7f; black_ad, 2131099648, is 0x7f060000, entry 0.
 * The fields are compile-time constants, so callers carry the literal ints and must be rebuilt if
 * a value here changes. Declaration order is not id order, so lookups must go by value, never by
 * position in this file.
 */
package com.velrevex;

public final class R$color {

    /**
     * accent_1 is entry 19, that is 2131099667 minus 2131099648.
     */
    public static final int accent_1 = 2131099667;

    /**
     * The actionbar_ colors sit at entries 27 through 32, with the two pressed shades at 31 and
     * 32.
     */
    public static final int actionbar_background_end = 2131099677;

    public static final int actionbar_background_item_pressed_end = 2131099680;

    public static final int actionbar_background_item_pressed_start = 2131099679;

    public static final int actionbar_background_start = 2131099676;

    public static final int actionbar_separator = 2131099675;

    public static final int actionbar_title = 2131099678;

    /**
     * all_track_color is entry 23; the three block_column_ colors follow at 24, 25 and 26.
     */
    public static final int all_track_color = 2131099671;

    public static final int background_1 = 2131099669;

    public static final int block_column_1 = 2131099672;

    public static final int block_column_2 = 2131099673;

    public static final int block_column_3 = 2131099674;

    /**
     * The body_text_ set spans entries 14 through 18, the two _inverse ids coming after
     * body_text_disabled at 16.
     */
    public static final int body_text_1 = 2131099662;

    public static final int body_text_1_inverse = 2131099665;

    public static final int body_text_2 = 2131099663;

    public static final int body_text_2_inverse = 2131099666;

    public static final int body_text_disabled = 2131099664;

    public static final int hyperlink = 2131099668;

    /**
     * test, 2131099736, is entry 88 and falls between text_popo_info at 87 and notice_color_normal
     * at 89, though it is declared far above them.
     */
    public static final int test = 2131099736;

    public static final int title_pre = 2131099660;

    /**
     * From white down to black_ad the ids fall by one per line, 11 to 0, so this block runs in
     * reverse id order.
     */
    public static final int white = 2131099659;

    public static final int purple = 2131099658;

    public static final int gray_lisght_ad = 2131099657;

    public static final int transparent = 2131099656;

    public static final int gray_ad = 2131099655;

    public static final int black_gray_ad = 2131099654;

    public static final int black_light_ad = 2131099653;

    public static final int red_ad = 2131099652;

    public static final int gray_dark_ad = 2131099651;

    public static final int blue_ad = 2131099650;

    public static final int green_ad = 2131099649;

    public static final int black_ad = 2131099648;

    /**
     * layout_bg, 2131099695, is entry 47; from here ids mostly climb by one per line, the
     * exceptions being app_main_red_jsq at entry 13 and the step from text_popo_info to
     * notice_color_normal, which passes over test.
     */
    public static final int layout_bg = 2131099695;

    public static final int selected_bg = 2131099696;

    public static final int list_item_bg = 2131099697;

    public static final int textGray = 2131099698;

    public static final int set_textColor = 2131099699;

    public static final int txtColor = 2131099700;

    public static final int systemTxtColor = 2131099701;

    public static final int systemTxtColor2 = 2131099702;

    public static final int phonetext = 2131099703;

    public static final int bgColor = 2131099704;

    public static final int linerBgColor = 2131099705;

    public static final int Black = 2131099706;

    public static final int maniGray = 2131099707;

    public static final int blacke = 2131099708;

    public static final int whitee = 2131099709;

    public static final int Blacktran50 = 2131099710;

    /**
     * app_main_red_jsq sits among later colors but is entry 13, next to title_pre at 12.
     */
    public static final int app_main_red_jsq = 2131099661;

    public static final int input_pro_gray = 2131099711;

    public static final int graylight = 2131099712;

    public static final int charts_top = 2131099713;

    public static final int lightgray = 2131099714;

    public static final int progray = 2131099715;

    public static final int red = 2131099716;

    public static final int redmore_text = 2131099717;

    public static final int dark_red = 2131099718;

    public static final int blue = 2131099719;

    public static final int dark_blue = 2131099720;

    public static final int rechargeTitle = 2131099721;

    public static final int contactTotal = 2131099722;

    public static final int biaoqing_bg = 2131099723;

    public static final int phone_type_text_color = 2131099724;

    public static final int login_txt_color = 2131099725;

    public static final int buttom_txt_color = 2131099726;

    public static final int green = 2131099727;

    public static final int transparent90 = 2131099728;

    public static final int recordbar = 2131099729;

    public static final int smsbar = 2131099730;

    public static final int recordlongclick = 2131099731;

    public static final int text_audio = 2131099732;

    public static final int text_audio_press = 2131099733;

    public static final int tab_txt_color = 2131099734;

    public static final int text_popo_info = 2131099735;

    public static final int notice_color_normal = 2131099737;

    public static final int notice_color_special = 2131099738;

    public static final int earn_money_faild = 2131099739;

    public static final int earn_money_content = 2131099740;

    public static final int system_bg_color = 2131099741;

    public static final int conf_active_bg_color = 2131099742;

    /**
     * pf_transparent_background and transparent_background are their own ids, 95 and 96, apart
     * from transparent at entry 8, so each can resolve to its own value.
     */
    public static final int pf_transparent_background = 2131099743;

    public static final int transparent_background = 2131099744;

    public static final int dark_gray = 2131099745;

    public static final int gray_yellow = 2131099746;

    public static final int yellow = 2131099747;

    public static final int redy = 2131099748;

    public static final int recomtvTotal = 2131099749;

    public static final int dialog_body_bg = 2131099750;

    public static final int dialog_title_text = 2131099751;

    public static final int lotteryruletitle = 2131099752;

    public static final int lotteryrulecontent = 2131099753;

    /**
     * The rech_ colors take six consecutive ids, entries 106 to 111, for the suffixes 30 through
     * 500.
     */
    public static final int rech_30 = 2131099754;

    public static final int rech_50 = 2131099755;

    public static final int rech_100 = 2131099756;

    public static final int rech_200 = 2131099757;

    public static final int rech_300 = 2131099758;

    public static final int rech_500 = 2131099759;

    /**
     * The last four ids, entries 112 to 115, pair each app_main_ shade with a _press variant;
     * 2131099763 is the highest color id.
     */
    public static final int app_main_red = 2131099760;

    public static final int app_main_red_press = 2131099761;

    public static final int app_main_gray = 2131099762;

    public static final int app_main_gray_press = 2131099763;
}

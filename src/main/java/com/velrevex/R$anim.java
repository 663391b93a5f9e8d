/*
 * Integer ids for the animation resources, read by other code as R$anim fields. Each id packs the
 * package byte 0x7f, the type byte 0x04 and an entry index, so back_scale, 2130968576, is
 * 0x7f040000, entry 0. The fields are compile-time constants, so callers hold copies of the
 * literal ints and only see a changed value once they are compiled again.
 */
package com.velrevex;

public final class R$anim {

	/**
	 * Entries run in name order from 0 here to 32 at umeng_socialize_slide_out_from_bottom, one
	 * apart, so an id minus 2130968576 gives its position.
	 */
	public static final int back_scale = 2130968576;
	public static final int btn_click_alpha_anim = 2130968577;
	public static final int btn_click_scale_anim = 2130968578;
	public static final int cycle_7 = 2130968579;
	public static final int fling_in_left2right = 2130968580;
	public static final int fling_in_right2left = 2130968581;
	public static final int fling_out_left2right = 2130968582;
	public static final int fling_out_right2left = 2130968583;
	public static final int front_scale = 2130968584;
	public static final int keypad_hidden = 2130968585;
	public static final int keypad_show = 2130968586;
	public static final int menu_translucent_enter = 2130968587;
	public static final int menu_translucent_exit = 2130968588;
	public static final int recharge_hind = 2130968589;
	public static final int recharge_show = 2130968590;
	public static final int recommedcontact_delete = 2130968591;
	public static final int shake = 2130968592;
	/**
	 * The shake_umeng_socialize_ group takes entries 17 through 22.
	 */
	public static final int shake_umeng_socialize_cycle_5 = 2130968593;
	public static final int shake_umeng_socialize_dlg_alpha = 2130968594;
	public static final int shake_umeng_socialize_dlg_scale = 2130968595;
	public static final int shake_umeng_socialize_edit_anim = 2130968596;
	public static final int shake_umeng_socialize_imageview_rotate = 2130968597;
	public static final int shake_umeng_socialize_scrshot_dlg = 2130968598;
	public static final int translucent_enter = 2130968599;
	public static final int translucent_exit = 2130968600;
	public static final int translucent_popin = 2130968601;
	public static final int translucent_popout = 2130968602;
	/**
	 * The umeng_socialize_ entries end the table at indices 27 through 32, matching 2130968603
	 * through 2130968608.
	 */
	public static final int umeng_socialize_fade_in = 2130968603;
	public static final int umeng_socialize_fade_out = 2130968604;
	public static final int umeng_socialize_shareboard_animation_in = 2130968605;
	public static final int umeng_socialize_shareboard_animation_out = 2130968606;
	public static final int umeng_socialize_slide_in_from_bottom = 2130968607;
	public static final int umeng_socialize_slide_out_from_bottom = 2130968608;
}

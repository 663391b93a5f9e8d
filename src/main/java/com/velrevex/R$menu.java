/*
 * Menu ids, type 0x0c: menu_more is 0x7f0c0000 and menu_settings the next entry.
 */
package com.velrevex;

public final class R$menu {

	public static final int menu_more = 2131492864;
	public static final int menu_settings = 2131492865;
}

package com.velrevex.ui;

/** Puts the ActionBar's tabs at the bottom, by the vendor call that BaseActivity.hasActionBarTabs looks for. */
public final class ActionBarHelper {

	public static void setup(Object actionBar) throws Exception {
		actionBar.getClass().getMethod("setTabsShowAtBottom", boolean.class).invoke(actionBar, true);
	}
}

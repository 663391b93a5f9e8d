/*
 * Stand-in for the vendor ActionBar with bottom tabs (ActionBar.setTabsShowAtBottom), which stock Android lacks:
 * BaseActivity and SplashActivity reach it only where that vendor method exists, so here it does nothing.
 */
package com.velrevex.ui;

public final class ActionBarHelper {

	public static void setup(Object actionBar) {
	}

	public static void applyActionBar(Object actionBar) {
	}
}

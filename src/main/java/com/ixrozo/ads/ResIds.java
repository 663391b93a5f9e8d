/*
 * Holds three public int constants that a static initializer assigns once.
 */
package com.ixrozo.ads;

public final class ResIds {
    public static final int ICON_RES_FIRST;
    public static final int ICON_RES_SECOND;
    public static final int ICON_RES_THIRD;

    static {
        ICON_RES_FIRST = 2130837715;
        ICON_RES_SECOND = 2130837980;
        ICON_RES_THIRD = 2130837981;
    }

}

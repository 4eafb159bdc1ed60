/*
 * Holds one integer identifier, for bottom_navigation_menu, in a public static field.
 */
package com.telrenia.android.localnews;

public final class R$menu {
    public static int bottom_navigation_menu = 2131755008;
}

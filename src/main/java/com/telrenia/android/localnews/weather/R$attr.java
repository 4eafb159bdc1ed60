/*
 * Holds eight integer IDs for view attributes, each set once in the static block when the class is
 * first used; R$styleable repeats these same numbers as literals in its arrays.
 */
package com.telrenia.android.localnews.weather;

public final class R$attr {
    public static int day_rtl;
    public static int desc;
    public static int hour_rtl;
    public static int icon;
    public static int index;
    public static int show_more_icon;
    public static int tip;
    public static int unit;

    static {
        R$attr.day_rtl = 2130969019;
        R$attr.desc = 2130969029;
        R$attr.hour_rtl = 2130969240;
        R$attr.icon = 2130969242;
        R$attr.index = 2130969263;
        R$attr.show_more_icon = 2130969780;
        R$attr.tip = 2130969998;
        R$attr.unit = 2130970053;
    }
}

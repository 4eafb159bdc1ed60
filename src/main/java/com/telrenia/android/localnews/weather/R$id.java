/*
 * Holds integer view IDs. color_unit takes its value from its declaration and the rest from the
 * static block; desc, icon and unit share names with R$attr fields but hold different numbers.
 */
package com.telrenia.android.localnews.weather;

public final class R$id {
    public static int card_color;
    public static int color_unit = 2131362707;
    public static int desc;
    public static int icon;
    public static int index_name;
    public static int index_tip;
    public static int name;
    public static int qa_icon;
    public static int unit;

    static {
        R$id.card_color = 2131362590;
        R$id.desc = 2131362808;
        R$id.icon = 2131363130;
        R$id.index_name = 2131363185;
        R$id.index_tip = 2131363186;
        R$id.name = 2131364303;
        R$id.qa_icon = 2131364470;
        R$id.unit = 2131365330;
    }
}

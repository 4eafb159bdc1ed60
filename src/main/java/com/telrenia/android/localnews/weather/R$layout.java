/*
 * Holds two layout IDs, set only by their declarations, since there is no static block.
 */
package com.telrenia.android.localnews.weather;

public final class R$layout {
    public static int item_weather = 2131559264;
    public static int weather_index_tip = 2131559548;
}

/*
 * Lists the attribute IDs for three views as arrays, with index constants giving each attribute's
 * position in its array. For example, WeatherItem_tip is 3, and WeatherItem[3] is 2130969998, the
 * value of R$attr.tip. The arrays repeat the R$attr numbers as literals, so both classes must
 * change together.
 */
package com.telrenia.android.localnews.weather;

public final class R$styleable {
    public static int DayWeatherView_day_rtl = 0;
    public static int[] DayWeatherView;
    public static int HourWeatherView_hour_rtl = 0;
    public static int HourWeatherView_show_more_icon = 1;
    public static int[] HourWeatherView;
    public static int WeatherItem_desc = 0;
    public static int WeatherItem_icon = 1;
    public static int WeatherItem_index = 2;
    public static int WeatherItem_tip = 3;
    public static int WeatherItem_unit = 4;
    public static int[] WeatherItem;

    static {
        R$styleable.DayWeatherView = new int[]{2130969019};
        R$styleable.HourWeatherView = new int[]{2130969240, 2130969780};
        R$styleable.WeatherItem = new int[]{2130969029, 2130969242, 2130969263, 2130969998, 2130970053};
    }
}

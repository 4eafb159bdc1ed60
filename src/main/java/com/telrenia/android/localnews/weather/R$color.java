/*
 * Maps color names to fixed integer IDs, all set in the static block on first use of the class.
 * The names fall into groups: six numbered aqi colors with a stroke color, start and end colors
 * for day temperatures, an hour line color with two shadow colors, and top and bottom pairs for
 * fourteen numbered realistic_weather entries, three of which also have night variants. IDs rise
 * with the names sorted as text, not with the numbers inside the names.
 */
package com.telrenia.android.localnews.weather;

/**
 * The fields are public, static and not final, so they are not compile-time constants. They cannot
 * serve as switch case labels, and any code can overwrite them after the static block runs.
 */
public final class R$color {
    public static int aqi_1;
    public static int aqi_2;
    public static int aqi_3;
    public static int aqi_4;
    public static int aqi_5;
    public static int aqi_6;
    public static int aqi_stroke;
    public static int day_temp_end;
    public static int day_temp_start;
    public static int hour_line_color;
    public static int hour_weather_bottom_shadow;
    public static int hour_weather_top_shadow;
    public static int realistic_weather_10_bottom;
    public static int realistic_weather_10_top;
    public static int realistic_weather_11_bottom;
    public static int realistic_weather_11_bottom_night;
    public static int realistic_weather_11_top;
    public static int realistic_weather_11_top_night;
    public static int realistic_weather_12_bottom;
    public static int realistic_weather_12_top;
    public static int realistic_weather_13_bottom;
    public static int realistic_weather_13_top;
    public static int realistic_weather_14_bottom;
    public static int realistic_weather_14_top;
    public static int realistic_weather_1_bottom;
    public static int realistic_weather_1_night_bottom;
    public static int realistic_weather_1_night_top;
    public static int realistic_weather_1_top;
    public static int realistic_weather_2_bottom;
    public static int realistic_weather_2_night_bottom;
    public static int realistic_weather_2_night_top;
    public static int realistic_weather_2_top;
    public static int realistic_weather_3_bottom;
    public static int realistic_weather_3_top;
    public static int realistic_weather_4_bottom;
    public static int realistic_weather_4_top;
    public static int realistic_weather_5_bottom;
    public static int realistic_weather_5_top;
    public static int realistic_weather_6_bottom;
    public static int realistic_weather_6_top;
    public static int realistic_weather_7_bottom;
    public static int realistic_weather_7_top;
    public static int realistic_weather_8_bottom;
    public static int realistic_weather_8_top;
    public static int realistic_weather_9_bottom;
    public static int realistic_weather_9_top;

    static {
        // aqi_1 to aqi_6 take the consecutive values 2131099750 to 2131099755, and aqi_stroke
        // follows directly at 2131099756.
        R$color.aqi_1 = 2131099750;
        R$color.aqi_2 = 2131099751;
        R$color.aqi_3 = 2131099752;
        R$color.aqi_4 = 2131099753;
        R$color.aqi_5 = 2131099754;
        R$color.aqi_6 = 2131099755;
        R$color.aqi_stroke = 2131099756;
        R$color.day_temp_end = 2131099872;
        R$color.day_temp_start = 2131099873;
        R$color.hour_line_color = 2131099974;
        R$color.hour_weather_bottom_shadow = 2131099975;
        R$color.hour_weather_top_shadow = 2131099976;
        // The realistic_weather block is ordered by name as text, so the _10 to _14 entries come
        // before _1: realistic_weather_10_bottom is 2131100746, while realistic_weather_1_bottom
        // is 2131100758.
        R$color.realistic_weather_10_bottom = 2131100746;
        R$color.realistic_weather_10_top = 2131100747;
        // Entry 11 has four colors, bottom, bottom_night, top and top_night, which take 2131100748
        // to 2131100751 in that order.
        R$color.realistic_weather_11_bottom = 2131100748;
        R$color.realistic_weather_11_bottom_night = 2131100749;
        R$color.realistic_weather_11_top = 2131100750;
        R$color.realistic_weather_11_top_night = 2131100751;
        R$color.realistic_weather_12_bottom = 2131100752;
        R$color.realistic_weather_12_top = 2131100753;
        R$color.realistic_weather_13_bottom = 2131100754;
        R$color.realistic_weather_13_top = 2131100755;
        R$color.realistic_weather_14_bottom = 2131100756;
        R$color.realistic_weather_14_top = 2131100757;
        // Entries 1 and 2 put night before the position (1_night_bottom), while entry 11 puts it
        // after (11_bottom_night). Each name must be used exactly as it stands.
        R$color.realistic_weather_1_bottom = 2131100758;
        R$color.realistic_weather_1_night_bottom = 2131100759;
        R$color.realistic_weather_1_night_top = 2131100760;
        R$color.realistic_weather_1_top = 2131100761;
        R$color.realistic_weather_2_bottom = 2131100762;
        R$color.realistic_weather_2_night_bottom = 2131100763;
        R$color.realistic_weather_2_night_top = 2131100764;
        R$color.realistic_weather_2_top = 2131100765;
        R$color.realistic_weather_3_bottom = 2131100766;
        R$color.realistic_weather_3_top = 2131100767;
        R$color.realistic_weather_4_bottom = 2131100768;
        R$color.realistic_weather_4_top = 2131100769;
        R$color.realistic_weather_5_bottom = 2131100770;
        R$color.realistic_weather_5_top = 2131100771;
        R$color.realistic_weather_6_bottom = 2131100772;
        R$color.realistic_weather_6_top = 2131100773;
        R$color.realistic_weather_7_bottom = 2131100774;
        R$color.realistic_weather_7_top = 2131100775;
        R$color.realistic_weather_8_bottom = 2131100776;
        R$color.realistic_weather_8_top = 2131100777;
        R$color.realistic_weather_9_bottom = 2131100778;
        R$color.realistic_weather_9_top = 2131100779;
    }
}

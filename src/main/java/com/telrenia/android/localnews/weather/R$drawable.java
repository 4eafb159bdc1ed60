/*
 * Maps drawable names to fixed integer IDs, all assigned in the static block the first time the
 * class is used. The names form groups: background and foreground images for fourteen numbered
 * realistic_weather entries with night forms for 1, 2 and 11, six home icons, assorted single
 * icons, a set of moon images, and weather_ic icons numbered 1 to 29 plus 100, with weather_end
 * and weather_top on either side of them. Across the whole class, IDs rise in the same order as
 * the names sorted as text.
 */
package com.telrenia.android.localnews.weather;

/**
 * The fields are plain public static ints rather than final constants. Reading one triggers the
 * static block, and a switch cannot use them as case labels.
 */
public final class R$drawable {
    /**
     * bg_realistic_weather and realistic_weather list the same seventeen suffixes: 1 to 14, plus
     * night forms of 1, 2 and 11.
     */
    public static int bg_realistic_weather_1;
    public static int bg_realistic_weather_10;
    public static int bg_realistic_weather_11;
    public static int bg_realistic_weather_11_night;
    public static int bg_realistic_weather_12;
    public static int bg_realistic_weather_13;
    public static int bg_realistic_weather_14;
    public static int bg_realistic_weather_1_night;
    public static int bg_realistic_weather_2;
    public static int bg_realistic_weather_2_night;
    public static int bg_realistic_weather_3;
    public static int bg_realistic_weather_4;
    public static int bg_realistic_weather_5;
    public static int bg_realistic_weather_6;
    public static int bg_realistic_weather_7;
    public static int bg_realistic_weather_8;
    public static int bg_realistic_weather_9;
    public static int home_ic_01;
    public static int home_ic_02;
    public static int home_ic_03;
    public static int home_ic_04;
    public static int home_ic_05;
    public static int home_ic_06;
    public static int ic_arrow_down_1;
    public static int ic_leftbar_about;
    public static int ic_rain_prob;
    public static int ic_raindrop;
    public static int ic_sunrise_sunset_line;
    public static int ic_sunrise_sunset_sun;
    public static int ic_sunset_rise;
    public static int ic_thermometer_1;
    public static int ic_ultraviolet;
    public static int ic_visibility;
    public static int ic_warning_2;
    public static int moon;
    public static int moon10;
    public static int moon12;
    public static int moon2;
    public static int moon4;
    public static int moon6;
    public static int moon7;
    public static int moon9;
    public static int realistic_weather_1;
    public static int realistic_weather_10;
    public static int realistic_weather_11;
    public static int realistic_weather_11_night;
    public static int realistic_weather_12;
    public static int realistic_weather_13;
    public static int realistic_weather_14;
    public static int realistic_weather_1_night;
    public static int realistic_weather_2;
    public static int realistic_weather_2_night;
    public static int realistic_weather_3;
    public static int realistic_weather_4;
    public static int realistic_weather_5;
    public static int realistic_weather_6;
    public static int realistic_weather_7;
    public static int realistic_weather_8;
    public static int realistic_weather_9;
    public static int weather_end;
    public static int weather_ic_1;
    public static int weather_ic_10;
    public static int weather_ic_100;
    public static int weather_ic_11;
    public static int weather_ic_12;
    public static int weather_ic_13;
    public static int weather_ic_14;
    public static int weather_ic_15;
    public static int weather_ic_16;
    public static int weather_ic_17;
    public static int weather_ic_18;
    public static int weather_ic_19;
    public static int weather_ic_2;
    public static int weather_ic_20;
    public static int weather_ic_21;
    public static int weather_ic_22;
    public static int weather_ic_22_night;
    public static int weather_ic_23;
    public static int weather_ic_24;
    public static int weather_ic_25;
    public static int weather_ic_26;
    public static int weather_ic_27;
    public static int weather_ic_28;
    public static int weather_ic_29;
    public static int weather_ic_3;
    public static int weather_ic_3_nigt;
    public static int weather_ic_4;
    public static int weather_ic_5;
    public static int weather_ic_6;
    public static int weather_ic_7;
    public static int weather_ic_8;
    public static int weather_ic_9;
    public static int weather_top;

    static {
        // Text order puts 10 to 14 ahead of the night form of 1. bg_realistic_weather_1 is
        // 2131231590 and _10 is 2131231591, while _1_night only comes at 2131231597, after _14.
        R$drawable.bg_realistic_weather_1 = 2131231590;
        R$drawable.bg_realistic_weather_10 = 2131231591;
        R$drawable.bg_realistic_weather_11 = 2131231592;
        R$drawable.bg_realistic_weather_11_night = 2131231593;
        R$drawable.bg_realistic_weather_12 = 2131231594;
        R$drawable.bg_realistic_weather_13 = 2131231595;
        R$drawable.bg_realistic_weather_14 = 2131231596;
        R$drawable.bg_realistic_weather_1_night = 2131231597;
        R$drawable.bg_realistic_weather_2 = 2131231598;
        R$drawable.bg_realistic_weather_2_night = 2131231599;
        R$drawable.bg_realistic_weather_3 = 2131231600;
        R$drawable.bg_realistic_weather_4 = 2131231601;
        R$drawable.bg_realistic_weather_5 = 2131231602;
        R$drawable.bg_realistic_weather_6 = 2131231603;
        R$drawable.bg_realistic_weather_7 = 2131231604;
        R$drawable.bg_realistic_weather_8 = 2131231605;
        R$drawable.bg_realistic_weather_9 = 2131231606;
        // home_ic_01 is 2131232068 and home_ic_02 is 2131232070, while home_ic_02 to home_ic_06
        // step by one. IDs here are not always consecutive, so no ID should be computed from
        // another by adding an offset.
        R$drawable.home_ic_01 = 2131232068;
        R$drawable.home_ic_02 = 2131232070;
        R$drawable.home_ic_03 = 2131232071;
        R$drawable.home_ic_04 = 2131232072;
        R$drawable.home_ic_05 = 2131232073;
        R$drawable.home_ic_06 = 2131232074;
        // The ic_ icons are single images with gaps between most of their IDs. For example,
        // ic_arrow_down_1 is 2131232086 and the next one, ic_leftbar_about, is 2131232135.
        R$drawable.ic_arrow_down_1 = 2131232086;
        R$drawable.ic_leftbar_about = 2131232135;
        R$drawable.ic_rain_prob = 2131232165;
        R$drawable.ic_raindrop = 2131232166;
        R$drawable.ic_sunrise_sunset_line = 2131232177;
        R$drawable.ic_sunrise_sunset_sun = 2131232178;
        R$drawable.ic_sunset_rise = 2131232179;
        R$drawable.ic_thermometer_1 = 2131232182;
        R$drawable.ic_ultraviolet = 2131232184;
        R$drawable.ic_visibility = 2131232189;
        R$drawable.ic_warning_2 = 2131232191;
        // The moon fields cover moon with no number and moon2, 4, 6, 7, 9, 10 and 12. In text
        // order moon10 and moon12 come before moon2, so moon10 gets 2131232540 and moon2 gets
        // 2131232542.
        R$drawable.moon = 2131232539;
        R$drawable.moon10 = 2131232540;
        R$drawable.moon12 = 2131232541;
        R$drawable.moon2 = 2131232542;
        R$drawable.moon4 = 2131232543;
        R$drawable.moon6 = 2131232544;
        R$drawable.moon7 = 2131232545;
        R$drawable.moon9 = 2131232546;
        // realistic_weather uses the same text order as the bg_ block. It runs from 2131232645 for
        // _1 to 2131232661 for _9, with the night forms of 1 and 2 placed after _14.
        R$drawable.realistic_weather_1 = 2131232645;
        R$drawable.realistic_weather_10 = 2131232646;
        R$drawable.realistic_weather_11 = 2131232647;
        R$drawable.realistic_weather_11_night = 2131232648;
        R$drawable.realistic_weather_12 = 2131232649;
        R$drawable.realistic_weather_13 = 2131232650;
        R$drawable.realistic_weather_14 = 2131232651;
        R$drawable.realistic_weather_1_night = 2131232652;
        R$drawable.realistic_weather_2 = 2131232653;
        R$drawable.realistic_weather_2_night = 2131232654;
        R$drawable.realistic_weather_3 = 2131232655;
        R$drawable.realistic_weather_4 = 2131232656;
        R$drawable.realistic_weather_5 = 2131232657;
        R$drawable.realistic_weather_6 = 2131232658;
        R$drawable.realistic_weather_7 = 2131232659;
        R$drawable.realistic_weather_8 = 2131232660;
        R$drawable.realistic_weather_9 = 2131232661;
        // weather_end (2131232934) sits just below weather_ic_1, and weather_top (2131232967) sits
        // just above weather_ic_9, because end sorts before ic as text and top sorts after it.
        R$drawable.weather_end = 2131232934;
        R$drawable.weather_ic_1 = 2131232935;
        R$drawable.weather_ic_10 = 2131232936;
        // weather_ic_100 sorts between weather_ic_10 and weather_ic_11 as text, so it takes
        // 2131232937.
        R$drawable.weather_ic_100 = 2131232937;
        R$drawable.weather_ic_11 = 2131232938;
        R$drawable.weather_ic_12 = 2131232939;
        R$drawable.weather_ic_13 = 2131232940;
        R$drawable.weather_ic_14 = 2131232941;
        R$drawable.weather_ic_15 = 2131232942;
        R$drawable.weather_ic_16 = 2131232943;
        R$drawable.weather_ic_17 = 2131232944;
        R$drawable.weather_ic_18 = 2131232945;
        R$drawable.weather_ic_19 = 2131232946;
        R$drawable.weather_ic_2 = 2131232947;
        R$drawable.weather_ic_20 = 2131232948;
        R$drawable.weather_ic_21 = 2131232949;
        // Among the weather_ic icons, only 22 and 3 have night forms. The form for 3 is named
        // weather_ic_3_nigt and must be referenced by that exact name.
        R$drawable.weather_ic_22 = 2131232950;
        R$drawable.weather_ic_22_night = 2131232951;
        R$drawable.weather_ic_23 = 2131232952;
        R$drawable.weather_ic_24 = 2131232953;
        R$drawable.weather_ic_25 = 2131232954;
        R$drawable.weather_ic_26 = 2131232955;
        R$drawable.weather_ic_27 = 2131232956;
        R$drawable.weather_ic_28 = 2131232957;
        R$drawable.weather_ic_29 = 2131232958;
        R$drawable.weather_ic_3 = 2131232959;
        R$drawable.weather_ic_3_nigt = 2131232960;
        // weather_ic_4 to weather_ic_9 take 2131232961 to 2131232966 in numeric order, since
        // single digits after 3_nigt sort the same way as the numbers they write.
        R$drawable.weather_ic_4 = 2131232961;
        R$drawable.weather_ic_5 = 2131232962;
        R$drawable.weather_ic_6 = 2131232963;
        R$drawable.weather_ic_7 = 2131232964;
        R$drawable.weather_ic_8 = 2131232965;
        R$drawable.weather_ic_9 = 2131232966;
        R$drawable.weather_top = 2131232967;
    }
}

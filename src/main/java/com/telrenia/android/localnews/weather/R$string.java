/*
 * Maps names of weather text to fixed integer string IDs, covering air pressure, air quality
 * levels, conditions, weekday and relative day labels, compass directions, humidity, dew point,
 * rainfall, sunrise and sunset, ultraviolet units, visibility and wind. Every field is given its
 * ID twice, once in its declaration and again in the static block, with matching values. Java runs
 * the declarations first and the static block after them in text order, so the static block's
 * value is the one callers see.
 */
package com.telrenia.android.localnews.weather;

/**
 * The fields are public static ints and not final, so they are not compile-time constants. A
 * switch cannot use them as case labels, and reading one first runs the static block.
 */
public final class R$string {
    /**
     * Many names form families that share a prefix and add _Tip and _Unit members.
     * Weather_Air_Pressure, Weather_Air_Pressure_Tip and Weather_Air_Pressure_Unit, for example,
     * take 2131888054 to 2131888056.
     */
    public static int Weather_Air_Pressure = 2131888054;
    public static int Weather_Air_Pressure_Tip = 2131888055;
    public static int Weather_Air_Pressure_Unit = 2131888056;
    /**
     * The seven Weather_Aqi_ levels are ordered by name as text: Hazardous, Middle, Normal, Poor,
     * SensitiveGroups, Very_Poor, Well. They take 2131888058 to 2131888064.
     */
    public static int Weather_Aqi = 2131888057;
    public static int Weather_Aqi_Hazardous = 2131888058;
    public static int Weather_Aqi_Middle = 2131888059;
    public static int Weather_Aqi_Normal = 2131888060;
    public static int Weather_Aqi_Poor = 2131888061;
    public static int Weather_Aqi_SensitiveGroups = 2131888062;
    public static int Weather_Aqi_Very_Poor = 2131888063;
    public static int Weather_Aqi_Well = 2131888064;
    public static int Weather_Ash = 2131888065;
    public static int Weather_Clear = 2131888066;
    public static int Weather_Cloudy = 2131888067;
    public static int Weather_Cold = 2131888068;
    /**
     * The Weather_Date_ names mix weekdays with Now, Today and Tomorrow, and text order
     * interleaves them. Now, at 2131888071, falls between Monday and Saturday, so no weekday can
     * be found by adding an offset to Monday.
     */
    public static int Weather_Date_Friday = 2131888069;
    public static int Weather_Date_Monday = 2131888070;
    public static int Weather_Date_Now = 2131888071;
    public static int Weather_Date_Saturday = 2131888072;
    public static int Weather_Date_Sunday = 2131888073;
    public static int Weather_Date_Thursday = 2131888074;
    public static int Weather_Date_Today = 2131888075;
    public static int Weather_Date_Tomorrow = 2131888076;
    public static int Weather_Date_Tuesday = 2131888077;
    public static int Weather_Date_Wednesday = 2131888078;
    public static int Weather_Dew_Point = 2131888079;
    public static int Weather_Dew_Point_Tip = 2131888080;
    public static int Weather_Dreary = 2131888081;
    public static int Weather_Drops = 2131888082;
    public static int Weather_Dust = 2131888083;
    /**
     * Text order spreads the compass names through the list: Weather_E is 2131888084, Weather_N is
     * 2131888109 followed by NE and NW, Weather_S is 2131888126 followed by SE and SW, and
     * Weather_W is 2131888151.
     */
    public static int Weather_E = 2131888084;
    public static int Weather_Flurries = 2131888085;
    public static int Weather_Fog = 2131888086;
    public static int Weather_Freezing = 2131888087;
    public static int Weather_Frigid = 2131888088;
    public static int Weather_HazySunshine = 2131888089;
    /**
     * Weather_Heavy, Weather_Light, Weather_Mostly, Weather_Partly and Weather_Substantial stand
     * alone beside compound names such as Weather_Heavy_Snow and Weather_Light_Rain, and each has
     * its own ID.
     */
    public static int Weather_Heavy = 2131888090;
    public static int Weather_Heavy_Snow = 2131888091;
    public static int Weather_Hot = 2131888092;
    public static int Weather_Humidity = 2131888093;
    public static int Weather_Humidity_Index = 2131888094;
    public static int Weather_Humidity_Index_Tip = 2131888095;
    public static int Weather_Ice = 2131888096;
    public static int Weather_IntermittentClouds = 2131888097;
    public static int Weather_Light = 2131888098;
    public static int Weather_Light_Fog = 2131888099;
    public static int Weather_Light_Ice = 2131888100;
    public static int Weather_Light_Rain = 2131888101;
    public static int Weather_Light_Snow = 2131888102;
    /**
     * In text order capital letters sort before the underscore. That is why
     * Weather_MostlyCloudyFlurries to Weather_MostlyCloudyStorms (2131888104 to 2131888107) come
     * before Weather_Mostly_Cloudy at 2131888108.
     */
    public static int Weather_Mostly = 2131888103;
    public static int Weather_MostlyCloudyFlurries = 2131888104;
    public static int Weather_MostlyCloudyRain = 2131888105;
    public static int Weather_MostlyCloudySnow = 2131888106;
    public static int Weather_MostlyCloudyStorms = 2131888107;
    public static int Weather_Mostly_Cloudy = 2131888108;
    public static int Weather_N = 2131888109;
    public static int Weather_NE = 2131888110;
    public static int Weather_NW = 2131888111;
    public static int Weather_Partly = 2131888112;
    public static int Weather_PartlySunny = 2131888113;
    public static int Weather_PartlySunnyFlurries = 2131888114;
    public static int Weather_PartlySunnyRain = 2131888115;
    public static int Weather_PartlySunnyStorms = 2131888116;
    public static int Weather_Pellets = 2131888117;
    public static int Weather_Pieces = 2131888118;
    public static int Weather_Precipitation = 2131888119;
    public static int Weather_Rain = 2131888120;
    public static int Weather_Rain_Day = 2131888121;
    public static int Weather_Rain_Fall = 2131888122;
    /**
     * Weather_Rain_Fall_Tip is 2131888124, two above Weather_Rain_Fall at 2131888122, so
     * neighboring names do not always have neighboring IDs.
     */
    public static int Weather_Rain_Fall_Tip = 2131888124;
    /**
     * Weather_RainandSnow follows the Weather_Rain_ names because a lowercase a sorts after the
     * underscore.
     */
    public static int Weather_RainandSnow = 2131888125;
    public static int Weather_S = 2131888126;
    public static int Weather_SE = 2131888127;
    public static int Weather_SW = 2131888128;
    public static int Weather_Sand = 2131888129;
    /**
     * Weather_Seven_Day and Weather_Seven_Min are separate strings with adjacent IDs, 2131888130
     * and 2131888131.
     */
    public static int Weather_Seven_Day = 2131888130;
    public static int Weather_Seven_Min = 2131888131;
    public static int Weather_Showers = 2131888132;
    public static int Weather_Snow = 2131888133;
    public static int Weather_Squall = 2131888134;
    public static int Weather_Storm = 2131888135;
    public static int Weather_Substantial = 2131888136;
    /**
     * Weather_Sun_Rise, Weather_Sun_Set and Weather_Sun_Time take three consecutive IDs starting
     * at 2131888137.
     */
    public static int Weather_Sun_Rise = 2131888137;
    public static int Weather_Sun_Set = 2131888138;
    public static int Weather_Sun_Time = 2131888139;
    public static int Weather_Tornado = 2131888140;
    public static int Weather_Ultraviolet = 2131888141;
    public static int Weather_Ultraviolet_Tip = 2131888142;
    /**
     * The five Weather_Ultraviolet_Unit strings are numbered 1 to 5 and take the consecutive IDs
     * 2131888143 to 2131888147 in numeric order, since single digits sort the same as their
     * numbers.
     */
    public static int Weather_Ultraviolet_Unit1 = 2131888143;
    public static int Weather_Ultraviolet_Unit2 = 2131888144;
    public static int Weather_Ultraviolet_Unit3 = 2131888145;
    public static int Weather_Ultraviolet_Unit4 = 2131888146;
    public static int Weather_Ultraviolet_Unit5 = 2131888147;
    public static int Weather_Visibility = 2131888148;
    public static int Weather_Visibility_Tip = 2131888149;
    public static int Weather_Visibility_Unit = 2131888150;
    public static int Weather_W = 2131888151;
    /**
     * Weather_Winds_Degree_Desc comes before Weather_Winds_Desc because g sorts before s, giving
     * them 2131888152 and 2131888153.
     */
    public static int Weather_Winds_Degree_Desc = 2131888152;
    public static int Weather_Winds_Desc = 2131888153;
    public static int Weather_Windy = 2131888154;
    /**
     * The two titles start with lowercase weather, so they sort after every Weather_ name and sit
     * much higher, at 2131888945 and 2131888946.
     */
    public static int weather_Day_Title = 2131888945;
    public static int weather_Hour_Title = 2131888946;

    static {
        // The static block repeats each declared value. An edit must change both places, or the
        // static block's value replaces the declaration's when the class is initialized.
        R$string.Weather_Air_Pressure = 2131888054;
        R$string.Weather_Air_Pressure_Tip = 2131888055;
        R$string.Weather_Air_Pressure_Unit = 2131888056;
        R$string.Weather_Aqi = 2131888057;
        R$string.Weather_Aqi_Hazardous = 2131888058;
        R$string.Weather_Aqi_Middle = 2131888059;
        R$string.Weather_Aqi_Normal = 2131888060;
        R$string.Weather_Aqi_Poor = 2131888061;
        R$string.Weather_Aqi_SensitiveGroups = 2131888062;
        R$string.Weather_Aqi_Very_Poor = 2131888063;
        R$string.Weather_Aqi_Well = 2131888064;
        R$string.Weather_Ash = 2131888065;
        R$string.Weather_Clear = 2131888066;
        R$string.Weather_Cloudy = 2131888067;
        R$string.Weather_Cold = 2131888068;
        R$string.Weather_Date_Friday = 2131888069;
        R$string.Weather_Date_Monday = 2131888070;
        R$string.Weather_Date_Now = 2131888071;
        R$string.Weather_Date_Saturday = 2131888072;
        R$string.Weather_Date_Sunday = 2131888073;
        R$string.Weather_Date_Thursday = 2131888074;
        R$string.Weather_Date_Today = 2131888075;
        R$string.Weather_Date_Tomorrow = 2131888076;
        R$string.Weather_Date_Tuesday = 2131888077;
        R$string.Weather_Date_Wednesday = 2131888078;
        R$string.Weather_Dew_Point = 2131888079;
        R$string.Weather_Dew_Point_Tip = 2131888080;
        R$string.Weather_Dreary = 2131888081;
        R$string.Weather_Drops = 2131888082;
        R$string.Weather_Dust = 2131888083;
        R$string.Weather_E = 2131888084;
        R$string.Weather_Flurries = 2131888085;
        R$string.Weather_Fog = 2131888086;
        R$string.Weather_Freezing = 2131888087;
        R$string.Weather_Frigid = 2131888088;
        R$string.Weather_HazySunshine = 2131888089;
        R$string.Weather_Heavy = 2131888090;
        R$string.Weather_Heavy_Snow = 2131888091;
        R$string.Weather_Hot = 2131888092;
        R$string.Weather_Humidity = 2131888093;
        R$string.Weather_Humidity_Index = 2131888094;
        R$string.Weather_Humidity_Index_Tip = 2131888095;
        R$string.Weather_Ice = 2131888096;
        R$string.Weather_IntermittentClouds = 2131888097;
        R$string.Weather_Light = 2131888098;
        R$string.Weather_Light_Fog = 2131888099;
        R$string.Weather_Light_Ice = 2131888100;
        R$string.Weather_Light_Rain = 2131888101;
        R$string.Weather_Light_Snow = 2131888102;
        R$string.Weather_Mostly = 2131888103;
        R$string.Weather_MostlyCloudyFlurries = 2131888104;
        R$string.Weather_MostlyCloudyRain = 2131888105;
        R$string.Weather_MostlyCloudySnow = 2131888106;
        R$string.Weather_MostlyCloudyStorms = 2131888107;
        R$string.Weather_Mostly_Cloudy = 2131888108;
        R$string.Weather_N = 2131888109;
        R$string.Weather_NE = 2131888110;
        R$string.Weather_NW = 2131888111;
        R$string.Weather_Partly = 2131888112;
        R$string.Weather_PartlySunny = 2131888113;
        R$string.Weather_PartlySunnyFlurries = 2131888114;
        R$string.Weather_PartlySunnyRain = 2131888115;
        R$string.Weather_PartlySunnyStorms = 2131888116;
        R$string.Weather_Pellets = 2131888117;
        R$string.Weather_Pieces = 2131888118;
        R$string.Weather_Precipitation = 2131888119;
        R$string.Weather_Rain = 2131888120;
        R$string.Weather_Rain_Day = 2131888121;
        R$string.Weather_Rain_Fall = 2131888122;
        R$string.Weather_Rain_Fall_Tip = 2131888124;
        R$string.Weather_RainandSnow = 2131888125;
        R$string.Weather_S = 2131888126;
        R$string.Weather_SE = 2131888127;
        R$string.Weather_SW = 2131888128;
        R$string.Weather_Sand = 2131888129;
        R$string.Weather_Seven_Day = 2131888130;
        R$string.Weather_Seven_Min = 2131888131;
        R$string.Weather_Showers = 2131888132;
        R$string.Weather_Snow = 2131888133;
        R$string.Weather_Squall = 2131888134;
        R$string.Weather_Storm = 2131888135;
        R$string.Weather_Substantial = 2131888136;
        R$string.Weather_Sun_Rise = 2131888137;
        R$string.Weather_Sun_Set = 2131888138;
        R$string.Weather_Sun_Time = 2131888139;
        R$string.Weather_Tornado = 2131888140;
        R$string.Weather_Ultraviolet = 2131888141;
        R$string.Weather_Ultraviolet_Tip = 2131888142;
        R$string.Weather_Ultraviolet_Unit1 = 2131888143;
        R$string.Weather_Ultraviolet_Unit2 = 2131888144;
        R$string.Weather_Ultraviolet_Unit3 = 2131888145;
        R$string.Weather_Ultraviolet_Unit4 = 2131888146;
        R$string.Weather_Ultraviolet_Unit5 = 2131888147;
        R$string.Weather_Visibility = 2131888148;
        R$string.Weather_Visibility_Tip = 2131888149;
        R$string.Weather_Visibility_Unit = 2131888150;
        R$string.Weather_W = 2131888151;
        R$string.Weather_Winds_Degree_Desc = 2131888152;
        R$string.Weather_Winds_Desc = 2131888153;
        R$string.Weather_Windy = 2131888154;
        // The two titles are repeated last here, with the same values as their declarations.
        R$string.weather_Day_Title = 2131888945;
        R$string.weather_Hour_Title = 2131888946;
    }
}

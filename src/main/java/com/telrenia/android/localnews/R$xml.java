/*
 * Gives each named entry a distinct integer identifier in a public static field, ascending by
 * name. Values skip some numbers, such as 2132148225, 2132148230, 2132148233 and 2132148234, so
 * consecutive fields are not always one apart.
 */
package com.telrenia.android.localnews;

public final class R$xml {
    public static int ad_sub_scene = 2132148224;
    public static int backup_rules = 2132148226;
    public static int big_google_trends_desk_widget = 2132148227;
    public static int big_rewards_center_desk_widget = 2132148228;
    public static int big_safety_map_desk_widget = 2132148229;
    public static int data_extraction_rules = 2132148231;
    public static int file_paths = 2132148232;
    public static int layout_news_detail_loading_scene = 2132148235;
    public static int long_news_desk_widget = 2132148236;
    public static int long_weather_desk_widget = 2132148237;
    public static int min_check_in_desk_widget = 2132148238;
    public static int min_google_trends_desk_widget = 2132148239;
    public static int min_news_desk_widget = 2132148240;
    public static int min_rewards_center_desk_widget = 2132148241;
    public static int min_safety_map_desk_widget = 2132148242;
    public static int min_weather_desk_widget = 2132148243;
    /**
     * These two are consecutive, and the shorter name comes first because a prefix sorts before
     * its extensions.
     */
    public static int network_security_config = 2132148244;
    public static int network_security_config_in = 2132148245;
}

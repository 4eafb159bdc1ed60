/*
 * Gives each named entry a distinct integer identifier in a public static field, ascending with
 * the string order of the names. The values have gaps, for example from bgm1_1 at 2132017153 to
 * guess_word_keyboard_click at 2132017158, and from loading_dots at 2132017188 to permissions at
 * 2132017192. No identifier should be derived from a neighbour.
 */
package com.telrenia.android.localnews;

public final class R$raw {
    public static int bgm1_1 = 2132017153;
    public static int guess_word_keyboard_click = 2132017158;
    public static int guide_next_image = 2132017159;
    /**
     * josn_play_loading keeps its spelling as written. It sorts before every json_ name because o
     * comes before s.
     */
    public static int josn_play_loading = 2132017160;
    public static int json_adopt_red = 2132017161;
    public static int json_audio_frequency = 2132017162;
    public static int json_celebrate = 2132017163;
    public static int json_chat_loading = 2132017164;
    /**
     * json_chat_loading1 and json_chat_loading2 directly follow json_chat_loading with consecutive
     * values. json_chatbot comes after them because the underscore sorts before b.
     */
    public static int json_chat_loading1 = 2132017165;
    public static int json_chat_loading2 = 2132017166;
    public static int json_chatbot = 2132017167;
    public static int json_collect = 2132017168;
    public static int json_congratulations_on_winning = 2132017169;
    public static int json_current_location = 2132017170;
    public static int json_dianzan = 2132017171;
    public static int json_geographical_position = 2132017172;
    public static int json_geographical_position2 = 2132017173;
    public static int json_guidance_arrow = 2132017174;
    public static int json_home_gift = 2132017175;
    public static int json_loading_white = 2132017176;
    public static int json_location = 2132017177;
    public static int json_location_night = 2132017178;
    public static int json_newbie_fire = 2132017179;
    public static int json_now_playing_white = 2132017180;
    public static int json_rocket = 2132017181;
    public static int json_skit_fabulous = 2132017182;
    public static int json_switch2_blue = 2132017183;
    public static int json_video_frequency = 2132017184;
    public static int json_video_star = 2132017185;
    public static int loading_dots = 2132017188;
    public static int permissions = 2132017192;
    public static int us_vote = 2132017193;
}

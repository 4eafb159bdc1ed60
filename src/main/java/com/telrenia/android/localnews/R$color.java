/*
 * Gives each named color entry a distinct integer identifier in a public static field. Values
 * ascend with the string order of the names, not with any number inside a name, so families such
 * as header_* and white_* are not numbered by their suffix.
 */
package com.telrenia.android.localnews;

public final class R$color {
    public static int ad_desc = 2131099675;
    public static int ad_title = 2131099676;
    public static int bg_top_tab = 2131099767;
    public static int black = 2131099768;
    public static int bonus_complete_text = 2131099769;
    public static int bonus_do_text = 2131099770;
    public static int bonus_point = 2131099771;
    public static int clear_bottom = 2131099834;
    public static int clear_top = 2131099835;
    /**
     * These three names are kept as written; their values are consecutive, from 2131099836 to
     * 2131099838.
     */
    public static int color_enabled_t1_t4 = 2131099836;
    public static int color_select_c1_t1 = 2131099837;
    public static int color_select_c5_t4 = 2131099838;
    public static int color_topic_fragment_tag = 2131099839;
    public static int color_topic_fragment_tag_txt = 2131099840;
    public static int common_red = 2131099869;
    public static int dialog_bg = 2131099912;
    public static int election_blue = 2131099917;
    public static int election_democrat_jb_70 = 2131099918;
    public static int election_other = 2131099919;
    public static int election_red = 2131099920;
    public static int election_republic_dt_70 = 2131099921;
    public static int election_republic_nk_70 = 2131099922;
    public static int election_tag_blue = 2131099923;
    public static int election_tag_other = 2131099924;
    public static int election_tag_red = 2131099925;
    /**
     * header_1 through header_18 sort as strings, so header_10 is header_1 plus one and header_2
     * is header_1 plus ten (2131099954 + 10 = 2131099964). Look each one up by name rather than
     * computing it from the suffix.
     */
    public static int header_1 = 2131099954;
    public static int header_10 = 2131099955;
    public static int header_11 = 2131099956;
    public static int header_12 = 2131099957;
    public static int header_13 = 2131099958;
    public static int header_14 = 2131099959;
    public static int header_15 = 2131099960;
    public static int header_16 = 2131099961;
    public static int header_17 = 2131099962;
    public static int header_18 = 2131099963;
    /**
     * header_2 comes after header_18 because, after the shared header_ prefix, the character 1
     * sorts before 2.
     */
    public static int header_2 = 2131099964;
    public static int header_3 = 2131099965;
    public static int header_4 = 2131099966;
    public static int header_5 = 2131099967;
    public static int header_6 = 2131099968;
    public static int header_7 = 2131099969;
    public static int header_8 = 2131099970;
    public static int header_9 = 2131099971;
    public static int ic_news_launcher_background = 2131099986;
    public static int image_place_holder = 2131099987;
    /**
     * The three leve_* names sort as hight, low, mid, which gives them the values 2131099990 to
     * 2131099992 in that order.
     */
    public static int leve_hight = 2131099990;
    public static int leve_low = 2131099991;
    public static int leve_mid = 2131099992;
    public static int load_circle_color = 2131099993;
    /**
     * The lottery_* entries run without a gap from 2131099994 to 2131100005, ordered by name.
     */
    public static int lottery_divide_even_bg = 2131099994;
    public static int lottery_double_draw_bg = 2131099995;
    public static int lottery_easy_lot_bg = 2131099996;
    public static int lottery_luck_draw_bg = 2131099997;
    public static int lottery_mania_bg = 2131099998;
    public static int lottery_mega_bg = 2131099999;
    public static int lottery_millionaire_bg = 2131100000;
    public static int lottery_quina_bg = 2131100001;
    public static int lottery_super_seven_bg = 2131100002;
    public static int lottery_time_bg = 2131100003;
    public static int lottery_time_text = 2131100004;
    public static int lottery_winner = 2131100005;
    /**
     * Values jump from 2131100005 for lottery_winner to 2131100730 here, so no field in this class
     * uses the numbers between them.
     */
    public static int nav_bar_icon = 2131100730;
    public static int nav_bar_text = 2131100731;
    public static int read_bg = 2131100744;
    public static int reading_rank_color = 2131100745;
    public static int splash_bg_end = 2131100787;
    public static int splash_bg_start = 2131100788;
    public static int splash_status = 2131100789;
    public static int tab_text_news = 2131100805;
    public static int task = 2131100806;
    public static int text_shadow = 2131100807;
    public static int toast_bg = 2131100808;
    public static int toast_bg_press = 2131100809;
    public static int toast_text = 2131100810;
    public static int toggle_btn_bg_color_selector = 2131100811;
    public static int toggle_btn_text_color_selector = 2131100812;
    public static int transparent_c1 = 2131100821;
    public static int video_text = 2131100838;
    /**
     * The seventeen vip_* entries are contiguous from 2131100839 to 2131100855. In each end/start
     * pair, the *_end name sorts first and holds the lower value.
     */
    public static int vip_banner_end = 2131100839;
    public static int vip_banner_start = 2131100840;
    public static int vip_base = 2131100841;
    public static int vip_btn_end = 2131100842;
    public static int vip_btn_press_end = 2131100843;
    public static int vip_btn_press_small_end = 2131100844;
    public static int vip_btn_press_small_start = 2131100845;
    public static int vip_btn_press_start = 2131100846;
    public static int vip_btn_start = 2131100847;
    public static int vip_btn_text_end = 2131100848;
    public static int vip_btn_text_start = 2131100849;
    public static int vip_price_text = 2131100850;
    public static int vip_recommend_end = 2131100851;
    public static int vip_recommend_start = 2131100852;
    public static int vip_reward_card_bg = 2131100853;
    public static int vip_text_tip_end = 2131100854;
    public static int vip_text_tip_start = 2131100855;
    public static int weather_txt = 2131100856;
    public static int white = 2131100857;
    /**
     * white_5 (2131100862) sorts between white_40 and white_50, so ordering these fields by value
     * does not order them by the number in the name.
     */
    public static int white_10 = 2131100858;
    public static int white_20 = 2131100859;
    public static int white_30 = 2131100860;
    public static int white_40 = 2131100861;
    public static int white_5 = 2131100862;
    public static int white_50 = 2131100863;
    public static int white_60 = 2131100864;
    public static int white_70 = 2131100865;
    public static int white_80 = 2131100866;
    /**
     * white_day and white_day2 follow every white_<number> because letters sort after digits.
     */
    public static int white_day = 2131100867;
    public static int white_day2 = 2131100868;
}

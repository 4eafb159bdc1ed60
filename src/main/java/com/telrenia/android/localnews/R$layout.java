/*
 * Maps each layout file name to the integer resource identifier that Android layout APIs accept,
 * one public static int per layout. Fields are grouped by name prefix (activity_, dialog_,
 * fragment_, item_, layout_, view_ and a few others), and within this class their values rise as
 * the names go alphabetically. Each value has 0x7f as its top byte, which is the package
 * identifier Android gives an app's own resources, and 0x0d as the next byte, which is shared here
 * by every entry as the type byte. Entries therefore differ only in their low 16 bits. The class
 * keeps no other state, and nothing has to be called before a field is read.
 */
package com.telrenia.android.localnews;

/**
 * The class is declared final so it cannot be subclassed, and every member is static, so callers
 * read R$layout.name directly without an instance. The fields are not final, so they are not
 * constant variables in Java terms. javac does not inline them into callers, and every read
 * fetches the field when the program runs. The first such read triggers class initialization, and
 * that is when every value below is assigned.
 */
public final class R$layout {
    /**
     * Because these fields are not compile-time constants, Java rejects them as case labels in a
     * switch statement. Code that branches on a layout ID has to compare with if and else against
     * the fields. The activity_ run goes from 0x7f0d001c here to 0x7f0d0071 on
     * activity_weekly_weather_detail, with no gaps: 86 fields and 86 consecutive values.
     */
    public static int activity_about = 0x7f0d001c;
    public static int activity_all_community_guidelines = 0x7f0d001d;
    public static int activity_app_setting = 0x7f0d001e;
    public static int activity_banned_appeal = 0x7f0d001f;
    public static int activity_black_list = 0x7f0d0020;
    public static int activity_browser_mode = 0x7f0d0021;
    public static int activity_candidate = 0x7f0d0022;
    public static int activity_child_detail = 0x7f0d0023;
    /**
     * Every value in this class is distinct, as the strictly rising order shows. A lookup from a
     * number back to a layout is unambiguous only while that holds, so any new entry needs a
     * number not already used here.
     */
    public static int activity_cirme_report_push = 0x7f0d0024;
    public static int activity_comment_list = 0x7f0d0025;
    public static int activity_daily_layout = 0x7f0d0026;
    public static int activity_desk_widget_guid = 0x7f0d0027;
    public static int activity_desk_widget_quick_add = 0x7f0d0028;
    public static int activity_discovery_media = 0x7f0d0029;
    public static int activity_discuss_faction = 0x7f0d002a;
    public static int activity_earthquake_info = 0x7f0d002b;
    public static int activity_election = 0x7f0d002c;
    public static int activity_election_candidate_more = 0x7f0d002d;
    public static int activity_event_news = 0x7f0d002e;
    public static int activity_favor = 0x7f0d002f;
    public static int activity_followed_media = 0x7f0d0030;
    public static int activity_force_news_push = 0x7f0d0031;
    /**
     * A layout ID is a plain int, so passing one where a string, drawable or view ID is expected
     * still compiles. Resources then fails to find a resource of the expected type with that
     * number and typically throws Resources.NotFoundException, so callers must pick the field that
     * matches the API they call.
     */
    public static int activity_full_screen_insert_native_ad = 0x7f0d0032;
    public static int activity_full_screen_native_ad = 0x7f0d0033;
    public static int activity_guess_word = 0x7f0d0034;
    public static int activity_guess_word_stat = 0x7f0d0035;
    public static int activity_guide_system_alert_window = 0x7f0d0036;
    public static int activity_history_today_push = 0x7f0d0037;
    public static int activity_hot_news = 0x7f0d0038;
    public static int activity_hourly_weather_detail = 0x7f0d0039;
    public static int activity_image_viewer = 0x7f0d003a;
    public static int activity_immersive_reading = 0x7f0d003b;
    public static int activity_language_select = 0x7f0d003c;
    public static int activity_local_follow_city_settings = 0x7f0d003d;
    public static int activity_local_setting = 0x7f0d003e;
    public static int activity_location = 0x7f0d003f;
    public static int activity_location_guide = 0x7f0d0040;
    public static int activity_location_permission_guide = 0x7f0d0041;
    public static int activity_login = 0x7f0d0042;
    /**
     * The value 0x7f0d0043 identifies this layout only within the same built package. A number
     * written to storage and read back after the set of entries changes may name a different
     * layout or none, so persisted references are safer as names than as these ints.
     */
    public static int activity_main = 0x7f0d0043;
    public static int activity_modify_nick_name = 0x7f0d0044;
    public static int activity_my_content = 0x7f0d0045;
    public static int activity_my_points = 0x7f0d0046;
    public static int activity_new_guide_location = 0x7f0d0047;
    public static int activity_news_comment = 0x7f0d0048;
    public static int activity_news_detail = 0x7f0d0049;
    public static int activity_news_link = 0x7f0d004a;
    public static int activity_news_notification_category_settings = 0x7f0d004b;
    public static int activity_news_notification_settings = 0x7f0d004c;
    public static int activity_normal_push = 0x7f0d004d;
    /**
     * The names are used exactly as they stand. A field is found only by its exact spelling, for
     * example activity_normal_push_coustom at 0x7f0d004e, so code that guesses a different
     * spelling for a name does not compile.
     */
    public static int activity_normal_push_coustom = 0x7f0d004e;
    public static int activity_normal_push_mostdiscussed = 0x7f0d004f;
    public static int activity_notice_list = 0x7f0d0050;
    public static int activity_notice_setting = 0x7f0d0051;
    public static int activity_person_detail = 0x7f0d0052;
    public static int activity_post = 0x7f0d0053;
    public static int activity_post_quote = 0x7f0d0054;
    public static int activity_preference = 0x7f0d0055;
    public static int activity_preference_settings = 0x7f0d0056;
    public static int activity_privacy_setting = 0x7f0d0057;
    public static int activity_privacy_terms = 0x7f0d0058;
    public static int activity_product = 0x7f0d0059;
    public static int activity_read_news = 0x7f0d005a;
    public static int activity_relate_news = 0x7f0d005b;
    public static int activity_replies_list = 0x7f0d005c;
    public static int activity_resident_style_settings = 0x7f0d005d;
    public static int activity_safety_map_select_city = 0x7f0d005e;
    public static int activity_safety_maps = 0x7f0d005f;
    public static int activity_safety_report = 0x7f0d0060;
    public static int activity_schedule_detail = 0x7f0d0061;
    public static int activity_search = 0x7f0d0062;
    public static int activity_search_city = 0x7f0d0063;
    public static int activity_select_country = 0x7f0d0064;
    public static int activity_select_subject = 0x7f0d0065;
    public static int activity_share_app = 0x7f0d0066;
    /**
     * activity_splash at 0x7f0d0067 and activity_splash2 at 0x7f0d0068 are independent entries.
     * Whichever screen uses one or the other decides that for itself, and nothing here ties the
     * two values together.
     */
    public static int activity_splash = 0x7f0d0067;
    public static int activity_splash2 = 0x7f0d0068;
    public static int activity_subject_news = 0x7f0d0069;
    public static int activity_test = 0x7f0d006a;
    public static int activity_topics_manager = 0x7f0d006b;
    public static int activity_user_home_page = 0x7f0d006c;
    public static int activity_video_detail = 0x7f0d006d;
    public static int activity_weather_alert_detail = 0x7f0d006e;
    public static int activity_weather_push = 0x7f0d006f;
    public static int activity_weather_warning_push = 0x7f0d0070;
    public static int activity_weekly_weather_detail = 0x7f0d0071;
    /**
     * The ad_ entries continue the activity_ run without a break. activity_weekly_weather_detail
     * is 0x7f0d0071 and ad_full_screen_insert_native is 0x7f0d0072, so the numbering gives no
     * boundary between prefix groups.
     */
    public static int ad_full_screen_insert_native = 0x7f0d0072;
    public static int ad_full_screen_open_screen_native = 0x7f0d0073;
    public static int ad_video_item = 0x7f0d0074;
    /**
     * The sequence jumps here from 0x7f0d0074 on ad_video_item to 0x7f0d0114, a step of 0xa0
     * (160). No ID can safely be derived by adding an offset to a neighbouring field; each one has
     * to be read by its own name.
     */
    public static int banner_ad_view = 0x7f0d0114;
    /**
     * common_empty at 0x7f0d01be and layout_common_empty at 0x7f0d0373 are separate fields with
     * separate values. Their names overlap, but passing one where the other is meant loads a
     * different layout.
     */
    public static int common_empty = 0x7f0d01be;
    public static int common_video_info = 0x7f0d01bf;
    public static int coupon_header_recommend = 0x7f0d01c0;
    /**
     * The dialog_ entries span 0x7f0d01e0 up to dialog_video_subscription_guide at 0x7f0d0223,
     * rising by one each step except for a single skip further down.
     */
    public static int dialog_ad_blockads = 0x7f0d01e0;
    public static int dialog_ad_reward_retain = 0x7f0d01e1;
    public static int dialog_add_rewards_center_widget_tip = 0x7f0d01e2;
    public static int dialog_add_safety_map_widget_tip = 0x7f0d01e3;
    public static int dialog_add_top_news_widget_tip = 0x7f0d01e4;
    public static int dialog_add_trends_widget_tip = 0x7f0d01e5;
    public static int dialog_add_weather_widget_tip = 0x7f0d01e6;
    public static int dialog_ai_summary = 0x7f0d01e7;
    public static int dialog_banned_tip = 0x7f0d01e8;
    public static int dialog_camera_permission = 0x7f0d01e9;
    public static int dialog_chat_bottom = 0x7f0d01ea;
    public static int dialog_claim_points = 0x7f0d01eb;
    public static int dialog_claim_success = 0x7f0d01ec;
    public static int dialog_clean_cache = 0x7f0d01ed;
    public static int dialog_comment_list_bottom = 0x7f0d01ee;
    public static int dialog_comment_menu = 0x7f0d01ef;
    /**
     * Three dialog_common variants hold neighbouring values 0x7f0d01f0, 0x7f0d01f1 and 0x7f0d01f2.
     * The caller picks one by reading the matching field, and the values carry no ordering meaning
     * beyond the sorted names.
     */
    public static int dialog_common = 0x7f0d01f0;
    public static int dialog_common_single_btn = 0x7f0d01f1;
    public static int dialog_common_title_btn = 0x7f0d01f2;
    public static int dialog_community_guidelines = 0x7f0d01f3;
    public static int dialog_contact_us = 0x7f0d01f4;
    public static int dialog_del_comment = 0x7f0d01f5;
    public static int dialog_election_schedule_subscription = 0x7f0d01f6;
    public static int dialog_favor_news_menu = 0x7f0d01f7;
    public static int dialog_future_weather = 0x7f0d01f8;
    public static int dialog_guess_word_rule = 0x7f0d01f9;
    public static int dialog_guess_word_settings = 0x7f0d01fa;
    public static int dialog_hint_ai_summary = 0x7f0d01fb;
    public static int dialog_hint_post = 0x7f0d01fc;
    public static int dialog_hint_switch_language = 0x7f0d01fd;
    public static int dialog_hot_event_media = 0x7f0d01fe;
    public static int dialog_listen_news = 0x7f0d01ff;
    public static int dialog_load_video_insert = 0x7f0d0200;
    /**
     * Between dialog_load_video_insert at 0x7f0d0200 and this entry at 0x7f0d0202 the value
     * 0x7f0d0201 is skipped. This is another spot where counting upward from one field does not
     * reach the next.
     */
    public static int dialog_loading_success = 0x7f0d0202;
    public static int dialog_location_choose = 0x7f0d0203;
    public static int dialog_location_guide = 0x7f0d0204;
    public static int dialog_location_mock = 0x7f0d0205;
    public static int dialog_location_permission = 0x7f0d0206;
    public static int dialog_main_history_today_news = 0x7f0d0207;
    public static int dialog_main_post_guide = 0x7f0d0208;
    public static int dialog_new_guide_location = 0x7f0d0209;
    public static int dialog_news_custom_report = 0x7f0d020a;
    public static int dialog_news_report = 0x7f0d020b;
    public static int dialog_news_tags = 0x7f0d020c;
    public static int dialog_no_ad_next = 0x7f0d020d;
    public static int dialog_notice_list_more = 0x7f0d020e;
    public static int dialog_notice_permission = 0x7f0d020f;
    public static int dialog_notice_permission_tip = 0x7f0d0210;
    public static int dialog_overlay_permission = 0x7f0d0211;
    public static int dialog_photo_select = 0x7f0d0212;
    public static int dialog_preference_follow_guide = 0x7f0d0213;
    public static int dialog_reaction_detail = 0x7f0d0214;
    public static int dialog_recommend_news = 0x7f0d0215;
    public static int dialog_redemption_confirm = 0x7f0d0216;
    public static int dialog_report_comment = 0x7f0d0217;
    public static int dialog_report_post = 0x7f0d0218;
    public static int dialog_report_user = 0x7f0d0219;
    public static int dialog_reward_vip = 0x7f0d021a;
    public static int dialog_search_city_no_find = 0x7f0d021b;
    public static int dialog_share = 0x7f0d021c;
    public static int dialog_share_image_to = 0x7f0d021d;
    public static int dialog_time_trends_type_select = 0x7f0d021e;
    public static int dialog_tts_full_player = 0x7f0d021f;
    public static int dialog_type_face_font = 0x7f0d0220;
    public static int dialog_update = 0x7f0d0221;
    public static int dialog_upgraded = 0x7f0d0222;
    public static int dialog_video_subscription_guide = 0x7f0d0223;
    /**
     * election_discuss_empty at 0x7f0d0225 sits two above the last dialog_ entry at 0x7f0d0223, so
     * 0x7f0d0224 is not assigned to any name here.
     */
    public static int election_discuss_empty = 0x7f0d0225;
    public static int exo_video_item = 0x7f0d0230;
    public static int follow_news_expand_item = 0x7f0d0231;
    /**
     * The fragment_ entries run from 0x7f0d0232 to 0x7f0d025f, 46 fields on 46 consecutive values.
     * They directly follow follow_news_expand_item at 0x7f0d0231.
     */
    public static int fragment_bonus = 0x7f0d0232;
    public static int fragment_bonus_earn = 0x7f0d0233;
    public static int fragment_bonus_exchange = 0x7f0d0234;
    public static int fragment_card_news = 0x7f0d0235;
    public static int fragment_card_news_content = 0x7f0d0236;
    public static int fragment_charge_crime_report = 0x7f0d0237;
    public static int fragment_charge_news = 0x7f0d0238;
    public static int fragment_chat = 0x7f0d0239;
    public static int fragment_comment_list = 0x7f0d023a;
    public static int fragment_common_list = 0x7f0d023b;
    public static int fragment_discovery = 0x7f0d023c;
    public static int fragment_earthquake = 0x7f0d023d;
    public static int fragment_election = 0x7f0d023e;
    public static int fragment_follow_news = 0x7f0d023f;
    public static int fragment_foryou_news = 0x7f0d0240;
    public static int fragment_home_video = 0x7f0d0241;
    public static int fragment_home_weather = 0x7f0d0242;
    public static int fragment_home_without_follow = 0x7f0d0243;
    public static int fragment_local_guide = 0x7f0d0244;
    public static int fragment_local_news = 0x7f0d0245;
    public static int fragment_location_setting = 0x7f0d0246;
    public static int fragment_lottery_home = 0x7f0d0247;
    public static int fragment_main_local = 0x7f0d0248;
    public static int fragment_main_media_news_list = 0x7f0d0249;
    public static int fragment_me = 0x7f0d024a;
    public static int fragment_my_content = 0x7f0d024b;
    public static int fragment_my_content_comment = 0x7f0d024c;
    public static int fragment_news = 0x7f0d024d;
    public static int fragment_news_content = 0x7f0d024e;
    public static int fragment_news_list = 0x7f0d024f;
    public static int fragment_news_video_list = 0x7f0d0250;
    public static int fragment_news_web_content = 0x7f0d0251;
    public static int fragment_nor_local_news = 0x7f0d0252;
    public static int fragment_notice = 0x7f0d0253;
    public static int fragment_notice_custom_tab = 0x7f0d0254;
    public static int fragment_preference_news = 0x7f0d0255;
    public static int fragment_product = 0x7f0d0256;
    public static int fragment_push_news = 0x7f0d0257;
    public static int fragment_read_news = 0x7f0d0258;
    public static int fragment_safety_warning_home = 0x7f0d0259;
    public static int fragment_search_city = 0x7f0d025a;
    public static int fragment_search_list = 0x7f0d025b;
    public static int fragment_time_line = 0x7f0d025c;
    public static int fragment_top_news = 0x7f0d025d;
    public static int fragment_topic_news = 0x7f0d025e;
    public static int fragment_user_content = 0x7f0d025f;
    /**
     * The item_ entries begin at 0x7f0d0262, three above fragment_user_content at 0x7f0d025f, and
     * end at item_word_example at 0x7f0d0363. Unlike the fragment_ run, this group has several
     * gaps, so its position in the list says nothing about its value.
     */
    public static int item_ad_style_card = 0x7f0d0262;
    public static int item_ad_style_detail_news_paragraph = 0x7f0d0263;
    public static int item_ad_style_detail_recommend = 0x7f0d0264;
    public static int item_ad_style_hmtl = 0x7f0d0265;
    public static int item_ad_style_image_viewer = 0x7f0d0266;
    public static int item_ad_style_normal = 0x7f0d0267;
    public static int item_ad_style_small = 0x7f0d0268;
    public static int item_add_news_desk_widget_tip = 0x7f0d0269;
    public static int item_alert_detail = 0x7f0d026a;
    public static int item_banned_tip = 0x7f0d026b;
    public static int item_big_image_view = 0x7f0d026c;
    public static int item_black_holder = 0x7f0d026d;
    public static int item_bonus_add_widget_tip = 0x7f0d026e;
    public static int item_bonus_checkin = 0x7f0d026f;
    public static int item_bonus_goods_card = 0x7f0d0270;
    public static int item_bonus_point = 0x7f0d0271;
    public static int item_bonus_points_card = 0x7f0d0272;
    public static int item_bonus_read_step = 0x7f0d0273;
    public static int item_bonus_read_task = 0x7f0d0274;
    public static int item_bonus_task_group = 0x7f0d0275;
    public static int item_bonus_task_row = 0x7f0d0276;
    public static int item_bonus_vip_banner = 0x7f0d0277;
    public static int item_bottom_common = 0x7f0d0278;
    public static int item_bottom_election_schedule = 0x7f0d0279;
    public static int item_bottom_more = 0x7f0d027a;
    public static int item_card_news_img = 0x7f0d027b;
    public static int item_category_setting_nor_holder = 0x7f0d027c;
    public static int item_category_setting_top_holder = 0x7f0d027d;
    /**
     * Three item_chat_ai layouts take consecutive values 0x7f0d027e, 0x7f0d027f and 0x7f0d0280.
     * Each is a standalone ID, and a list that uses them as different row kinds has to map each
     * kind to its field explicitly.
     */
    public static int item_chat_ai = 0x7f0d027e;
    public static int item_chat_ai_stop = 0x7f0d027f;
    public static int item_chat_ai_wait = 0x7f0d0280;
    public static int item_chat_header = 0x7f0d0281;
    public static int item_chat_header_question = 0x7f0d0282;
    public static int item_chat_user = 0x7f0d0283;
    public static int item_city = 0x7f0d0284;
    public static int item_city_location = 0x7f0d0285;
    public static int item_city_tab = 0x7f0d0286;
    public static int item_comment_header = 0x7f0d0287;
    public static int item_comment_main = 0x7f0d0288;
    public static int item_comment_more_hint = 0x7f0d0289;
    public static int item_comment_no_more_hint = 0x7f0d028a;
    public static int item_comment_secondary = 0x7f0d028b;
    public static int item_common_toolbar_pop = 0x7f0d028c;
    public static int item_country_and_language = 0x7f0d028d;
    public static int item_country_laguage_list = 0x7f0d028e;
    public static int item_country_single_language = 0x7f0d028f;
    public static int item_coupon = 0x7f0d0290;
    public static int item_coupon_recommend = 0x7f0d0291;
    public static int item_detail_comments = 0x7f0d0292;
    public static int item_detail_relate_news = 0x7f0d0293;
    public static int item_discovery_category = 0x7f0d0294;
    public static int item_discovery_media = 0x7f0d0295;
    public static int item_earthquake = 0x7f0d0296;
    public static int item_earthquake_info = 0x7f0d0297;
    public static int item_earthquake_info_detial = 0x7f0d0298;
    public static int item_earthquake_info_detial_table = 0x7f0d0299;
    public static int item_earthquake_last = 0x7f0d029a;
    public static int item_earthquake_nor = 0x7f0d029b;
    public static int item_earthquake_title = 0x7f0d029c;
    public static int item_election_banner = 0x7f0d029d;
    public static int item_election_candidate_biography = 0x7f0d029e;
    public static int item_election_candidate_detail = 0x7f0d029f;
    public static int item_election_candidate_h2h = 0x7f0d02a0;
    public static int item_election_candidate_summary = 0x7f0d02a1;
    public static int item_election_cartogram = 0x7f0d02a2;
    public static int item_election_condidate = 0x7f0d02a3;
    public static int item_election_discuss = 0x7f0d02a4;
    public static int item_election_schedule = 0x7f0d02a5;
    public static int item_election_schedule2 = 0x7f0d02a6;
    public static int item_election_schedule_today = 0x7f0d02a7;
    public static int item_election_vote_result = 0x7f0d02a8;
    public static int item_federal_prize_row = 0x7f0d02a9;
    public static int item_follow_medias_header = 0x7f0d02aa;
    public static int item_follow_top_media = 0x7f0d02ab;
    public static int item_follow_top_media_discover = 0x7f0d02ac;
    public static int item_follow_top_media_last = 0x7f0d02ad;
    public static int item_foryou_lable = 0x7f0d02ae;
    public static int item_foryou_location = 0x7f0d02af;
    public static int item_foryou_top_news = 0x7f0d02b0;
    public static int item_google_trend = 0x7f0d02b1;
    public static int item_google_trend_wigdet = 0x7f0d02b2;
    public static int item_guess_distribution = 0x7f0d02b3;
    public static int item_history_push_news = 0x7f0d02b4;
    public static int item_hot_event = 0x7f0d02b5;
    public static int item_hot_event_media = 0x7f0d02b6;
    public static int item_hot_event_paragraph = 0x7f0d02b7;
    public static int item_hot_event_source_header = 0x7f0d02b8;
    public static int item_hot_event_source_news = 0x7f0d02b9;
    public static int item_hottest_news = 0x7f0d02ba;
    public static int item_hourly_weather_detail = 0x7f0d02bb;
    public static int item_latest_record = 0x7f0d02bc;
    public static int item_list_pop = 0x7f0d02bd;
    public static int item_listen_news = 0x7f0d02be;
    public static int item_local_expand = 0x7f0d02bf;
    public static int item_local_follow_city = 0x7f0d02c0;
    public static int item_local_history_follow_city = 0x7f0d02c1;
    public static int item_local_service = 0x7f0d02c2;
    public static int item_local_top_location_weather = 0x7f0d02c3;
    public static int item_local_top_news = 0x7f0d02c4;
    public static int item_local_top_news_big = 0x7f0d02c5;
    /**
     * item_local_top_news_big is 0x7f0d02c5 and item_local_top_news_small jumps to 0x7f0d02ce, a
     * step of 9, although the two names are adjacent in this list.
     */
    public static int item_local_top_news_small = 0x7f0d02ce;
    public static int item_location_result = 0x7f0d02d1;
    /**
     * item_long_news_desk_widget at 0x7f0d02e0 and view_long_news_desk_widget at 0x7f0d0469 are
     * distinct entries. Changing or removing one leaves the other's value untouched.
     */
    public static int item_long_news_desk_widget = 0x7f0d02e0;
    public static int item_lottery = 0x7f0d02e8;
    public static int item_lottery_double_draw = 0x7f0d02e9;
    public static int item_lottery_easy_lot = 0x7f0d02ea;
    public static int item_lottery_federal = 0x7f0d02eb;
    public static int item_lottery_loteca = 0x7f0d02ec;
    /**
     * item_lottery_millionaire is 0x7f0d02f7, eleven above item_lottery_loteca at 0x7f0d02ec. The
     * next step, to item_media_detail_header at 0x7f0d02fa, is three.
     */
    public static int item_lottery_millionaire = 0x7f0d02f7;
    public static int item_media_detail_header = 0x7f0d02fa;
    public static int item_missing_child = 0x7f0d02fb;
    public static int item_missing_person = 0x7f0d02fc;
    public static int item_new_guide_interest = 0x7f0d02fd;
    public static int item_new_guide_interest_selected = 0x7f0d02fe;
    public static int item_news_common_first_paragraph = 0x7f0d0309;
    /**
     * The three item_news_detail_style layouts are spread apart: 0x7f0d030d here, 0x7f0d0313 for
     * the compact one and 0x7f0d0315 for the small one. Choosing a variant means naming its field,
     * not offsetting from this base.
     */
    public static int item_news_detail_style = 0x7f0d030d;
    public static int item_news_detail_style_compact = 0x7f0d0313;
    public static int item_news_detail_style_small = 0x7f0d0315;
    public static int item_news_first_paragraph_content = 0x7f0d0321;
    public static int item_news_foryou_top_news = 0x7f0d0322;
    public static int item_news_hot_key = 0x7f0d0323;
    public static int item_news_hot_key_holder = 0x7f0d0324;
    public static int item_news_html_first_paragraph_content = 0x7f0d0325;
    public static int item_news_html_paragraph_content = 0x7f0d0326;
    public static int item_news_html_paragraph_content_fujitsu = 0x7f0d0327;
    public static int item_news_image_content = 0x7f0d0328;
    public static int item_news_last_paragraph_content = 0x7f0d0329;
    public static int item_news_notice = 0x7f0d032a;
    public static int item_news_paragraph_content = 0x7f0d032b;
    /**
     * Five item_news_style entries, through item_news_stylel_normal, sit on consecutive values
     * 0x7f0d032c to 0x7f0d0330. Code that chooses among them from some other number must map that
     * number to a field explicitly rather than add it to 0x7f0d032c, since the order follows the
     * names.
     */
    public static int item_news_style_card = 0x7f0d032c;
    public static int item_news_style_compact = 0x7f0d032d;
    public static int item_news_style_default = 0x7f0d032e;
    public static int item_news_style_small = 0x7f0d032f;
    public static int item_news_stylel_normal = 0x7f0d0330;
    public static int item_nor_post_default = 0x7f0d0331;
    public static int item_notice = 0x7f0d0332;
    public static int item_notice_divider = 0x7f0d0333;
    public static int item_operable_tag = 0x7f0d0334;
    public static int item_person_img = 0x7f0d0335;
    public static int item_post_discuss_paragraph_content = 0x7f0d0336;
    public static int item_post_footer = 0x7f0d0337;
    public static int item_post_pic = 0x7f0d0338;
    public static int item_post_tag = 0x7f0d0339;
    public static int item_preference = 0x7f0d033a;
    public static int item_preference_change = 0x7f0d033b;
    public static int item_preference_cheked = 0x7f0d033c;
    public static int item_preference_expand = 0x7f0d033d;
    public static int item_preference_uncheked = 0x7f0d033e;
    public static int item_preference_uncheked_title = 0x7f0d033f;
    public static int item_reaction_and_post = 0x7f0d0340;
    public static int item_recommended_topics = 0x7f0d0341;
    public static int item_redemption_record = 0x7f0d0342;
    public static int item_relate_ai_news = 0x7f0d0343;
    public static int item_relate_news = 0x7f0d0344;
    public static int item_reply_list_comment_main = 0x7f0d0345;
    public static int item_safety_map_news = 0x7f0d0346;
    public static int item_safety_report = 0x7f0d0347;
    public static int item_safety_report_push = 0x7f0d0348;
    public static int item_safety_report_tip = 0x7f0d0349;
    public static int item_search_city_report = 0x7f0d034a;
    public static int item_search_history = 0x7f0d034b;
    public static int item_search_media = 0x7f0d034c;
    public static int item_select_country_and_language = 0x7f0d034d;
    public static int item_select_country_laguage_list = 0x7f0d034e;
    public static int item_select_country_title = 0x7f0d034f;
    public static int item_select_tag = 0x7f0d0350;
    public static int item_settings_menu = 0x7f0d0351;
    public static int item_settings_permission_menu = 0x7f0d0352;
    public static int item_shorts_video = 0x7f0d0353;
    public static int item_shorts_video_item = 0x7f0d0354;
    public static int item_soccer_match_row = 0x7f0d0355;
    public static int item_sub = 0x7f0d0356;
    public static int item_tag = 0x7f0d0357;
    public static int item_timeline_news = 0x7f0d0358;
    public static int item_top_news_detail_history_today = 0x7f0d0359;
    public static int item_top_news_for_search = 0x7f0d035a;
    public static int item_topic_fragment_tag = 0x7f0d035b;
    public static int item_user_my_content = 0x7f0d035c;
    public static int item_user_my_content_comment_video = 0x7f0d035d;
    public static int item_video = 0x7f0d035e;
    public static int item_vip_notice_setting_view = 0x7f0d035f;
    /**
     * item_weather_info is 0x7f0d0361, two above item_vip_notice_setting_view at 0x7f0d035f, so
     * 0x7f0d0360 has no name in this class.
     */
    public static int item_weather_info = 0x7f0d0361;
    public static int item_weekly_weather_detail = 0x7f0d0362;
    public static int item_word_example = 0x7f0d0363;
    /**
     * The layout_ entries start at 0x7f0d0364. One value, 0x7f0d036e, is skipped between
     * layout_add_weather_desk_widget_tip_pop at 0x7f0d036d and layout_bonus_task_toast at
     * 0x7f0d036f.
     */
    public static int layout_ad_native_banner = 0x7f0d0364;
    public static int layout_ad_native_card = 0x7f0d0365;
    public static int layout_ad_native_detail = 0x7f0d0366;
    public static int layout_ad_native_guess_word = 0x7f0d0367;
    public static int layout_ad_native_image = 0x7f0d0368;
    public static int layout_ad_native_normal = 0x7f0d0369;
    public static int layout_ad_native_paragraph = 0x7f0d036a;
    public static int layout_ad_native_video = 0x7f0d036b;
    public static int layout_add_desk_widget_tip_pop = 0x7f0d036c;
    public static int layout_add_weather_desk_widget_tip_pop = 0x7f0d036d;
    public static int layout_bonus_task_toast = 0x7f0d036f;
    public static int layout_city_no_find_tip_pop = 0x7f0d0370;
    public static int layout_comment_notice_empty = 0x7f0d0371;
    public static int layout_comment_view = 0x7f0d0372;
    public static int layout_common_empty = 0x7f0d0373;
    public static int layout_common_home_top = 0x7f0d0374;
    public static int layout_common_no_network = 0x7f0d0375;
    public static int layout_common_search_empty = 0x7f0d0376;
    public static int layout_common_toolbar_pop = 0x7f0d0377;
    public static int layout_deep_link_news_pop = 0x7f0d0378;
    public static int layout_desktop_ball = 0x7f0d0379;
    public static int layout_desktop_ball_panel = 0x7f0d037a;
    public static int layout_dialog_future_weather_item = 0x7f0d037b;
    public static int layout_election_cartogram = 0x7f0d037c;
    public static int layout_hot_comments_stub = 0x7f0d037d;
    public static int layout_interaction_hot_comment_view = 0x7f0d037e;
    public static int layout_load_fail_small_stub = 0x7f0d037f;
    public static int layout_load_fail_stub = 0x7f0d0380;
    public static int layout_local_empty = 0x7f0d0381;
    public static int layout_media_home = 0x7f0d0382;
    public static int layout_most_comment_pop = 0x7f0d0383;
    public static int layout_news_detail_loading = 0x7f0d0384;
    /**
     * Suffixes such as _200, _48, _48_1 and _64 here, and _48 and _64 on the layout_resident_
     * entries below, are only part of the field names. Nothing in this class attaches meaning to
     * them, so any choice between these variants is made by the caller reading the field it wants.
     */
    public static int layout_normal_notification_a_200 = 0x7f0d0385;
    public static int layout_normal_notification_a_48 = 0x7f0d0386;
    public static int layout_normal_notification_a_48_1 = 0x7f0d0387;
    public static int layout_normal_notification_a_64 = 0x7f0d0388;
    public static int layout_notice = 0x7f0d0389;
    public static int layout_post_success_tip_pop = 0x7f0d038a;
    public static int layout_push_float_window = 0x7f0d038b;
    public static int layout_push_news_empty = 0x7f0d038c;
    public static int layout_rate = 0x7f0d038d;
    public static int layout_recommend_news_pop = 0x7f0d038e;
    public static int layout_recommend_news_pop_small = 0x7f0d038f;
    public static int layout_resident_function_notification_48 = 0x7f0d0390;
    public static int layout_resident_function_notification_64 = 0x7f0d0391;
    public static int layout_resident_notification_48 = 0x7f0d0392;
    public static int layout_resident_notification_64 = 0x7f0d0393;
    public static int layout_safety_maps_top = 0x7f0d0394;
    public static int layout_show_black_content_tip_pop = 0x7f0d0395;
    public static int layout_tab_item_news = 0x7f0d0396;
    public static int layout_tts_floating_player = 0x7f0d0397;
    public static int layout_voice_player = 0x7f0d0398;
    public static int layout_weather_detail_widget_tip = 0x7f0d0399;
    public static int layout_weather_push_ac_item = 0x7f0d039a;
    public static int layout_weather_push_ac_weather_item = 0x7f0d039b;
    /**
     * local_header at 0x7f0d039d follows layout_weather_push_ac_weather_item at 0x7f0d039b,
     * skipping 0x7f0d039c.
     */
    public static int local_header = 0x7f0d039d;
    public static int local_hint_more_city = 0x7f0d039e;
    /**
     * main_action_menu carries the same 0x0d type byte as every other field here, so it is a
     * layout resource despite the word menu in its name. Its value belongs with layout APIs, not
     * with menu inflation.
     */
    public static int main_action_menu = 0x7f0d03a4;
    /**
     * The values jump here from 0x7f0d03a4 on main_action_menu to 0x7f0d0415, a step of 0x71
     * (113). The news_ entries then run consecutively to 0x7f0d0418.
     */
    public static int news_foryou_top_news_list = 0x7f0d0415;
    public static int news_header_weather = 0x7f0d0416;
    public static int news_hint_header = 0x7f0d0417;
    public static int notice_tab_view = 0x7f0d0418;
    /**
     * The pop_ entries run from 0x7f0d0429 to 0x7f0d0430 and popup_redemption_tooltip follows at
     * 0x7f0d0431. The pop_ and popup_ prefixes sort next to each other but are separate names.
     */
    public static int pop_accept_local_notice_tip = 0x7f0d0429;
    public static int pop_action_revoke = 0x7f0d042a;
    public static int pop_emoji_select_label = 0x7f0d042b;
    public static int pop_emoji_select_view = 0x7f0d042c;
    public static int pop_follow_event = 0x7f0d042d;
    public static int pop_like = 0x7f0d042e;
    public static int pop_list = 0x7f0d042f;
    public static int pop_uncopyright_comment_guide = 0x7f0d0430;
    public static int popup_redemption_tooltip = 0x7f0d0431;
    /**
     * The toolbar_ entries occupy 0x7f0d0438 through 0x7f0d043c, five consecutive values after a
     * gap above 0x7f0d0431.
     */
    public static int toolbar_detail = 0x7f0d0438;
    public static int toolbar_guess_word = 0x7f0d0439;
    public static int toolbar_link = 0x7f0d043a;
    public static int toolbar_post_link = 0x7f0d043b;
    public static int toolbar_vip = 0x7f0d043c;
    /**
     * The view_ entries run from 0x7f0d045e to 0x7f0d047b, 30 fields on 30 consecutive values with
     * no gaps.
     */
    public static int view_avatar = 0x7f0d045e;
    public static int view_banner_placeholder = 0x7f0d045f;
    /**
     * Desk widget layouts come in big, long and min forms, and each form has its own value. For
     * weather these are view_big_weather_desk_widget 0x7f0d0464, view_long_weather_desk_widget
     * 0x7f0d046a and view_min_weather_desk_widget 0x7f0d0470. Nothing here links the three, so
     * code sizing a widget selects the field itself.
     */
    public static int view_big_news_desk_widget = 0x7f0d0460;
    public static int view_big_rewards_center_desk_widget = 0x7f0d0461;
    public static int view_big_safety_map_desk_widget = 0x7f0d0462;
    public static int view_big_trends_desk_widget = 0x7f0d0463;
    public static int view_big_weather_desk_widget = 0x7f0d0464;
    public static int view_float_tts = 0x7f0d0465;
    public static int view_interaction = 0x7f0d0466;
    public static int view_interaction_with_comment = 0x7f0d0467;
    public static int view_like_share = 0x7f0d0468;
    public static int view_long_news_desk_widget = 0x7f0d0469;
    public static int view_long_weather_desk_widget = 0x7f0d046a;
    public static int view_min_check_in_desk_widget = 0x7f0d046b;
    public static int view_min_news_desk_widget = 0x7f0d046c;
    public static int view_min_rewards_center_desk_widget = 0x7f0d046d;
    public static int view_min_safety_map_desk_widget = 0x7f0d046e;
    public static int view_min_trends_desk_widget = 0x7f0d046f;
    public static int view_min_weather_desk_widget = 0x7f0d0470;
    public static int view_news_list_item_top = 0x7f0d0471;
    public static int view_position = 0x7f0d0472;
    public static int view_quote_news = 0x7f0d0473;
    public static int view_quote_video = 0x7f0d0474;
    /**
     * The share screenshot layouts come in black and plain forms for news and weather, each with
     * its own value, from 0x7f0d0475 to 0x7f0d047a. A caller that renders one for sharing picks
     * the form by field name.
     */
    public static int view_share_black_screenshot = 0x7f0d0475;
    public static int view_share_black_weather_image_to_screenshot = 0x7f0d0476;
    public static int view_share_image_to_screenshot = 0x7f0d0477;
    public static int view_share_item = 0x7f0d0478;
    public static int view_share_item_to_image = 0x7f0d0479;
    public static int view_share_weather_image_to_screenshot = 0x7f0d047a;
    public static int view_vip_guide = 0x7f0d047b;
    /**
     * webview_video_item at 0x7f0d047d is the highest value in this class. Its low 16 bits,
     * 0x047d, are still well below 0xffff, the most the entry part can hold under the shared 0x7f
     * and 0x0d bytes.
     */
    public static int webview_video_item = 0x7f0d047d;
}

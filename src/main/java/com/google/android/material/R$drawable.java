/*
 * Maps drawable resource names to integer IDs through public static int fields, one per drawable,
 * and has no methods or state beyond these values. Other code reads a field such as
 * R$drawable.mtrl_ic_error and passes the int to Android resource lookups, which resolve it to the
 * drawable. Every value starts with 0x7f08. In Android's packed resource ID layout (package byte,
 * type byte, then a 16-bit entry index), this means all entries share one package and one type and
 * differ only in their low 16 bits. The fields are in alphabetical order by name and also in
 * strictly ascending order by value.
 */
package com.google.android.material;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but no instance is needed because every member is static.
 */
public final class R$drawable {
  /**
   * No field here is final, so the Java compiler does not inline these values as constants into
   * the classes that use them. Each use reads the field at run time, and if any code assigns to a
   * field, every later reader sees the new ID. Example: 0x7f0800e1 has entry index 0x00e1 (225),
   * the lowest in the class.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f0800e1;

  /**
   * The abc_ group runs without gaps from 0x7f0800e1 to 0x7f08012f, so here each field's entry
   * index is one more than the previous field's. If two fields held the same value, both names
   * would resolve to the same drawable, so a new entry needs an index that no other field uses.
   */
  public static int abc_action_bar_item_background_material = 0x7f0800e2;

  public static int abc_btn_borderless_material = 0x7f0800e3;

  public static int abc_btn_check_material = 0x7f0800e4;

  public static int abc_btn_check_material_anim = 0x7f0800e5;

  public static int abc_btn_check_to_on_mtrl_000 = 0x7f0800e6;

  public static int abc_btn_check_to_on_mtrl_015 = 0x7f0800e7;

  public static int abc_btn_colored_material = 0x7f0800e8;

  public static int abc_btn_default_mtrl_shape = 0x7f0800e9;

  public static int abc_btn_radio_material = 0x7f0800ea;

  public static int abc_btn_radio_material_anim = 0x7f0800eb;

  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f0800ec;

  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f0800ed;

  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f0800ee;

  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f0800ef;

  public static int abc_cab_background_internal_bg = 0x7f0800f0;

  public static int abc_cab_background_top_material = 0x7f0800f1;

  public static int abc_cab_background_top_mtrl_alpha = 0x7f0800f2;

  public static int abc_control_background_material = 0x7f0800f3;

  public static int abc_dialog_material_background = 0x7f0800f4;

  public static int abc_edit_text_material = 0x7f0800f5;

  public static int abc_ic_ab_back_material = 0x7f0800f6;

  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f0800f7;

  public static int abc_ic_clear_material = 0x7f0800f8;

  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f0800f9;

  public static int abc_ic_go_search_api_material = 0x7f0800fa;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0800fb;

  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f0800fc;

  public static int abc_ic_menu_overflow_material = 0x7f0800fd;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0800fe;

  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f0800ff;

  public static int abc_ic_menu_share_mtrl_alpha = 0x7f080100;

  public static int abc_ic_search_api_material = 0x7f080101;

  public static int abc_ic_voice_search_api_material = 0x7f080102;

  public static int abc_item_background_holo_dark = 0x7f080103;

  public static int abc_item_background_holo_light = 0x7f080104;

  public static int abc_list_divider_material = 0x7f080105;

  public static int abc_list_divider_mtrl_alpha = 0x7f080106;

  public static int abc_list_focused_holo = 0x7f080107;

  public static int abc_list_longpressed_holo = 0x7f080108;

  public static int abc_list_pressed_holo_dark = 0x7f080109;

  public static int abc_list_pressed_holo_light = 0x7f08010a;

  public static int abc_list_selector_background_transition_holo_dark = 0x7f08010b;

  public static int abc_list_selector_background_transition_holo_light = 0x7f08010c;

  public static int abc_list_selector_disabled_holo_dark = 0x7f08010d;

  public static int abc_list_selector_disabled_holo_light = 0x7f08010e;

  public static int abc_list_selector_holo_dark = 0x7f08010f;

  public static int abc_list_selector_holo_light = 0x7f080110;

  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080111;

  public static int abc_popup_background_mtrl_mult = 0x7f080112;

  public static int abc_ratingbar_indicator_material = 0x7f080113;

  public static int abc_ratingbar_material = 0x7f080114;

  public static int abc_ratingbar_small_material = 0x7f080115;

  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f080116;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080117;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080118;

  public static int abc_scrubber_primary_mtrl_alpha = 0x7f080119;

  public static int abc_scrubber_track_mtrl_alpha = 0x7f08011a;

  public static int abc_seekbar_thumb_material = 0x7f08011b;

  public static int abc_seekbar_tick_mark_material = 0x7f08011c;

  public static int abc_seekbar_track_material = 0x7f08011d;

  public static int abc_spinner_mtrl_am_alpha = 0x7f08011e;

  public static int abc_spinner_textfield_background_material = 0x7f08011f;

  public static int abc_star_black_48dp = 0x7f080120;

  public static int abc_star_half_black_48dp = 0x7f080121;

  public static int abc_switch_thumb_material = 0x7f080122;

  public static int abc_switch_track_mtrl_alpha = 0x7f080123;

  public static int abc_tab_indicator_material = 0x7f080124;

  public static int abc_tab_indicator_mtrl_alpha = 0x7f080125;

  public static int abc_text_cursor_material = 0x7f080126;

  public static int abc_text_select_handle_left_mtrl = 0x7f080127;

  public static int abc_text_select_handle_middle_mtrl = 0x7f080128;

  public static int abc_text_select_handle_right_mtrl = 0x7f080129;

  public static int abc_textfield_activated_mtrl_alpha = 0x7f08012a;

  public static int abc_textfield_default_mtrl_alpha = 0x7f08012b;

  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f08012c;

  public static int abc_textfield_search_default_mtrl_alpha = 0x7f08012d;

  public static int abc_textfield_search_material = 0x7f08012e;

  /**
   * This is the last entry of the consecutive run. The next field jumps to 0x7f080263, so no field
   * in this class uses the indices 0x130 through 0x262.
   */
  public static int abc_vector_test = 0x7f08012f;

  /**
   * This entry and the next sit at the consecutive indices 0x263 and 0x264.
   */
  public static int avd_hide_password = 0x7f080263;

  public static int avd_show_password = 0x7f080264;

  /**
   * The btn_ entries fill indices 0x428 through 0x42f, eight consecutive values, after a jump of
   * 0x1c4 from the previous field.
   */
  public static int btn_checkbox_checked_mtrl = 0x7f080428;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080429;

  public static int btn_checkbox_unchecked_mtrl = 0x7f08042a;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08042b;

  public static int btn_radio_off_mtrl = 0x7f08042c;

  public static int btn_radio_off_to_on_mtrl_animation = 0x7f08042d;

  public static int btn_radio_on_mtrl = 0x7f08042e;

  public static int btn_radio_on_to_off_mtrl_animation = 0x7f08042f;

  /**
   * The design_ entries use 0x4a5, 0x4a6, 0x4a8, 0x4a9 and 0x4aa. Because 0x7f0804a7 is skipped,
   * neighbouring names do not always have neighbouring IDs.
   */
  public static int design_fab_background = 0x7f0804a5;

  public static int design_ic_visibility = 0x7f0804a6;

  /**
   * Adding one to design_ic_visibility (0x7f0804a6) gives 0x7f0804a7, which no field here holds,
   * rather than this field's 0x7f0804a8. Look up each ID by its own field instead of deriving it
   * from another one.
   */
  public static int design_ic_visibility_off = 0x7f0804a8;

  public static int design_password_eye = 0x7f0804a9;

  public static int design_snackbar_background = 0x7f0804aa;

  /**
   * The ic_ entries spread from 0x555 to 0x5ab with several gaps, for example 0x556 through 0x55c
   * and 0x567 through 0x584, so their count cannot be worked out from the end values.
   */
  public static int ic_arrow_back_black_24 = 0x7f080555;

  public static int ic_call_answer = 0x7f08055d;

  public static int ic_call_answer_low = 0x7f08055e;

  public static int ic_call_answer_video = 0x7f08055f;

  public static int ic_call_answer_video_low = 0x7f080560;

  public static int ic_call_decline = 0x7f080562;

  public static int ic_call_decline_low = 0x7f080563;

  public static int ic_clear_black_24 = 0x7f080565;

  public static int ic_clock_black_24dp = 0x7f080566;

  public static int ic_keyboard_black_24dp = 0x7f080585;

  public static int ic_m3_chip_check = 0x7f08058f;

  public static int ic_m3_chip_checked_circle = 0x7f080590;

  public static int ic_m3_chip_close = 0x7f080591;

  public static int ic_mtrl_checked_circle = 0x7f080594;

  public static int ic_mtrl_chip_checked_black = 0x7f080595;

  public static int ic_mtrl_chip_checked_circle = 0x7f080596;

  public static int ic_mtrl_chip_close_circle = 0x7f080597;

  public static int ic_search_black_24 = 0x7f0805ab;

  /**
   * 0x62f lies between the ic_ entries ending at 0x5ab and the m3_ entries starting at 0x643, with
   * unused indices on both sides.
   */
  public static int indeterminate_static = 0x7f08062f;

  /**
   * The m3_ entries cover 0x643 through 0x65c but skip 0x649, 0x64c and 0x654 through 0x65a.
   * Alphabetical order still matches numeric order across these gaps.
   */
  public static int m3_avd_hide_password = 0x7f080643;

  public static int m3_avd_show_password = 0x7f080644;

  public static int m3_bottom_sheet_drag_handle = 0x7f080645;

  public static int m3_password_eye = 0x7f080646;

  public static int m3_popupmenu_background_overlay = 0x7f080647;

  public static int m3_radiobutton_ripple = 0x7f080648;

  public static int m3_selection_control_ripple = 0x7f08064a;

  public static int m3_tabs_background = 0x7f08064b;

  public static int m3_tabs_line_indicator = 0x7f08064d;

  public static int m3_tabs_rounded_line_indicator = 0x7f08065b;

  public static int m3_tabs_transparent_background = 0x7f08065c;

  /**
   * The material_ entries continue right after the m3_ entries at 0x65d. They then jump from 0x65f
   * to 0x671 and skip 0x673, so the arrow entries are not evenly spaced.
   */
  public static int material_cursor_drawable = 0x7f08065d;

  public static int material_ic_calendar_black_24dp = 0x7f08065e;

  public static int material_ic_clear_black_24dp = 0x7f08065f;

  public static int material_ic_edit_black_24dp = 0x7f080671;

  public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f080672;

  public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f080674;

  public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080675;

  public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080676;

  public static int material_ic_menu_arrow_down_black_24dp = 0x7f080677;

  public static int material_ic_menu_arrow_up_black_24dp = 0x7f080678;

  /**
   * The mtrl_ group is a second gap-free run: 37 fields from 0x723 through 0x747. Worked: 0x747 −
   * 0x723 + 1 = 0x25 = 37, which matches the field count.
   */
  public static int mtrl_bottomsheet_drag_handle = 0x7f080723;

  public static int mtrl_checkbox_button = 0x7f080724;

  public static int mtrl_checkbox_button_checked_unchecked = 0x7f080725;

  public static int mtrl_checkbox_button_icon = 0x7f080726;

  public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080727;

  public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080728;

  public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080729;

  public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f08072a;

  public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7f08072b;

  public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f08072c;

  public static int mtrl_checkbox_button_unchecked_checked = 0x7f08072d;

  public static int mtrl_dialog_background = 0x7f08072e;

  public static int mtrl_dropdown_arrow = 0x7f08072f;

  public static int mtrl_ic_arrow_drop_down = 0x7f080730;

  public static int mtrl_ic_arrow_drop_up = 0x7f080731;

  public static int mtrl_ic_cancel = 0x7f080732;

  public static int mtrl_ic_check_mark = 0x7f080733;

  public static int mtrl_ic_checkbox_checked = 0x7f080734;

  public static int mtrl_ic_checkbox_unchecked = 0x7f080735;

  public static int mtrl_ic_error = 0x7f080736;

  public static int mtrl_ic_indeterminate = 0x7f080737;

  public static int mtrl_navigation_bar_item_background = 0x7f080738;

  public static int mtrl_popupmenu_background = 0x7f080739;

  public static int mtrl_popupmenu_background_overlay = 0x7f08073a;

  public static int mtrl_switch_thumb = 0x7f08073b;

  public static int mtrl_switch_thumb_checked = 0x7f08073c;

  public static int mtrl_switch_thumb_checked_pressed = 0x7f08073d;

  public static int mtrl_switch_thumb_checked_unchecked = 0x7f08073e;

  public static int mtrl_switch_thumb_pressed = 0x7f08073f;

  public static int mtrl_switch_thumb_pressed_checked = 0x7f080740;

  public static int mtrl_switch_thumb_pressed_unchecked = 0x7f080741;

  public static int mtrl_switch_thumb_unchecked = 0x7f080742;

  public static int mtrl_switch_thumb_unchecked_checked = 0x7f080743;

  public static int mtrl_switch_thumb_unchecked_pressed = 0x7f080744;

  public static int mtrl_switch_track = 0x7f080745;

  public static int mtrl_switch_track_decoration = 0x7f080746;

  public static int mtrl_tabs_default_indicator = 0x7f080747;

  /**
   * 0x748 is skipped, so this entry sits two indices past the end of the mtrl_ run.
   */
  public static int navigation_empty_icon = 0x7f080749;

  /**
   * The notification_ entries run from 0x75f to 0x76d. Indices 0x760, 0x761 and 0x769 are unused,
   * and the run is followed by 0x76f rather than 0x76e.
   */
  public static int notification_action_background = 0x7f08075f;

  public static int notification_bg = 0x7f080762;

  public static int notification_bg_low = 0x7f080763;

  public static int notification_bg_low_normal = 0x7f080764;

  public static int notification_bg_low_pressed = 0x7f080765;

  public static int notification_bg_normal = 0x7f080766;

  public static int notification_bg_normal_pressed = 0x7f080767;

  public static int notification_icon_background = 0x7f080768;

  public static int notification_oversize_large_icon_bg = 0x7f08076a;

  public static int notification_template_icon_bg = 0x7f08076b;

  public static int notification_template_icon_low_bg = 0x7f08076c;

  public static int notification_tile_bg = 0x7f08076d;

  public static int notify_panel_notification_icon_bg = 0x7f08076f;

  /**
   * This entry is followed by a gap from 0x7f9 to 0x808 before the last two fields.
   */
  public static int test_level_drawable = 0x7f0807f8;

  public static int tooltip_frame_dark = 0x7f080809;

  /**
   * This is the highest value in the class, 0x7f08080a, with entry index 0x080a (2058). The class
   * holds 188 fields whose indices span 225 to 2058, so most indices in that range belong to no
   * field here.
   */
  public static int tooltip_frame_light = 0x7f08080a;
}

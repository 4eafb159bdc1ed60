/*
 * Maps drawable resource names to integer identifiers as public static, non-final ints, so callers
 * read the current field value at run time and the fields cannot serve as switch labels. Several
 * names come in sets sharing a stem, such as bg_b1 with bg_b1_normal, bg_b1_pressed and
 * bg_b1_disable, but each member is a separate id and nothing in this class ties them together.
 */
package com.telrenia.android.localnews.ui;

public final class R$drawable {

  public static int bg_33ffffff_r28 = 2131231333;

  public static int bg_b1 = 2131231337;

  public static int bg_b1_disable = 2131231338;

  public static int bg_b1_normal = 2131231339;

  public static int bg_b1_pressed = 2131231340;

  public static int bg_b2_1 = 2131231341;

  public static int bg_b2_1_disable = 2131231342;

  public static int bg_b2_1_normal = 2131231343;

  public static int bg_b2_1_pressed = 2131231344;

  public static int bg_b3 = 2131231345;

  public static int bg_b3_disable = 2131231346;

  public static int bg_b3_normal = 2131231347;

  public static int bg_b3_pressed = 2131231348;

  public static int bg_b4 = 2131231349;

  public static int bg_b4_disable = 2131231350;

  public static int bg_b4_normal = 2131231351;

  public static int bg_b4_pressed = 2131231352;

  public static int bg_b5 = 2131231353;

  public static int bg_b5_2 = 2131231354;

  public static int bg_b5_2_disable = 2131231355;

  public static int bg_b5_2_normal = 2131231356;

  public static int bg_b5_2_pressed = 2131231357;

  public static int bg_b5_disable = 2131231358;

  public static int bg_b5_normal = 2131231359;

  public static int bg_b5_pressed = 2131231360;

  /**
   * Values keep rising down the list even where names jump between families, so the numeric order
   * matches the order shown here.
   */
  public static int bg_btn_more = 2131231375;

  public static int bg_c1_r49 = 2131231394;

  public static int bg_location = 2131231473;

  public static int bg_radius10_c1 = 2131231505;

  public static int bg_radius10_c2 = 2131231506;

  public static int bg_radius12_c1 = 2131231509;

  public static int bg_radius12_dialog = 2131231514;

  public static int bg_radius16_c2 = 2131231543;

  public static int bg_radius20_dialog = 2131231550;

  public static int bg_radius24_c2 = 2131231554;

  public static int bg_radius4_c2 = 2131231564;

  public static int bg_radius4_c3 = 2131231565;

  public static int bg_seekbar = 2131231616;

  public static int bg_tab_1 = 2131231620;

  public static int bg_tab_normal_1 = 2131231621;

  public static int bg_tab_pressed_1 = 2131231622;

  public static int common_card = 2131231846;

  public static int def_circle_ripple_c3 = 2131231899;

  public static int def_circle_ripple_c4 = 2131231900;

  public static int default_item_selector = 2131231905;

  /**
   * ic_loading and rotate_loading_progress are separate ids; this class gives no link between
   * them.
   */
  public static int ic_loading = 2131232138;

  public static int icon_back_bg = 2131232200;

  public static int icon_back_normal = 2131232201;

  public static int icon_back_press = 2131232202;

  public static int icon_line_arrow_left_small = 2131232234;

  public static int icon_line_arrow_right_small = 2131232236;

  public static int icon_media_play = 2131232257;

  public static int icon_menu_bg = 2131232258;

  /**
   * Each menu icon name has a _transparent twin with its own id; code must pick the field it
   * wants, as no lookup here maps one to the other.
   */
  public static int icon_menu_bg_transparent = 2131232259;

  public static int icon_menu_normal = 2131232260;

  public static int icon_menu_normal_transparent = 2131232261;

  public static int icon_menu_press = 2131232262;

  public static int icon_menu_press_transparent = 2131232263;

  public static int icon_search = 2131232288;

  public static int icon_search_normal = 2131232289;

  public static int ripple_r10_c3 = 2131232672;

  public static int ripple_r12_c3 = 2131232673;

  public static int ripple_r5_c4 = 2131232674;

  public static int ripple_round_c3 = 2131232679;

  public static int rotate_loading_progress = 2131232715;

  public static int thumb_off = 2131232764;

  /**
   * thumb_on, thumb_off and thumb_selector, like the track entries below, are three distinct ids;
   * nothing here chooses between on and off.
   */
  public static int thumb_on = 2131232765;

  public static int thumb_selector = 2131232766;

  public static int track_off = 2131232824;

  public static int track_on = 2131232825;

  /**
   * A field reassigned at run time changes what every later reader of it gets, since these are
   * shared static state.
   */
  public static int track_selector = 2131232826;
}

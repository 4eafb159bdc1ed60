/*
 * Holds integer identifiers for the app's color resources, one public static field per color name,
 * for code that looks colors up by id. The fields are not final, so they are not compile-time
 * constants: javac reads them at run time instead of inlining them, they cannot be used as switch
 * case labels, and any code may reassign them. The numbers identify entries and carry no color
 * value themselves.
 */
package com.telrenia.android.localnews.ui;

public final class R$color {

  /**
   * Read these fields by name rather than copying the numbers into other code, since the fields
   * can be reassigned.
   */
  public static int b1_txt_color = 2131099757;

  public static int b2_1_txt_color = 2131099758;

  public static int b3_txt_color = 2131099759;

  public static int b5_2_txt_color = 2131099760;

  public static int b5_txt_color = 2131099761;

  public static int bg_push = 2131099766;

  public static int c1 = 2131099785;

  public static int c1_1 = 2131099786;

  public static int c2 = 2131099787;

  public static int c3 = 2131099788;

  public static int c3_05 = 2131099789;

  public static int c3_10 = 2131099790;

  public static int c3_20 = 2131099791;

  public static int c3_40 = 2131099792;

  public static int c3_50 = 2131099793;

  public static int c3_60 = 2131099794;

  public static int c3_70 = 2131099795;

  public static int c3_80 = 2131099797;

  public static int c4 = 2131099799;

  public static int c4_40 = 2131099804;

  public static int c4_60 = 2131099805;

  public static int c5 = 2131099806;

  public static int c5_1 = 2131099807;

  public static int c5_2 = 2131099808;

  public static int c5_3 = 2131099809;

  public static int c5_4 = 2131099810;

  public static int c5_5 = 2131099811;

  public static int c5_6 = 2131099812;

  public static int c5_7 = 2131099813;

  public static int c5_8 = 2131099814;

  public static int c6 = 2131099815;

  public static int c6_3 = 2131099816;

  public static int c6_5 = 2131099817;

  public static int c6_6 = 2131099818;

  public static int c7 = 2131099819;

  public static int c7_1 = 2131099820;

  public static int c7_2 = 2131099821;

  public static int c7_3 = 2131099822;

  public static int c7_4 = 2131099823;

  public static int c7_5 = 2131099824;

  public static int c7_6 = 2131099825;

  public static int c7_7 = 2131099826;

  public static int c7_8 = 2131099827;

  public static int content_cover_end = 2131099870;

  public static int content_cover_start = 2131099871;

  public static int dialog_bg = 2131099912;

  public static int free_ad_dialog_bg = 2131099937;

  public static int i1 = 2131099977;

  public static int i1_1 = 2131099978;

  public static int i1_2 = 2131099979;

  public static int i1_3 = 2131099980;

  public static int i1_4 = 2131099982;

  public static int i1_5 = 2131099983;

  /**
   * i1_day and i1_night are ids of their own, unrelated to i1 as far as this class shows; nothing
   * here picks between them.
   */
  public static int i1_day = 2131099984;

  public static int i1_night = 2131099985;

  public static int launch_end = 2131099988;

  public static int launch_start = 2131099989;

  public static int mask_news_bottom = 2131100441;

  public static int mask_news_top = 2131100442;

  public static int t1 = 2131100796;

  /**
   * Like i1_day and i1_night, t1_day and t1_night are plain separate ids; this class does no day
   * or night switching.
   */
  public static int t1_day = 2131100797;

  public static int t1_night = 2131100798;

  public static int t2 = 2131100799;

  public static int t3 = 2131100800;

  public static int t4 = 2131100801;

  public static int t5 = 2131100802;

  public static int t6 = 2131100803;

  public static int t7 = 2131100804;

  public static int translucent20 = 2131100815;

  public static int translucent50 = 2131100816;

  public static int transparent = 2131100817;

  public static int transparent_70 = 2131100819;

  public static int update_dialog_bg = 2131100837;

  /**
   * Each field holds a distinct value, so two fields compare equal only if they are the same
   * field.
   */
  public static int white = 2131100857;
}

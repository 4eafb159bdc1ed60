/*
 * Gives integer identifiers for style and theme resources, each a public static int that is not
 * final, so it is read at run time and cannot be a switch case label. Many names share a prefix
 * followed by a number, and some add a suffix such as _bc or _mw; these are just distinct names,
 * each with its own id, and no relation between them is expressed in this class.
 */
package com.telrenia.android.localnews.ui;

public final class R$style {

  public static int C5_14Text = 2131951909;

  public static int C5_16 = 2131951910;

  public static int C6_14Text = 2131951911;

  public static int C6_24 = 2131951912;

  public static int C6_24_bc = 2131951913;

  public static int DialogAnimation = 2131951927;

  public static int DialogTheme = 2131951928;

  public static int DialogThemeStatus = 2131951929;

  public static int NoAnimation = 2131952004;

  public static int T1_10 = 2131952112;

  public static int T1_12 = 2131952113;

  public static int T1_13 = 2131952114;

  public static int T1_14 = 2131952115;

  public static int T1_15 = 2131952116;

  public static int T1_16 = 2131952117;

  /**
   * T1_16_bc is its own entry, not a variant computed from T1_16; the two ids differ.
   */
  public static int T1_16_bc = 2131952122;

  public static int T1_17 = 2131952124;

  public static int T1_18 = 2131952125;

  public static int T1_19 = 2131952126;

  public static int T1_19_bc = 2131952127;

  public static int T1_20 = 2131952128;

  public static int T1_20_bc = 2131952130;

  public static int T1_22 = 2131952131;

  public static int T1_22_bc = 2131952132;

  public static int T1_24 = 2131952133;

  public static int T1_24_bc = 2131952134;

  public static int T1_24_mw = 2131952135;

  public static int T1_28 = 2131952137;

  public static int T1_30 = 2131952138;

  public static int T1_30_bc = 2131952139;

  public static int T1_32 = 2131952140;

  public static int T1_8 = 2131952142;

  public static int T2_10 = 2131952147;

  public static int T2_11 = 2131952148;

  public static int T2_12 = 2131952149;

  public static int T2_13 = 2131952151;

  public static int T2_14 = 2131952153;

  public static int T2_16 = 2131952154;

  public static int T3_10 = 2131952155;

  public static int T3_12 = 2131952156;

  public static int T3_14 = 2131952157;

  public static int T3_16 = 2131952158;

  public static int T4_14 = 2131952159;

  public static int T4_16 = 2131952160;

  /**
   * Theme_NoActionBar is listed among the text styles; the class does not separate themes from
   * other styles.
   */
  public static int Theme_NoActionBar = 2131952393;

  public static int White_12Text = 2131952520;

  public static int White_14Text = 2131952521;

  public static int White_16Text = 2131952522;

  public static int b1 = 2131952922;

  public static int b2_1 = 2131952923;

  public static int b3 = 2131952924;

  public static int b4 = 2131952925;

  public static int b5 = 2131952926;

  public static int b5_2 = 2131952927;

  public static int card_common = 2131952932;

  public static int common_bottom_menu_dialog = 2131952968;

  /**
   * common_dialog and common_bottom_menu_dialog are separate ids with no shared parent recorded
   * here.
   */
  public static int common_dialog = 2131952969;

  public static int switchStyle = 2131952982;

  public static int switch_b2 = 2131952983;
}

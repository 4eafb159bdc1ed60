/*
 * Lists integer identifiers of dimension resources named sp8 through sp42; like the other resource
 * id classes here, the fields are mutable statics rather than constants.
 */
package com.telrenia.android.localnews.ui;

public final class R$dimen {

  public static int sp10 = 2131166121;

  public static int sp11 = 2131166122;

  public static int sp12 = 2131166123;

  public static int sp13 = 2131166124;

  public static int sp14 = 2131166125;

  public static int sp15 = 2131166126;

  public static int sp16 = 2131166127;

  public static int sp17 = 2131166128;

  public static int sp18 = 2131166129;

  public static int sp19 = 2131166130;

  public static int sp20 = 2131166131;

  public static int sp22 = 2131166132;

  public static int sp28 = 2131166133;

  public static int sp30 = 2131166134;

  public static int sp32 = 2131166135;

  public static int sp42 = 2131166136;

  /**
   * sp8 comes last; the field order follows the names as text, and its id is the highest.
   */
  public static int sp8 = 2131166137;
}

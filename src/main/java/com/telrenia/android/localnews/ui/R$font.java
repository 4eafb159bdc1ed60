/*
 * Holds integer identifiers for four font resources as mutable static ints.
 */
package com.telrenia.android.localnews.ui;

public final class R$font {

  public static int barlow_condensed = 2131296258;

  public static int barlowcondensed_semibold = 2131296259;

  public static int merriweather = 2131296260;

  public static int merriweather_bold = 2131296261;
}

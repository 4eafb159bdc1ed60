/*
 * Holds integer identifiers for three layout resources as mutable static ints.
 */
package com.telrenia.android.localnews.ui;

public final class R$layout {

  public static int activity_main = 2131558467;

  public static int dialog_loading = 2131558913;

  public static int layout_base_toolbar = 2131559278;
}

/*
 * Holds integer identifiers for id resources in public static non-final fields, so lookups read
 * them at run time.
 */
package com.telrenia.android.localnews.ui;

public final class R$id {

  public static int action_back = 2131361850;

  public static int action_left_main_menu = 2131361883;

  public static int action_right_main_menu = 2131361908;

  public static int action_right_text_menu = 2131361909;

  public static int action_right_vice_menu = 2131361910;

  public static int bg_title = 2131362427;

  public static int loading = 2131363950;

  public static int main_content = 2131363978;

  public static int tip = 2131364740;

  public static int title = 2131364742;

  public static int toolbar = 2131364752;

  /**
   * tv, tip and title are distinct ids; matching a view uses the number held here, not the name.
   */
  public static int tv = 2131364876;

  public static int update_content = 2131365334;
}

/*
 * Gives three named entries distinct integer identifiers that ascend by name.
 */
package com.telrenia.android.localnews;

public final class R$dimen {
    public static int lottery_number_margin = 2131165468;
    public static int lottery_number_size = 2131165469;
    public static int min_touch_target_size = 2131165906;
}

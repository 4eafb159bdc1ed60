/*
 * Holds a single integer identifier, for anim_duration_long, in a public static field.
 */
package com.telrenia.android.localnews;

public final class R$integer {
    public static int anim_duration_long = 2131427330;
}

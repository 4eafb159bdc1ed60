/*
 * Holds one style resource ID, named WheelDefault.
 */
package com.telrenia.android.localnews.wheelview;

public final class R$style
{

    public static int WheelDefault = 2131952519;
}

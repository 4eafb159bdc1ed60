/*
 * Holds one layout resource ID, wheel_picker_time.
 */
package com.telrenia.android.localnews.wheelview;

public final class R$layout
{

    public static int wheel_picker_time = 2131559550;
}

/*
 * Gives two named entries consecutive identifiers, with open_sans before opensans_medium.
 */
package com.telrenia.android.localnews;

public final class R$font {
    public static int open_sans = 2131296262;
    public static int opensans_medium = 2131296263;
}

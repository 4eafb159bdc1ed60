/*
 * Gives two named entries integer identifiers that differ by three, not by one.
 */
package com.telrenia.android.localnews;

public final class R$mipmap {
    public static int ic_news_launcher = 2131689472;
    public static int ic_news_launcher_round = 2131689475;
}

/*
 * Gives five named entries distinct integer identifiers that rise with the alphabetical order of
 * their names.
 */
package com.telrenia.android.localnews;

public final class R$array {
    public static int com_google_android_gms_fonts_certs = 2130903041;
    public static int com_google_android_gms_fonts_certs_dev = 2130903042;
    public static int com_google_android_gms_fonts_certs_prod = 2130903043;
    public static int preloaded_fonts = 2130903045;
    public static int web_page_no_domain = 2130903046;
}

package com.telrenia.android.localnews;

/** What an Android build generates for the app module; this Maven build has no such step. */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.telrenia.android.localnews";
}

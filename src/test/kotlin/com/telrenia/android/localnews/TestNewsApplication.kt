package com.telrenia.android.localnews

import org.robolectric.Shadows.shadowOf

/**
 * The app as Robolectric starts it for every test (its "Test" application): this host has no Play services, so the
 * advertising id service can't be bound, as on a device without them. Declared before the app starts binding it.
 */
class TestNewsApplication : NewsApplication() {
    override fun onCreate() {
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        super.onCreate()
    }
}

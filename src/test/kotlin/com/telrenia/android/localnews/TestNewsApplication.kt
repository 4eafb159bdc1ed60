package com.telrenia.android.localnews

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app as Robolectric starts it for every test (its "Test" application): this host has no Play services, so the
 * advertising id service can't be bound, as on a device without them. Declared before the app starts binding it.
 * Robolectric creates none of the manifest's providers (Firebase's, Facebook's): they are created here, before the
 * app's onCreate, as Android does.
 */
class TestNewsApplication : NewsApplication() {
    override fun onCreate() {
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        @Suppress("UNCHECKED_CAST")
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        super.onCreate()
    }
}

package com.telrenia.android.localnews

import android.app.ActivityManager
import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * The app as Robolectric starts it for every test (its "Test" application): this host has no Play services, so the
 * advertising id service can't be bound, as on a device without them. Declared before the app starts binding it.
 * Robolectric creates none of the manifest's providers (Firebase's, Facebook's): they are created here, before the
 * app's onCreate, as Android does (androidx.startup's too, which starts WorkManager: each test is a new process, so the
 * one before leaves it no WorkManager). Robolectric's device reports no memory, which the app takes for a low-end device
 * (DeviceUtils.isLowMemoryDevice): it gets a phone's 8 GB.
 */
class TestNewsApplication : NewsApplication() {
    override fun onCreate() {
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        shadowOf(getSystemService(ActivityManager::class.java)).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 8L shl 30 })
        WorkManagerImpl.setDelegate(null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        ReflectionHelpers.setStaticField(AppInitializer::class.java, "sInstance", null)
        @Suppress("UNCHECKED_CAST")
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        super.onCreate()
    }
}

package com.telrenia.android.localnews.core.push.task

import android.os.Build
import java.io.File

/**
 * Checks run by the periodic worker in the background.
 */
object BackgroundUtils {
    /** True on a device that looks rooted: a test-keys build or an su binary on a usual path. */
    fun maliciousDevice(): Boolean =
        Build.TAGS?.contains("test-keys") == true ||
            listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { File(it).exists() }
}

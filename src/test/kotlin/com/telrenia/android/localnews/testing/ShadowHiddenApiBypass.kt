package com.telrenia.android.localnews.testing

import org.lsposed.hiddenapibypass.HiddenApiBypass
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test shadow of HiddenApiBypass, whose static set-up reads the ART runtime through Unsafe and fails on the JVM:
 * the JVM has no hidden-API checks, so every exemption is granted as asked.
 */
@Implements(HiddenApiBypass::class)
class ShadowHiddenApiBypass {
    companion object {
        @JvmStatic @Implementation protected fun __staticInitializer__() {}

        @JvmStatic @Implementation protected fun addHiddenApiExemptions(vararg signaturePrefixes: String): Boolean = true
    }
}

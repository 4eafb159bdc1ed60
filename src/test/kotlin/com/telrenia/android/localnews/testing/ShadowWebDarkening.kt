package com.telrenia.android.localnews.testing

import android.webkit.WebSettings
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebSettings

/**
 * Test shadow of a web view's settings that keeps its algorithmic darkening (a page darkened in night mode), which
 * Robolectric's SDK 35 settings drop: the setting reads back as set.
 */
@Implements(WebSettings::class)
class ShadowWebDarkening : ShadowWebSettings() {
    private var darkening = false

    @Implementation
    protected fun setAlgorithmicDarkeningAllowed(allow: Boolean) { darkening = allow }

    @Implementation
    protected fun isAlgorithmicDarkeningAllowed(): Boolean = darkening
}

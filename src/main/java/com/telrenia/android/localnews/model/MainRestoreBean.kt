/*
 * Restore state for the main screen, keyed by currentTag.
 */
package com.telrenia.android.localnews.model

data class MainRestoreBean(
    var currentTag: String,
    val dayNightModeChange: Boolean = false,
    val fromMain: Boolean = true
) {
    /**
     * True only when fromMain is set and no day/night mode change occurred.
     */
    fun isEventReport(): Boolean{
        return !dayNightModeChange && fromMain
    }

}

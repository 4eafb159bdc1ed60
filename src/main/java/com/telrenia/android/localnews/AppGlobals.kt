package com.telrenia.android.localnews

/**
 * Process-wide flags set by screens and read by the start-up and lifecycle code.
 */
object AppGlobals {
    /** The daily active events have been reported in this process. */
    var activeEventReported = false

    /** A share sheet was opened from the app, so the next return is not a fresh start. */
    var isSharingOut = false

    /** An external link or app was opened from the app. */
    var isOpeningExternal = false

    /** A screen is being recreated (for example after a font or mode change). */
    var isRecreating = false
}

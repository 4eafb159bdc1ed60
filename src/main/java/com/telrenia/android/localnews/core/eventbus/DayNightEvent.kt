/*
 * Carries a night flag and whether it came from main, defaulting true.
 */
package com.telrenia.android.localnews.core.eventbus

class DayNightEvent(
    val isNight: Boolean,
    val isFromMain: Boolean = true
)

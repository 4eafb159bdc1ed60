package com.telrenia.android.localnews.core.eventbus

/**
 * Carries no data, so subscribers react to the type alone.
 */
class LocationGuideEvent

package com.telrenia.android.localnews.core.eventbus

/**
 * isFromLocal is true when the change was opened from the Local tab.
 */
class LocationModifyOpenEvent(val isFromLocal: Boolean)

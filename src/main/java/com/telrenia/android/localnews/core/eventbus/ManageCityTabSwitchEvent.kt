package com.telrenia.android.localnews.core.eventbus

/**
 * cityId is the service id of the city to switch to.
 */
class ManageCityTabSwitchEvent(val cityId: String)

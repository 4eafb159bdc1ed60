package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.City

/**
 * city1 is the newly chosen city, city2 the one before it.
 */
class LocationChooseEvent(val city1: City, val city2: City)

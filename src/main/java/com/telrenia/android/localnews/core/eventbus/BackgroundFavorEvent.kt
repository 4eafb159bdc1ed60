/*
 * Pairs a Long news id with an Int favor value.
 */
package com.telrenia.android.localnews.core.eventbus

class BackgroundFavorEvent(val newsId: Long, val favor: Int)

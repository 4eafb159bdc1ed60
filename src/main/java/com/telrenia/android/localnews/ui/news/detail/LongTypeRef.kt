package com.telrenia.android.localnews.ui.news.detail

/**
 * Subclass that fixes the type argument of TypeToken to Long.
 */
class LongTypeRef : com.google.gson.reflect.TypeToken<Long>()

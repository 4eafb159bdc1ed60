package com.telrenia.android.localnews.ui.news.detail

/**
 * Subclass that fixes the type argument of vb.a to Long.
 */
class LongTypeRef : vb.a<Long>()

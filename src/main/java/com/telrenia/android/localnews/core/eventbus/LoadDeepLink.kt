/*
 * Pairs a loaded flag with an optional News, which may be null.
 */
package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.News

class LoadDeepLink(
    val loaded: Boolean,
    val news: News?,
)

package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.News

/**
 * Carries the election post that was just published.
 */
class PostElectionContentEvent(val news: News)

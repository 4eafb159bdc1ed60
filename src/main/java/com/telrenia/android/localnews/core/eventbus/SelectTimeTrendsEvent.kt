package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.RealtimeNewsType

/**
 * type is the trends period the user picked.
 */
class SelectTimeTrendsEvent(val type: RealtimeNewsType)

/*
 * Pairs each realtime news category key with the string resource for its label.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.R

enum class RealtimeNewsType(val type: String, val resId: Int) {
    /**
     * Declared first, so it holds ordinal 0.
     */
    ALL("all", R.string.App_Type_All),
    BUSINESS("business", R.string.App_Business),
    ENTERTAINMENT("entertainment", R.string.App_Entertainment),
    HEALTH("health", R.string.App_Health),
    SCI("sci", R.string.App_Sci_Tech),
    SPORTS("sports", R.string.App_Sport),
    STORIES("stories", R.string.App_HotNews);
}

package com.telrenia.android.localnews.ui.home.notice

import app.analytics.FeatureManager
import app.chat.ClientHolder

/**
 * Sends a blocked user's appeal text to the server. A failed request is not reported; the screen
 * closes either way.
 */
class BanAppealRepository {
    suspend fun submitAppeal(content: String) {
        FeatureManager.runWithRetry(ClientHolder.instance) { it.blackAppeal(hashMapOf("content" to content)) }
    }
}

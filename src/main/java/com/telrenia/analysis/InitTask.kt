package com.telrenia.analysis

import android.content.Context

/**
 * Queued when the signed-in user changes before the SDK is up: the SDK starts with the new user,
 * whose id AnalysisConfig already holds.
 */
class InitTask(
    private val manager: AnalysisManager,
    private val context: Context,
    private val userId: String,
    private val changeUserId: Boolean
) : Runnable {
    override fun run() {
        if (changeUserId && !manager.isInitialized()) {
            AnalysisConfig.setUserId(userId)
            manager.init(context, AnalysisConfig.channel)
        }
    }
}

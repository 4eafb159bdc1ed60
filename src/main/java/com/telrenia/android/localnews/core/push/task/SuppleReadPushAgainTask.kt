package com.telrenia.android.localnews.core.push.task

import app.util5.UpEventUtils

class SuppleReadPushAgainTask {

    /**
     * Holds no state, and exceptions from the load reach the caller.
     */
    suspend fun run() {
        UpEventUtils.loadSuppleReadPush()
    }
}

package com.telrenia.android.localnews.core.push.task

class SuppleReadPushAgainTask {

    /**
     * Holds no state, and exceptions from the load reach the caller.
     */
    suspend fun run() {
        // The supplement push again (as ActivityLifecycleListener queues it).
        PushNotifyTask.addSupplementPushTask()
    }
}

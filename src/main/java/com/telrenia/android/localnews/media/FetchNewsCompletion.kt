/*
 * Forwards a finished fetch to the manager's completion handling.
 */
package com.telrenia.android.localnews.media

class FetchNewsCompletion(
    private val manager: ListenNewsManager
) {
    suspend fun run() {
        manager.onFetchCompleted()
    }
}

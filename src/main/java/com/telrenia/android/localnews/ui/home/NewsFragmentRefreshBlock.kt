package com.telrenia.android.localnews.ui.home

import app.home.refreshAdapter
import kotlinx.coroutines.CoroutineScope

/**
 * Runs after a RefreshUserEvent: the signed-in user changed, so the news tabs are rebuilt.
 */
class NewsFragmentRefreshBlock(val fragment: NewsFragment, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        refreshAdapter(fragment)
    }
}

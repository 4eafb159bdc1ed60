package com.telrenia.android.localnews.ui.home

import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the VIP card and guide of the Me tab.
 */
class RefreshVipCoroutine(val fragment: MeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.updateVipStatus()
    }
}

/*
 * Cycles the hot search word shown by all registered SearchTextSwitchers every three seconds,
 * using shared companion state so that a single loop serves every instance.
 */
package com.telrenia.android.localnews.widget

import kotlinx.coroutines.delay
import app.follow.HotKeyRepository

/**
 * 执行切换动画
 */
suspend fun SearchTextSwitcher.runAnim() {
    SearchTextSwitcher.instances.add(this)
    // If a loop is already running, the new instance only needs to be registered, so the call
    // returns at once.
    if (SearchTextSwitcher.pendingRefresh) return
    while (!SearchTextSwitcher.instances.isEmpty()) {
        SearchTextSwitcher.pendingRefresh = true
        try {
            val hotKeyList = synchronized(HotKeyRepository.searchWords) { HotKeyRepository.searchWords.toList() }
            SearchTextSwitcher.instanceCount =
                if (SearchTextSwitcher.instanceCount == -1) 0 else (SearchTextSwitcher.instanceCount + 1) % hotKeyList.size
            SearchTextSwitcher.curWord = hotKeyList.getOrNull(SearchTextSwitcher.instanceCount) ?: ""
            SearchTextSwitcher.SwitcherRefresher.refreshAllSwitchers()
        } catch (e: Throwable) {
            e.printStackTrace()
            SearchTextSwitcher.instanceCount = -1
            SearchTextSwitcher.SwitcherRefresher.refreshAllSwitchers()
        }
        delay(3000)
    }
    SearchTextSwitcher.pendingRefresh = false
}

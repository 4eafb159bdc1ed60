/*
 * Picks newsCountVal news items to display from ids in shownIds that are not in excludedIds, then
 * adds the picked ids to excludedIds so later calls move on to other items. The code makes up to
 * three attempts. Each attempt snapshots the id difference under the cache lock, filters
 * cachedNews by it, drops blocked and duplicate items, and calls waitForNewsRefresh when it falls
 * short. Before computing the third attempt's ids, excludedIds is cleared if too few ids remain.
 */
package com.telrenia.android.localnews.meltevan

import app.util5.BlockUserHelper
import com.telrenia.android.localnews.model.News

class ShowNewsListContinuation(
    private val newsCountVal: Int
) {
    /**
     * Returns exactly newsCountVal items or an empty list, because validNewsList is cleared at the
     * start of each attempt and only filled once enough items pass.
     */
    suspend fun run(): List<News> {
        val validNewsList = mutableListOf<News>()
        var isFilled = false
        var index = 0
        while (!isFilled && index < 3) {
            validNewsList.clear()
            index++
            val idCache = NewsMelteVanHelper.newsIdCache()
            // The difference is computed on a copy taken under the lock, so the filtering below
            // works on a stable snapshot.
            val idSet = synchronized(idCache.lock) {
                idCache.shownIds.toMutableSet().apply {
                    removeAll(idCache.excludedIds)
                }
            }
            var newIdList: Set<Long> = idSet
            // index is incremented first, so index == 3 marks the last attempt. For example, with
            // newsCountVal 4 and only 2 ids left, excludedIds is cleared and the ids become all of
            // shownIds.
            val needClear = idSet.size < newsCountVal && index == 3
            if (needClear) {
                // 最后一次尝试仍不够时，清空排除列表后重新计算
                val clearCache = NewsMelteVanHelper.newsIdCache()
                synchronized(clearCache.lock) {
                    clearCache.excludedIds.clear()
                }
                val newIdCache = NewsMelteVanHelper.newsIdCache()
                newIdList = synchronized(newIdCache.lock) {
                    newIdCache.shownIds.toMutableSet().apply {
                        removeAll(newIdCache.excludedIds)
                    }
                }
            }
            // Two checks are needed: the id count is checked first, and then the filtered count,
            // because missing, blocked or duplicate news can shrink the list.
            if (newIdList.size >= newsCountVal) {
                val tempList = NewsMelteVanHelper.cachedNews.filter {
                    newIdList.contains(it.newsId)
                }.filter {
                    !BlockUserHelper.isNewsBlocked(it, false)
                }.distinctBy {
                    it.newsId
                }
                if (tempList.size >= newsCountVal) {
                    // The first newsCountVal items are taken in cachedNews order.
                    validNewsList.addAll(tempList.subList(0, newsCountVal))
                    isFilled = true
                }
            }
            if (!isFilled) {
                // 没有填充够，等待更新
                NewsMelteVanHelper.waitForNewsRefresh()
            }
        }
        // 把本次显示的添加到排除列表
        val idCache = NewsMelteVanHelper.newsIdCache()
        val idList = validNewsList.map { it.newsId }
        try {
            synchronized(idCache.lock) {
                // 把本次保存新闻的ID，添加到排除列表
                idCache.excludedIds.addAll(idList)
                // The set is trimmed to 100 entries by removing elements from the start of its
                // iteration order. For example, 103 entries lose the first 3 iterated.
                if (idCache.excludedIds.size > 100) {
                    val it = idCache.excludedIds.iterator()
                    while (it.hasNext()) {
                        if (idCache.excludedIds.size <= 100) {
                            break
                        }
                        it.next()
                        it.remove()
                    }
                }
            }
            // save runs after the lock is released. Any failure is only printed, and the chosen
            // list is still returned.
            idCache.save()
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        return validNewsList
    }
}

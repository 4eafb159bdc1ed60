/*
 * Fetches one page of the user's content list, with retries, and merges it into the fragment's
 * adapter on the main thread. The fragment's pageNo picks the page to request. The response's next
 * page then advances pageNo and sets hasMore. Page 1 replaces the list and later pages are
 * appended.
 */
package com.telrenia.android.localnews.ui.mycontent

import app.chat.ClientHolder
import com.telrenia.android.localnews.core.eventbus.OnUserPostAutoRefresh
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.runWithRetry
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels

class LoadUserContentListCoroutine(
    private val fragment: UserReactionAndPostFragment,
    private val refresh: Boolean
) {
    suspend operator fun invoke() {
        val params: HashMap<String, Any> = HashMap()
        if (fragment.userId() > 0) {
            params["user_id"] =
                fragment.userId()
        }
        params["page_no"] = fragment.pageNo.toString()
        val api =
            runWithRetry(ClientHolder) { it.userContentList(params) }
        val data = api.data
        val newList = mutableListOf<News>()
        var nextPage = -1L
        data?.data?.let { pageData ->
            nextPage = pageData.nextPage.toLong()
            pageData.list?.forEach {
                // Items with newsId 0 take the id of their user content, then of their election
                // content, and otherwise stay 0.
                if (it.newsId == 0L) {
                    it.newsId =
                        it.userContent?.newsId ?: it.electionContent?.newsId ?: 0L
                }
                newList.add(
                    it
                )
            }
        }
        withContext(Dispatchers.Main) {
            fragment.binding?.swipe?.isRefreshing = false
            fragment.viewModel().isLoading = false
            if (fragment.pageNo == 1L) {
                // 判断自己是否发了新帖子
                if (fragment.userId() == 0L && !refresh) {
                    // This stays 0 when the list is empty or the first item has neither content.
                    // If the first item has both, the election time wins because it is read last.
                    var timestamp = 0L
                    newList.firstOrNull()?.let {
                        it.getRealPostContent()?.let { content -> timestamp = content.publishTime }
                        it.getRealElectionContent()?.let { content -> timestamp = content.publishTime }
                    }
                    val event = OnUserPostAutoRefresh(timestamp)
                    SharedViewModels.createViewModel()
                        ?.postEvent(false, OnUserPostAutoRefresh::class.java.name, event)
                }
                fragment.adapter().apply {
                    items.clear()
                    items.addAll(
                        newList
                    )
                    notifyDataSetChanged()
                }
            } else if (fragment.pageNo != nextPage) {
                // A later page is appended only when the server's next page differs from the page
                // just requested; for example, requesting page 3 and getting nextPage 3 adds
                // nothing.
                fragment.adapter().apply {
                    items.addAll(
                        newList
                    )
                    notifyDataSetChanged()
                }
            }

            // nextPage stays -1 when the response has no data, which leaves pageNo and hasMore
            // unchanged. For example, pageNo 2 with nextPage 3 sets hasMore to true and pageNo to
            // 3.
            if (nextPage > 0) {
                fragment.hasMore = fragment.pageNo != nextPage
                fragment.pageNo = nextPage
            }

            fragment.updateEmptyState()
        }
    }
}

/*
 * Fetches a page of reactions through the retrying API client and applies it to the fragment on
 * the main thread. Each request is keyed by the fragment's maxId cursor: a zero cursor replaces
 * the adapter's items, a different returned cursor appends them, and a positive nextMaxId becomes
 * the next cursor. Every call also clears the refresh spinner and loading flag, sets the privacy
 * state and refreshes the empty state.
 */
package com.telrenia.android.localnews.ui.mycontent

import app.chat.ClientHolder as ApiClient
import com.telrenia.android.localnews.core.eventbus.OnUserReactionAutoRefresh
import com.telrenia.android.localnews.network.req.UserReactionListResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.UserContent
import app.viewmodel.SharedViewModels as BusProvider
import app.viewmodel.EventBus as EventChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.runWithRetry
import api.ApiResult as RequestResult

internal class LoadUserReactionListCoroutine(private val fragment: UserReactionAndPostFragment, private val isRefresh: Boolean) {
    suspend fun invoke(scope: CoroutineScope): Any {
        val map = HashMap<String, Any>()
        val self = this
        val fragment = self.fragment

        // user_id is sent only for a positive id, so a zero id omits it.
        if (fragment.userId() > 0) {
            map["user_id"] = fragment.userId()
        }
        map["all_flag"] = 1
        map["max_id"] = fragment.maxId.toString()
        var ret = runWithRetry(ApiClient) { it.userReactionList(map) }

        ret as RequestResult<*>
        val response = ret.response
        // A missing response or data gives -1, which fails the positive check below and leaves
        // maxId and hasMore unchanged.
        val nextMaxId = response?.data?.nextMaxId ?: -1L
        val data = mutableListOf<UserContent>()
        response?.data?.list?.let { data.addAll(it) }
        withContext(Dispatchers.Main) {
            fragment.binding?.swipe?.isRefreshing = false
            fragment.viewModel().isLoading = false
            fragment.privacyState = response?.data?.privacyFlag ?: 0
            val maxId = fragment.maxId
            if (maxId == 0L) {
                // First page: announce the auto-refresh time and replace the list
                if (fragment.userId() == 0L && !isRefresh) {
                    // The first item's createTime is scaled by 1000, and an empty page posts 0.
                    val refresh = OnUserReactionAutoRefresh((data.firstOrNull()?.createTime ?: 0L) * 1000)
                    BusProvider.createViewModel()?.postEvent(false, OnUserReactionAutoRefresh::class.java.name, refresh)
                }
                val adapter = fragment.adapter()
                adapter.items.clear()
                adapter.items.addAll(data)
                adapter.notifyDataSetChanged()
            } else if (maxId != nextMaxId) {
                val adapter = fragment.adapter()
                adapter.items.addAll(data)
                adapter.notifyDataSetChanged()
            }
            if (nextMaxId > 0L) {
                // Cursor 50 with nextMaxId 30 sets hasMore true and the next request uses 30,
                // while nextMaxId 50 sets it false.
                fragment.hasMore = fragment.maxId != nextMaxId
                fragment.maxId = nextMaxId
            }
            fragment.updateEmptyState()
        }

        return Unit
    }
}

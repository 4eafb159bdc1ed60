/*
 * Refreshes the black-list screen by fetching blocked users and blocked media concurrently on
 * Dispatchers.IO. If neither list arrives, it shows the no-network view. Otherwise it caches the
 * returned ids in BlockUserHelper and KvStore and fills the adapter with one merged, newest-first
 * list. View changes run in the caller's coroutine context.
 */
package com.telrenia.android.localnews.ui.settings

import app.analytics.FeatureManager
import android.view.View
import app.chat.ClientHolder
import com.telrenia.android.localnews.network.rsp.BlockMediaListRsp
import com.telrenia.android.localnews.network.rsp.BlockUserListRsp
import com.telrenia.android.localnews.ui.settings.BlackListActivity.BlockListEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.util5.BlockUserHelper
import app.util5.KvStore

/**
 * Loads black-list data from server and populates the adapter.
 */
internal suspend fun BlackListActivity.loadBlockData() {
    // Enter the loading state: hide both placeholder views and show the list, so a previous error
    // view disappears.
    binding.refreshLayout.isRefreshing = true
    noNetworkView.value.visibility = View.GONE
    emptyStateView.value.visibility = View.GONE
    val recyclerView = binding.recyclerView
    recyclerView.visibility = View.VISIBLE

    coroutineScope {
        // These are written in the IO tasks but read only after awaitAll returns, when both writes
        // are done.
        var blackUserList: List<BlockUserListRsp>? = null
        var blackMediaList: List<BlockMediaListRsp>? = null
        // Fetch both lists in parallel and wait until both requests are done
        awaitAll(
            async(Dispatchers.IO) {
                // A failed response leaves this null, while an empty list is not null and still
                // counts as success.
                blackUserList =
                    FeatureManager.runWithRetry(ClientHolder.instance) { queryBlackUserList() }.response?.data?.list
            },
            async(Dispatchers.IO) {
                blackMediaList =
                    FeatureManager.runWithRetry(ClientHolder.instance) { queryBlackMediaList() }.response?.data?.list
            }
        )
        binding.refreshLayout.isRefreshing = false
        // The no-network view appears only when both requests fail, so one success is enough to
        // render the list.
        if (blackUserList == null && blackMediaList == null) {
            noNetworkView.value.visibility = View.VISIBLE
            emptyStateView.value.visibility = View.GONE
            recyclerView.visibility = View.GONE
        } else {
            val list = withContext(Dispatchers.IO) {
                val blockList = mutableListOf<BlockListEntry>()
                // The cache is replaced only for a list that arrived, so a failed media fetch
                // keeps the previously stored media ids.
                blackUserList?.let {
                    BlockUserHelper.blockedUserIds.clear()
                    BlockUserHelper.blockedUserIds.addAll(it.mapNotNull { u -> u.userId })
                    KvStore.putList(
                        "KEY_BLOCK_USER_ID_LIST", BlockUserHelper.blockedUserIds
                    )
                }
                blackMediaList?.let {
                    BlockUserHelper.blockedMediaIds.clear()
                    BlockUserHelper.blockedMediaIds.addAll(it.mapNotNull { m -> m.mediaId })
                    KvStore.putList(
                        "KEY_BLOCK_MEDIA_ID_LIST", BlockUserHelper.blockedMediaIds
                    )
                }
                blackUserList?.forEach { u ->
                    blockList.add(BlockListEntry.UserItem(u, u.updateTime ?: 0L))
                }
                blackMediaList?.forEach { m ->
                    blockList.add(BlockListEntry.MediaItem(m, m.updateTime ?: 0L))
                }
                // Entries without updateTime use 0 and sink to the end, so times 5, null and 9
                // order as 9, 5, 0.
                blockList.sortedByDescending { it.timestamp }
            }
            val blockAdapter = adapter.value
            blockAdapter.items.clear()
            blockAdapter.items.addAll(list)
            blockAdapter.notifyDataSetChanged()
            updateEmptyState()
        }
    }
}

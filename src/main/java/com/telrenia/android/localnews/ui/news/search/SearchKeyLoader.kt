/*
 * Saves the current search key as a followed tag in FollowTagStore, stamped with the current time.
 */
package com.telrenia.android.localnews.ui.news.search

import app.follow.FollowTagStore
import com.telrenia.android.localnews.model.UserNewsTag

class SearchKeyLoader(private val activity: SearchActivity) {

    suspend fun load() {
        val list = listOf(UserNewsTag(activity.searchKey, System.currentTimeMillis()))
        FollowTagStore.saveTags(list, true)
    }
}

package com.telrenia.android.localnews.ui.news.search

import app.follow.FollowTagStore

class SearchKeyLoader(private val activity: SearchActivity) {

    suspend fun load() {
        // The current key is saved as a one-item list with the flag set to true. It is not checked
        // for emptiness.
        val list = listOf(activity.searchKey)
        FollowTagStore.saveTags(list, true)
    }
}

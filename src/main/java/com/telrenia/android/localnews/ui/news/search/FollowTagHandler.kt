/*
 * Hides the hot-word follow banner on the search screen, and shows a toast, once a follow event
 * covers the current search key.
 */
package com.telrenia.android.localnews.ui.news.search

import android.view.View
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.FollowTagEvent
import app.util5.showToast

class FollowTagHandler(
    private val activity: SearchActivity,
    private val event: FollowTagEvent
) {

    fun handle() {
        val isResultVisible = activity.searchBinding.flyHotKey.visibility == View.VISIBLE
        if (isResultVisible) {
            val followList = event.strList
            // Both conditions are needed: an unfollow event that lists the key, or a follow of
            // other tags, leaves the banner up.
            if (followList.contains(activity.searchKey) && event.isFollow) {
                activity.searchBinding.flyHotKey.visibility = View.GONE
                showToast(
                    activity.searchBinding.root.context.getString(R.string.App_Me_Followed_Media)
                )
            }
        }
    }
}

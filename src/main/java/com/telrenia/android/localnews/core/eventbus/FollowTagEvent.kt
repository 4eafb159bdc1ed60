package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.UserNewsTag

/**
 * tags were followed when isFollow is true, else unfollowed.
 */
class FollowTagEvent(val tags: List<UserNewsTag>, val isFollow: Boolean) {
    /** The tag names alone. */
    val strList: List<String>
        get() = tags.map { it.tag }
}

/*
 * Defines eight distinct Int source codes, 1 through 8, and an event pairing a media id with a
 * follow or unfollow flag.
 */
package com.telrenia.android.localnews.core.eventbus

const val FOLLOW_FROM_LOCAL_LIST = 1
const val FOLLOW_FROM_NEWS_DETAIL = 2
const val FOLLOW_FROM_DISCOVERY = 3
const val FOLLOW_FROM_FOLLOW_LIST = 4
const val FOLLOW_FROM_MEDIA_DETAIL = 5
const val FOLLOW_FROM_SEARCH = 6
const val LISTEN_FROM_NEWS = 7
const val FOLLOW_FROM_FORYOU_LIST = 8

/**
 * from holds one of the FOLLOW_FROM_ codes above.
 */
class FollowEvent(val mediaId: Int, val isFollow: Boolean, val from: Int)

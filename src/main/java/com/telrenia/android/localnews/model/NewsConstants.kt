/*
 * Shared Int codes for post content kinds and media kinds, which Java sees as members of NewsKt.
 */
@file:JvmName("NewsKt")

package com.telrenia.android.localnews.model

/**
 * Content codes run from 1 to 6, and video and voice each have a with-cover and a without-cover
 * code.
 */
const val CONTENT_TYPE_PURE_TEXT = 1
const val CONTENT_TYPE_IMAGE = 2
const val CONTENT_TYPE_VIDEO_WITH_COVER = 3
const val CONTENT_TYPE_VIDEO_WITHOUT_COVER = 4
const val CONTENT_TYPE_VOICE_WITH_COVER = 5
const val CONTENT_TYPE_VOICE_WITHOUT_COVER = 6

/**
 * Media codes start at 0 and are a separate set from the content codes.
 */
const val MEDIA_TYPE_NEWS = 0
const val MEDIA_TYPE_VIDEO = 1

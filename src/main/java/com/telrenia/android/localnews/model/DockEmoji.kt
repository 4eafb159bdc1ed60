/*
 * Pairs an emoji drawable and name with its reaction type.
 */
package com.telrenia.android.localnews.model

class DockEmoji(
    val resId: Int,
    val name: String,
    val typeEnum: DockEmojiEnum
)

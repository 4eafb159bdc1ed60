/*
 * Maps each DockEmojiEnum constant to an event name string and a drawable resource id, with one
 * function per value.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.R

/**
 * With no else branch, adding an enum constant fails compilation until both this when and
 * getEmojiRes cover it.
 */
fun getEmojiEventName(enum: DockEmojiEnum): String {
    return when (enum) {
        DockEmojiEnum.SWEAT -> "sad"
        DockEmojiEnum.ANGRY -> "angry"
        DockEmojiEnum.HAPPY -> "laugh"
        DockEmojiEnum.SURPRISED -> "surprise"
        DockEmojiEnum.THUMBS -> "like"
    }
}

fun getEmojiRes(enum: DockEmojiEnum): Int {
    return when (enum) {
        DockEmojiEnum.SWEAT -> R.drawable.expression_sweat
        DockEmojiEnum.ANGRY -> R.drawable.expression_step_on
        DockEmojiEnum.HAPPY -> R.drawable.expression_happy
        DockEmojiEnum.SURPRISED -> R.drawable.expression_surprise
        DockEmojiEnum.THUMBS -> R.drawable.expression_thumbs
    }
}

/*
 * Reaction kinds keyed by type code; ANGRY is 2 though declared last.
 */
package com.telrenia.android.localnews.model

enum class DockEmojiEnum(val type: Int) {
    THUMBS(1),
    HAPPY(3),
    SWEAT(4),
    SURPRISED(5),
    ANGRY(2),
}

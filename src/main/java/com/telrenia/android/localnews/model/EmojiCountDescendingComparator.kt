/*
 * Orders map entries by their Int value, largest first.
 */
package com.telrenia.android.localnews.model

class EmojiCountDescendingComparator<T> : Comparator<Map.Entry<T, Int>> {
    override fun compare(first: Map.Entry<T, Int>, second: Map.Entry<T, Int>): Int {
        // Swapping the arguments reverses natural order, so an entry with 5 sorts before one with
        // 2.
        return compareValues(second.value, first.value)
    }
}

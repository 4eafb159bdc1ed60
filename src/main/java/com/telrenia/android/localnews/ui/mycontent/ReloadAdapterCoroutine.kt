/*
 * Redraws the fragment's whole list without changing its items.
 */
package com.telrenia.android.localnews.ui.mycontent

class ReloadAdapterCoroutine(private val fragment: UserReactionAndPostFragment) {
    operator fun invoke() {
        fragment.adapter().notifyDataSetChanged()
    }
}

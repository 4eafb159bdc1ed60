/*
 * A lambda object that always returns the fragment it was constructed with.
 */
package com.telrenia.android.localnews.ui.news.detail

class OwnerProducer(val fragment:BaseNewsContentFragment<*>): () -> Any {
    override fun invoke(): Any {
        return fragment
    }
}

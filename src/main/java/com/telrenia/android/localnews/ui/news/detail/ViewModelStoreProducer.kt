/*
 * A lambda object that returns the ViewModelStore of the fragment held by the given OwnerProducer,
 * reading it on each call.
 */
package com.telrenia.android.localnews.ui.news.detail

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val ownerProducer: OwnerProducer):
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner = ownerProducer.fragment
        return owner.viewModelStore
    }
}

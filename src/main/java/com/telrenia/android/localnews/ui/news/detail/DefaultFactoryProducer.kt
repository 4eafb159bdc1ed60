/*
 * Supplies the ViewModel factory for a news content fragment: it uses the default factory of the
 * fragment held by the OwnerProducer when available, otherwise the given fragment's own.
 */
package com.telrenia.android.localnews.ui.news.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProducer(private val ownerProducer: OwnerProducer,
                             private val fragment: BaseNewsContentFragment<*>):
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer.fragment
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}

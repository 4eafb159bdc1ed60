/*
 * Supplies the ViewModelStore for the weather view models by returning the owner fragment's store,
 * so they are scoped to that fragment.
 */
package com.telrenia.android.localnews.ui.home.weather

import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreProducer(private val ownerProducer: OwnerProducer) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer.fragment.viewModelStore
    }
}

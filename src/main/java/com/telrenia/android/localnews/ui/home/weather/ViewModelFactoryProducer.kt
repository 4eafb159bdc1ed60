/*
 * Supplies the ViewModelProvider.Factory for the weather view models. It returns the owner
 * fragment's default factory and falls back to the given fragment's default factory.
 */
package com.telrenia.android.localnews.ui.home.weather

import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProducer(
    private val ownerProducer: OwnerProducer,
    private val fragment: HomeWeatherFragment
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return ownerProducer.fragment.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}

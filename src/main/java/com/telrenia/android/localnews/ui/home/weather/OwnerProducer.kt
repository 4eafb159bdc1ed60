/*
 * Zero-argument function that always returns the HomeWeatherFragment it holds, used as the owner
 * supplier for the store and factory producers.
 */
package com.telrenia.android.localnews.ui.home.weather

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class OwnerProducer(val fragment: HomeWeatherFragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}

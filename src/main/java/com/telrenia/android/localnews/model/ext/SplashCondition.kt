/*
 * Plain holder of four nullable values, filled in source order by FourMediatorLiveData.
 */
package com.telrenia.android.localnews.model.ext

class SplashCondition<F, S, T, B>(
    val one: F?,
    val two: S?,
    val three: T?,
    val four: B?
)

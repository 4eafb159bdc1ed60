// Stands in for the Facebook SDK's FeatureManager internals (its lock and its map of class-name prefixes per feature), which the app's copy of its feature check reads.
package com.facebook.internal

object p_2 {
    @JvmField
    val a_5 = Any()

    @JvmField
    val b: MutableMap<FeatureManager.Feature, Array<String>> = HashMap()
}

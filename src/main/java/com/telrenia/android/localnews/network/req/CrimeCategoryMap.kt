/*
 * Wraps a mutable map from string keys to CrimeCategory, empty by default.
 */
package com.telrenia.android.localnews.network.req

data class CrimeCategoryMap(
    val map: MutableMap<String, CrimeCategory> = mutableMapOf()
)

/*
 * Wraps a nullable list of CrimeTopCategory entries, forming a two-level category tree.
 */
package com.telrenia.android.localnews.network.req

data class CrimeTypeConfig(
    val list: List<CrimeTopCategory>?
)

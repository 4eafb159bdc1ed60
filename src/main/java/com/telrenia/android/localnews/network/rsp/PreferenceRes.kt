/*
 * Wraps a single non-null User as the whole response payload.
 */
package com.telrenia.android.localnews.network.rsp

data class PreferenceRes(val user: User)

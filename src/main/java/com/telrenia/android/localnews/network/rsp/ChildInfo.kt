/*
 * Wraps an optional ChildInfoDetail under the info key, null when absent.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

class ChildInfo constructor(
    @SerializedName("info") val info: ChildInfoDetail? = null
)

/*
 * Gson wrapper around one share parameter object, defaulting to its empty no-arg form.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

class GetShareInfoByCodeResp(
    @SerializedName("param")
    val param: GetShareInfoByCodeParam,
) {
    constructor() : this(param = GetShareInfoByCodeParam())
}

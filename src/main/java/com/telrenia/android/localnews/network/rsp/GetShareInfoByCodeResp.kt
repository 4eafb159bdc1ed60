package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

class GetShareInfoByCodeResp(
    @b_2("param")
    val param: GetShareInfoByCodeParam,
) {
    /**
     * The default param comes from that no-argument constructor, so it needs the application
     * context.
     */
    constructor() : this(param = GetShareInfoByCodeParam())
}

package com.telrenia.android.localnews.network.rsp

import sb.SerializedName

// safety warning info
class PersonInfo(
        @SerializedName("info")
        val info: PersonInfoDetail? = null
)

package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

// safety warning info
class PersonInfo(
        @SerializedName("info")
        val info: PersonInfoDetail? = null
)

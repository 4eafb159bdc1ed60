package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as b_2

class UserNewsTag constructor(
    @field:b_2("tag")
    val tag: String,
    @field:b_2("follow_time")
    val followTime: Long,
) {
    /**
     * Builds an instance with an empty tag and zero follow time.
     */
    constructor() : this("", 0)
}

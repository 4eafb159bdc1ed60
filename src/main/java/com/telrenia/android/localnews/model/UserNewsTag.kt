/*
 * Holds a followed news tag and its follow time, which Gson maps from JSON fields.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

class UserNewsTag constructor(
    @field:SerializedName("tag")
    val tag: String,
    @field:SerializedName("follow_time")
    val followTime: Long,
) {
    /**
     * Supplies defaults so the tag can be built without arguments.
     */
    constructor() : this("", 0)
}

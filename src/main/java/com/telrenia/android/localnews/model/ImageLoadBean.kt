/*
 * Holds one image-load event: picture type, time, city, network type and success flag, with a
 * mutable count.
 */
package com.telrenia.android.localnews.model

data class ImageLoadBean(
    val pictureType: String,
    val loadTime: String,
    var count: Int = 0,
    val currentCity: String,
    val loadStatus: Boolean,
    val netType: String,
) {
    /**
     * Checks every field except count, so beans that differ only in count match.
     */
    fun isUpEventSame(
        pictureType: String,
        loadTime: String,
        currentCity: String,
        loadStatus: Boolean,
        netType: String,
    ): Boolean =
        pictureType == this.pictureType &&
                loadTime == this.loadTime &&
                currentCity == this.currentCity &&
                loadStatus == this.loadStatus &&
                netType == this.netType
}

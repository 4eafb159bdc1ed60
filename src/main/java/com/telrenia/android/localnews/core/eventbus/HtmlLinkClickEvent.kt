/*
 * Carries a clicked link's url, news id and HtmlLinkEnum kind, and implements Parcelable so the
 * event can be written into and rebuilt from an Android Parcel.
 */
package com.telrenia.android.localnews.core.eventbus

import android.os.Parcel
import android.os.Parcelable

class HtmlLinkClickEvent(
    val url: String,
    val newsId: Long,
    val linkType: HtmlLinkEnum,
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them, and a null url string becomes empty.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString() ?: "",
        source.readInt()
    )

    // Keeps the parcel read order (newsId, url, linkType) before mapping to the primary constructor
    private constructor(newsId: Long, url: String, linkType: Int) : this(
        url = url,
        newsId = newsId,
        linkType = when (linkType) {
            // Any unknown ordinal falls back to Browser, so 2 and 7 both give Browser.
            HtmlLinkEnum.Youtube.ordinal -> HtmlLinkEnum.Youtube
            HtmlLinkEnum.HtmlLink.ordinal -> HtmlLinkEnum.HtmlLink
            else -> HtmlLinkEnum.Browser
        },
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order newsId, url, ordinal must match the Parcel constructor's read order, or
        // fields are misread.
        dest.writeLong(newsId)
        dest.writeString(url)
        dest.writeInt(linkType.ordinal)
    }

    /**
     * Android's Parcelable machinery finds this companion through its CREATOR name when rebuilding
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<HtmlLinkClickEvent> {
        override fun createFromParcel(source: Parcel): HtmlLinkClickEvent {
            return HtmlLinkClickEvent(source)
        }

        override fun newArray(size: Int): Array<HtmlLinkClickEvent?> {
            return arrayOfNulls(size)
        }
    }
}

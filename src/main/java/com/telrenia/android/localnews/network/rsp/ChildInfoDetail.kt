/*
 * Holds one record parsed from JSON, with empty-string, zero or empty-list defaults for missing
 * keys, and turns it into display text and a push message. fcmContent chooses the message body,
 * and toPushMessage places that body with id and publishTime in a NordaTorMessage, passing 3 as
 * its first argument.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NordaTorMessage
import com.google.gson.annotations.SerializedName
import app.util5.DateUtils

class ChildInfoDetail constructor(
    @SerializedName("id") val id: String = "",
    @SerializedName("publish_time") val publishTime: Long = 0,
    @SerializedName("user_name") val userName: String = "",
    @SerializedName("photo") val photo: String = "",
    @SerializedName("photo_list") val photoList: List<String> = emptyList(),
    @SerializedName("age") val age: String = "",
    @SerializedName("country") val country: String = "",
    @SerializedName("missing_state") val missingState: String = "",
    @SerializedName("missing_city") val missingCity: String = "",
    @SerializedName("gender") val gender: String = "",
    @SerializedName("contact_user") val contactUser: String = "",
    @SerializedName("link_url") val linkUrl: String = "",
    @SerializedName("contact_phone") val contactPhone: String = "",
    @SerializedName("details") val details: String = ""
) {
    /**
     * Picks by priority: details with anything between < and > removed, else userName, a colon,
     * the warning string and age, else userName alone; for example details "<b>Hi</b>" gives "Hi".
     */
    fun fcmContent(): String {
        val ageStr = "${NewsApplication.getAppContext().getString(R.string.App_US_Warning9)} $age"
        return if (!details.isNullOrEmpty()) {
            // Strips HTML tags from the details text.
            details.replace(Regex("<[^>]*>"), "")
        } else if (!age.isNullOrEmpty()) {
            "$userName:$ageStr"
        } else {
            userName
        }
    }

    /**
     * Two records count as the same content when userName and publishTime match, whatever their id
     * or other fields hold.
     */
    fun isContentSame(personInfoDetail: ChildInfoDetail): Boolean {
        return userName == personInfoDetail.userName && publishTime == personInfoDetail.publishTime
    }

    /**
     * Joins city then state with a comma and no space, so two empty fields still give ",".
     */
    fun lostLocation(): String {
        return "$missingCity,$missingState"
    }

    fun showPublishTime(): String {
        return DateUtils.formatDateTime(publishTime)
    }

    fun toPushMessage(): NordaTorMessage {
        return NordaTorMessage(
            3,
            id,
            details = fcmContent(),
            publishTime = publishTime,
        )
    }
}

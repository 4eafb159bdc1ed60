package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NordaTorMessage
import com.google.gson.annotations.SerializedName as b_2
import app.util5.DateUtils

class ChildInfoDetail constructor(
    @b_2("id") val id: String = "",
    @b_2("publish_time") val publishTime: Long = 0,
    @b_2("user_name") val userName: String = "",
    @b_2("photo") val photo: String = "",
    @b_2("photo_list") val photoList: List<String> = emptyList(),
    @b_2("age") val age: String = "",
    @b_2("country") val country: String = "",
    @b_2("missing_state") val missingState: String = "",
    @b_2("missing_city") val missingCity: String = "",
    @b_2("gender") val gender: String = "",
    @b_2("contact_user") val contactUser: String = "",
    @b_2("link_url") val linkUrl: String = "",
    @b_2("contact_phone") val contactPhone: String = "",
    @b_2("details") val details: String = ""
) {
    /**
     * Order of preference: details without tags, then "userName:<label> age", then userName alone.
     */
    fun fcmContent(): String {
        val ageStr = "${NewsApplication.getAppContext().getString(R.string.App_US_Warning9)} $age"
        // Only the tags are removed, so "<b>Lost</b> boy" becomes "Lost boy".
        return if (!details.isNullOrEmpty()) {
            // Strips HTML tags from the details text.
            details.replace(Regex("<[^>]*>"), "")
        } else if (!age.isNullOrEmpty()) {
            "$userName:$ageStr"
        } else {
            userName
        }
    }

    fun isContentSame(personInfoDetail: ChildInfoDetail): Boolean {
        // Only userName and publishTime are compared, and id and all other fields are ignored.
        return userName == personInfoDetail.userName && publishTime == personInfoDetail.publishTime
    }

    fun lostLocation(): String {
        // Empty parts are kept, so a missing city yields ",State".
        return "$missingCity,$missingState"
    }

    fun showPublishTime(): String {
        return DateUtils.formatDateTime(publishTime)
    }

    /**
     * The content comes from fcmContent and the time from publishTime.
     */
    fun toPushMessage(): NordaTorMessage {
        return NordaTorMessage(
            3,
            id,
            details = fcmContent(),
            publishTime = publishTime,
        )
    }
}

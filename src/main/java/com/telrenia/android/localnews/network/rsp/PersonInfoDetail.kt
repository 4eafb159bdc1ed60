/*
 * Gson fills a person-info record from its SerializedName keys, and every constructor parameter
 * has a default, so a missing key keeps its zero, empty string or empty list. The class formats
 * that record for display and turns it into a NordaTorMessage for push delivery. toPushMessage
 * copies id, photo and publishTime into the message and takes its details text from fcmContent.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NordaTorMessage
import com.google.gson.annotations.SerializedName
import app.util5.DateUtils

class PersonInfoDetail(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("publish_time")
        val publishTime: Long = 0,
        @SerializedName("user_name")
        val userName: String = "",
        @SerializedName("subjects")
        val subjects: List<String> = emptyList(),
        @SerializedName("type")
        val type: Int = 0,
        @SerializedName("photo")
        val photo: String = "",
        @SerializedName("photo_list")
        val photoList: List<String> = emptyList(),
        @SerializedName("age")
        val age: String = "",
        @SerializedName("hair")
        val hair: String = "",
        @SerializedName("eyes")
        val eyes: String = "",
        @SerializedName("race")
        val race: String = "",
        @SerializedName("height")
        val height: String = "",
        @SerializedName("weight")
        val weight: String = "",
        @SerializedName("link_url")
        val linkUrl: String = "",
        @SerializedName("city_id")
        val cityId: String = "",
        @SerializedName("reward_text")
        val rewardText: String = "",
        @SerializedName("details")
        val details: String = ""
) {
    fun showPublishTime(): String {
        return DateUtils.formatDateTime(publishTime)
    }

    fun showSubject(): String {
        return subjects.joinToString(",")
    }

    /**
     * Two records count as the same content when their user name and publish time match; id,
     * subjects and every other field are ignored.
     */
    fun isContentSame(personInfoDetail: PersonInfoDetail): Boolean {
        return this.userName == personInfoDetail.userName
                && publishTime == personInfoDetail.publishTime
    }

    fun toPushMessage(type: Int): NordaTorMessage {
        return NordaTorMessage(type, id, photo = photo,
                details = fcmContent(), publishTime = publishTime)
    }

    fun fcmContent(): String {
        val prefixText = NewsApplication.Utils.getInstance().getString(R.string.App_US_Warning10)
        val infoText = "$prefixText $hair"
        // The text is picked in priority order. Example: details "<b>Lost</b> dog" gives "Lost
        // dog". With empty details, userName "Ann", subjects [a, b] and hair "red" give "Ann:a,b,"
        // then the warning prefix, a space and "red".
        return if (!details.isNullOrEmpty()) {
            "${details.replace("<[^>]*>".toRegex(), "")}"

        } else if (subjects != null && subjects.isNotEmpty()) {
            if (!hair.isNullOrEmpty()) {
                "$userName:${subjects.joinToString(",")},$infoText"
            } else {
                "$userName:${subjects.joinToString(",")}"
            }
        } else if (!hair.isNullOrEmpty()) {
            "$userName:$infoText"
        } else {
            // Falls back to the user name alone, which may be empty.
            userName
        }
    }
}

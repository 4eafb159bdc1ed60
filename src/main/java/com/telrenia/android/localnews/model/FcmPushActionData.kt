/*
 * Carries what a push notification is built from: click parameter, intents and actions fixed at
 * construction, plus mutable title, text, images and styled lines.
 */
package com.telrenia.android.localnews.model

import android.app.PendingIntent
import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import java.util.ArrayList

data class FcmPushActionData(
    val clickParameter: PushClickParameter? = null,
    val pendingIntent: PendingIntent? = null,
    val actions: ArrayList<NotificationAction>? = null,
    val deleteIntent: PendingIntent? = null,
    var showComment: Boolean = false,
    var mediaIcon: Bitmap? = null,
    var title: String = "",
    var content: String = "",
    var bitmap: Bitmap? = null,
    var spannable: ArrayList<SpannableStringBuilder>? = null
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var showFloat: Boolean = false
}

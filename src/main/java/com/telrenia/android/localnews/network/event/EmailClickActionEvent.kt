/*
 * Turns a click that comes from an email, web or share link into a single "emailCliAction"
 * analytics record. The constructor resolves the raw link path into a LinkPath once, and
 * getFromType maps that LinkPath to a FromType. getBody reads both values when the payload is
 * requested. The raw string is kept beside the enum because the payload sends the raw text, while
 * only the enum decides from_type.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonObject
import com.google.gson.JsonArray
import com.telrenia.analysis.DateSyncInterceptor
import java.util.Locale

/**
 * $list-item
 * {"event":"emailCliAction","timestamp":1634634696005,"action":"Sum_NewsDetail_Show","from_type":"Share","link_path":"Share","eid":"1",}
 *
 * $param
 * action                          OpenScreen_Show  Sum_NewsDetail_Show
 * from_type                       Email web2app Share
 * link_path                       MoreNews Download Share Open_App
 * email
 * eid（邮件中相关事件的 id）
 * nid（邮件中的 newsid）
 */
class EmailClickActionEvent : DefaultReporter {
    private val action: Action
    /**
     * Set once in the constructor, and UNKNOWN whenever the raw path matches none of the known
     * values.
     */
    private val linkPath: LinkPath

    /**
     * Sent exactly as given, so "open_app" goes out as "open_app" even though it resolves to
     * OPEN_APP.
     */
    private val linkPathStr: String
    private val email: String
    private val emailId: String
    private val newsId: String

    enum class Action(val str: String) {
        OPEN_SCREEN_SHOW("OpenScreen_Show"),
        NEWS_DETAIL_SHOW("Sum_NewsDetail_Show"),
    }

    enum class LinkPath(val str: String) {
        MORE_NEWS("MoreNews"),
        DOWNLOAD("DownLoad"),
        OPEN_APP("Open_App"),
        SHARE("Share"),
        WEB_OFFICIAL("Web_Official"), //Web官网
        /**
         * The empty str lets an unmatched path count as absent in getBody.
         */
        UNKNOWN(""),
    }

    enum class FromType(val str: String) {
        EMAIL("Email"),
        WEB2APP("web2app"),
        SHARE("Share"),
        WEB_OFFICIAL("Web_Official"), //Web官网
        UNKNOWN("")
    }

    constructor(
        action: Action,
        linkPathStr: String,
        email: String,
        emailId: String,
        newsId: String
    ) {
        this.action = action
        // Both sides are lowercased with the same locale, so the match ignores case: "download"
        // and "Download" both equal the lowercased "DownLoad" and resolve to DOWNLOAD.
        val localeDefault = Locale.getDefault()
        // Case-insensitive match of the raw link path against the known paths
        this.linkPath = linkPathStr.lowercase(localeDefault).let { str ->
            when (str) {
                LinkPath.MORE_NEWS.str.lowercase(localeDefault) -> LinkPath.MORE_NEWS
                LinkPath.DOWNLOAD.str.lowercase(localeDefault) -> LinkPath.DOWNLOAD
                LinkPath.OPEN_APP.str.lowercase(localeDefault) -> LinkPath.OPEN_APP
                LinkPath.WEB_OFFICIAL.str.lowercase(localeDefault) -> LinkPath.WEB_OFFICIAL
                LinkPath.SHARE.str.lowercase(localeDefault) -> LinkPath.SHARE
                else -> LinkPath.UNKNOWN
            }
        }
        this.linkPathStr = linkPathStr
        this.email = email
        this.emailId = emailId
        this.newsId = newsId
    }

    override fun getBody(context: Context?): JsonArray {
        return JsonArray().also { array ->
            JsonObject().apply {
                addProperty("event", "emailCliAction")
                addProperty("action", action.str)

                // UNKNOWN maps to an empty string, so from_type is left out rather than sent
                // empty. link_path is skipped only when the raw string itself is empty.
                val str = getFromType().str
                if (str.isNotEmpty()) addProperty("from_type", str)

                if (linkPathStr.isNotEmpty()) addProperty("link_path", linkPathStr)

                addProperty("email", email)
                addProperty("eid", emailId)
                addProperty("nid", newsId)

                addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
            }.let { map ->
                array.add(map)
            }
        }
    }

    /**
     * Example: the raw path "Open_App" resolves to OPEN_APP and yields WEB2APP, sent as "web2app".
     * MORE_NEWS and DOWNLOAD both yield EMAIL.
     */
    fun getFromType(): FromType {
        return when (linkPath) {
            LinkPath.MORE_NEWS -> FromType.EMAIL
            LinkPath.DOWNLOAD -> FromType.EMAIL
            LinkPath.SHARE -> FromType.SHARE
            LinkPath.OPEN_APP -> FromType.WEB2APP
            LinkPath.WEB_OFFICIAL -> FromType.WEB_OFFICIAL
            else -> FromType.UNKNOWN
        }
    }
}

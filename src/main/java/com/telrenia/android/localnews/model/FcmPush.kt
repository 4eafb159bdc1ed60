/*
 * Holds one push message delivered through FCM, with Gson filling fields from the payload keys
 * (using the @SerializedName names where given). Several fields carry nested JSON as plain
 * strings, such as config, newsList, the mix list, the NordaTor message, earthquake info, lottery
 * list and crime map report. Each getXxxFromJson method parses one of these on demand and returns
 * null when the string is empty or fails to parse. The push config and the analytics event name
 * are resolved once and cached in configBean and eventFun, so later edits to config or noticeType
 * are not picked up. Notification code calls loadNotificationImages first and then hands its
 * result to prepareFloatActionImages.
 */
package com.telrenia.android.localnews.model

import android.app.Application
import app.util5.FcmMessageUriCleanupManager
import app.json.JsonUtil
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.media3.exoplayer.analytics.AppInstanceIdListener
import com.google.gson.JsonParser
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.rsp.CirmeReportPush
import app.util5.DeviceUtils
import app.util5.ImageUtils
import app.util5.dpToPx
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.util.Locale

/**
 * Fcm推送消息模型
 */
class FcmPush(
    var noticeType: String = "",//推送消息的类型
    var jumpPape: String = "", //推送消息的跳转
    var newsId: String = "", // news ID
    var title: String = "",
    var content: String = "",
    var imgUrl: String = "",
    var commentCount: Int = 0,
    var newsType: Int = 0,
    var objType: String = "",
    var group: String = "0",
    var pushId: String = "",
    var config: String = "",
    var commentatorList: String = "",
    var hotComment: String = "",
    var resId: String = "0",
    var timestamp: Long = 0,
    var dayTime: Long = 0,
    var newsList: String, //  新闻列表
    var isShortVideo: String,
    var mediaId: Int,
    var userId: Long,
    var newsEvent: String,
    var recommendType: String = "0", // 推荐类型
    var stateName: String,
    var cityName: String,
    var iso: String,
    var mediaName: String,//渠道名称
    var likeCount: String = "0",
    var readCount: String = "0",
    var userContentJson: String,
    var electionContentJson: String, //大选详情json
    var crimeMapReportJson: String,
    var dataId: String,
    var approxTraffic: String,
    var tsfImgUrl: String = "",//存在small image为空的情况，获取tsfimgurl替代展示。
    var googleTrendList: String = "",
    var nordaTorMsg: String = "",
    var lotteryList: String = "",
    var earthquakeInfo: String = "",
    @SerializedName("comment_user_id")
    var commentUserId: Long = 0,
    @SerializedName("comment_user_name")
    var commentUserName: String = "",
    @SerializedName("comment_content")
    var commentContent: String = "",
    @SerializedName("interactive_type")
    var interactiveType: String = "",// 3:赞评论 4:评论帖子 5赞帖子
    @SerializedName("comment_id")
    var commentInt: Long = 0,
    @SerializedName("reply_id")
    var replyId: Long = 0,
    @SerializedName("from_user_name")
    var fromUserName: String = "",
    @SerializedName("from_user_photo")
    var fromUserPhoto: String = "",
    @SerializedName("black_type")
    var blackType: Int = 0,
    @SerializedName("black_end_time")
    var backEndTime: Long = 0,
    @SerializedName("media_icon")
    var mediaIcon: String = "",

    @SerializedName("mix_news_list")
    var mixNewsArgument: String = "",// general_type 合并推送 news 类型1 safety warning 2 earthquake 3

    @SerializedName("copyrighted") var copyrighted: Int = 0,// 1-是，0-否
    @SerializedName("reference_ids")
    var referenceIds: String = "",
    @SerializedName("call_flag")
    var callFlag: Int = 0, //0-不显示为电话，1-显示
    @SerializedName("is_country_media")
    var countryMedia: Int = 0,
    @SerializedName("max_flag")
    var maxFlag: Int = 0,
    @SerializedName("allow_clean") var allowClean: Int = 1,
    @SerializedName("pre_data")
    var preData: Int = 0,
    @SerializedName("next_data")
    var nextData: Int = 0,
    @SerializedName("link_url")
    var linkUrl: String = "",
    @SerializedName("comment_closed")
    var commentClosed: Int = 0,
    @SerializedName("ai_rewrite_flag")
    var aiRewriteFlag: Int = 0,

    @SerializedName("is_float")
    var isFloat: Int = 0,
    @SerializedName("show_float_expire")
    var showFloatExpire: Int = 0,
    @SerializedName("category_id")
    var categoryId: Int = 0,
    ) : Cloneable {

    // No-argument constructor, which Gson uses when present, so these values become the defaults
    // for keys missing from the payload. Several differ from the primary defaults: newsType is 1,
    // group, recommendType, likeCount and readCount are empty rather than "0", and callFlag is -1.
    constructor() : this(
        "", "", "", "", "", "", 0, 1, "", "", "", "", "", "", "0", 0, 0, "", "", 0, 0,
        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
        mediaIcon = "", mixNewsArgument = "", copyrighted = 0, referenceIds = "", callFlag = -1,
        countryMedia = 0, preData = 0, nextData = 0, linkUrl = "", commentClosed = 0,
        aiRewriteFlag = 0, isFloat = 0, showFloatExpire = 0, categoryId = 0
    )

    var id: Long = 0

    // Zero means no explicit id was set, in which case getNoticeId derives one from newsId or
    // timestamp.
    var mNoticeId: Int = 0

    var isSelfRefresh: Boolean = false

    var screenStatus = 0

    var showExpire: Int = 15

    // Cache for getFcmPushEvent; an empty value means not yet resolved, so it is filled in lazily
    // or set through setFcmEventFun.
    private var eventFun: String = ""

    var level = 1

    /**
     * 是否来自fcm的消息
     */
    var fromFcm = true

    // Filled lazily by getPushConfigBean from the config string; it is not refreshed if config
    // changes later.
    var configBean: PushConfig? = null

    // Derived from allowClean, which defaults to 1, so a push is resident only when the payload
    // sends allow_clean as 0.
    val isResident
        get() = allowClean == 0

    var funExt2: String? = null //fcm 的ext2 字段


    // The FCM_MIX_TYPE_* values match the integer "type" of each entry in the mix list parsed by
    // getMixNewsListFromJson.
    companion object {
        const val FCM_ARG_OBJ_TYPE = "obj_type"
        const val FCM_MIX_TYPE_NEWS = 1
        const val FCM_MIX_TYPE_SAFE_WARNING = 2
        const val FCM_MIX_TYPE_EARTH_QUAKE = 3
        const val FCM_ARG_SAFETY_WARNING_MSG = "safety_warning_msg"
        const val FCM_ARG_EARTHQUAKE_INFO = "earthquake_info"
        const val FCM_ARG_CRIME_MAP = "crime_map_report"
        const val FCM_ARG_NEWS_ID = "news_id"

        /**
         * Returns null for empty config and for any Throwable during parsing. On success, pushType
         * is stamped with the caller's noticeType, because the config JSON itself is not read for
         * it.
         */
        fun parsePushConfigFromJson(config: String, noticeType: String): PushConfig? {
            try {
                if (TextUtils.isEmpty(config)) return null
                val gson = JsonUtil.get()

                val news: PushConfig =
                    gson.fromJson(config, object : TypeToken<PushConfig>() {}.type)
                news.pushType = noticeType
                return news
            } catch (e: Throwable) {
                e.message

                return null
            }
        }
    }

    // Object.clone makes a shallow copy, so the clone shares the same configBean instance and also
    // keeps any cached eventFun.
    public override fun clone(): FcmPush {
        return super.clone() as FcmPush
    }


    // A null result is not cached, so an empty or unparsable config is parsed again on every call.
    fun getPushConfigBean(): PushConfig? {
        if (configBean == null) {
            configBean = parsePushConfigFromJson(config, noticeType)
        }
        return configBean
    }

    fun getRecordImage(): String {
        return if (TextUtils.isEmpty(tsfImgUrl)) imgUrl else tsfImgUrl
    }

    // Empty JSON and any parse failure both give null, so callers cannot tell a missing report
    // from a broken one.
    fun getCrimeMapReportFromJson(): CirmeReportPush? {
        try {
            if (TextUtils.isEmpty(crimeMapReportJson)) return null
            val gson = JsonUtil.get()
            val report: CirmeReportPush =
                gson.fromJson(crimeMapReportJson, object : TypeToken<CirmeReportPush>() {}.type)
            return report
        } catch (e: Throwable) {
            e.toString()
        }
        return null
    }

    // For news pushes the id comes from newsId, falling back to timestamp when newsId is not
    // numeric. Otherwise timestamp is used. The Long is cut to its low 32 bits, so newsId "123"
    // gives 123.
    fun getNoticeId(): Int {
        var noticeId = mNoticeId
        if (noticeId == 0) {
            noticeId = (if (isNews() && newsId.isNotEmpty()) {
                try {
                    newsId.toLong()
                } catch (e: Throwable) {
                    timestamp
                }
            } else {
                timestamp
            }).toInt()
        }
        return noticeId
    }

    // Empty text gives 0; text that is not a number throws, because there is no catch here.
    fun getLikeCountToInt(): Int {
        return if (likeCount.isNotEmpty()) {
            likeCount.toInt()
        } else {
            0
        }
    }

    fun getReadCountToInt(): Int {
        return if (readCount.isNotEmpty()) {
            readCount.toInt()
        } else {
            0
        }
    }

    fun getObjTypeToInt(): Int {
        return if (objType.isNotEmpty()) {
            objType.toInt()
        } else {
            0
        }
    }

    fun isEditorChoice(): Boolean {
        return noticeType == "9"
    }


    // Type "41" counts only when mixNewsArgument is exactly "1". For example, "41" with
    // mixNewsArgument "2" is not news, and getNoticeId then uses the timestamp.
    fun isNews(): Boolean {
        return noticeType == "3" || noticeType == "9" || (noticeType == "41" && mixNewsArgument == "1") || noticeType == "15" || noticeType == "43"
    }

    //是否为信息流风格
    fun isMessageStyle(): Boolean {
        val config = getPushConfigBean()
        // Both conditions must hold: the config must have sysFlag 2, and the device must run
        // Android 10 (API 29) or later. A missing config always yields false.
        return config != null && config.sysFlag == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    /**
     * 交互类型
     * @return String
     */
    fun getInterActionEvent(): String {
        // Unknown codes pass through unchanged, so interactiveType "7" produces the event "7".
        when (interactiveType) {
            "1" -> return "ReplyComment"
            "2" -> return "ReferComment"
            "3" -> return "LikeComment"
            "4" -> return "CommentPostContent"
            "5" -> return "LikePostContent"
            else -> return interactiveType
        }
    }

    fun interactiveLike(): Boolean {
        return if (interactiveType == "3" || interactiveType == "5") {
            true
        } else {
            false
        }
    }

    fun newShortInfo(): String {
        return "[newId = $newsId, title = $title, pushId = $pushId]"
    }

    /**
     * Event name for this push type, cached once resolved
     * @return String
     */
    @Suppress("DEPRECATION")
    fun getFcmPushEvent(): String {
        // The mapping runs only while the cache is empty. If it resolves to an empty string, for
        // example when noticeType is "", it is recomputed on each call.
        if (TextUtils.isEmpty(eventFun)) {
            eventFun = when (noticeType) {
                "39", "34", "35" -> "Post"
                "4" -> getInterActionEvent()
                "5" -> "New_MorningPaper"
                "6" -> "New_Topnews"
                "7" -> "New_HistoryToday"
                "9" -> "New_News_EditNews"
                "33" -> "New_UserBlocked"
                "15" -> "New_News_CountryMedia"
                "22" -> "New_CrimeMap"
                "26" -> "New_BadWeather_Local"
                "27" -> {
                    // safeWarningEventFun writes eventFun itself, and its result is then assigned
                    // again here.
                    safeWarningEventFun()
                }
                "28" -> "Earthquake"
                "29" -> "Lottery" //彩票
                "30" -> "Weather_Today" //今日天气
                "31" -> "New_Weather_Future" //天气预报
                else -> {
                    // Unmapped types use the raw noticeType as the event name, so "12" reports
                    // "12".
                    noticeType
                }
            }
        }
        return eventFun
    }

    fun setFcmEventFun(event: String) {
        this.eventFun = event
    }


    /**
     * Safety warning 事件上报
     * @return String
     */
    fun safeWarningEventFun(): String {
        // This writes eventFun itself, so calling it first fixes the value getFcmPushEvent
        // returns. It falls back to "NordaTor" when the message is missing or unparsable.
        if (TextUtils.isEmpty(eventFun)) {
            val msg = getNordaTorMsgFromJson()
            eventFun = msg?.getEventFun() ?: "NordaTor"
        }
        return eventFun
    }

    /**
     * 有评论且评论未关闭
     * @return Boolean
     */
    fun showComment(): Boolean {
        return commentCount > 0 && commentClosed != 1
    }


    // Returns null for an empty argument or any parse error, discarding entries already collected.
    // An empty JSON array gives an empty list rather than null.
    fun getMixNewsListFromJson(): MutableList<Pair<Int, Any>>? {

        val newsList = arrayListOf<Pair<Int, Any>>()
        try {
            if (TextUtils.isEmpty(mixNewsArgument)) return null
            val jsonElement = JsonParser.parseString(mixNewsArgument)
            // Throws, and so yields null, if the root is not an array or any element is not an
            // object.
            val list = jsonElement.asJsonArray.map {
                it.asJsonObject
            }.toMutableList()

            // Entries without "type", or with a type other than 1, 2 or 3, are skipped silently.
            // Entry order is kept for the ones that remain.
            list.forEach {
                if (it.has("type")) {
                    val type = it.get("type").asInt
                    when (type) {
                        FCM_MIX_TYPE_NEWS -> {
                            if (it.has("news_push_info")) {
                                val newsJ = it.get("news_push_info")
                                if (newsJ != null) {
                                    val gson = JsonUtil.get()
                                    val news: PushNews = gson.fromJson(
                                        newsJ.toString(),
                                        object : TypeToken<PushNews>() {}.type
                                    )
                                    // News entries are converted to PushNews, while safety warning
                                    // and earthquake entries stay raw JSON strings for the caller
                                    // to parse. So [{"type":2,"safety_warning_push_info":{...}}]
                                    // yields [(2, "{...}")].
                                    newsList.add(Pair(type, news))
                                }
                            }
                        }
                        FCM_MIX_TYPE_SAFE_WARNING -> {
                            if (it.has("safety_warning_push_info")) {
                                val msg = it.get("safety_warning_push_info")
                                if (msg != null) {
                                    newsList.add(Pair(type, msg.toString()))
                                }
                            }
                        }
                        FCM_MIX_TYPE_EARTH_QUAKE -> {
                            if (it.has("earthquake_info")) {
                                val msg = it.get("earthquake_info")
                                if (msg != null) {
                                    newsList.add(Pair(type, msg.toString()))
                                }
                            }
                        }
                    }
                }
            }
            return newsList
        } catch (e: Throwable) {
            e.toString()
        }
        return null
    }

    // Parses the JSON array held in newsList; empty text or any parse failure gives null.
    fun getNewsListFromJson(): List<PushNews>? {
        try {
            if (TextUtils.isEmpty(newsList)) return null
            val gson = JsonUtil.get()
            val news: List<PushNews> =
                gson.fromJson(newsList, object : TypeToken<List<PushNews>>() {}.type)
            return news
        } catch (e: Throwable) {
            e.toString()
        }
        return null
    }

    // Also used by safeWarningEventFun, where a null result makes the event fall back to
    // "NordaTor".
    fun getNordaTorMsgFromJson(): NordaTorMessage? {
        try {
            if (TextUtils.isEmpty(nordaTorMsg)) return null
            val gson = JsonUtil.get()
            val msg: NordaTorMessage =
                gson.fromJson(nordaTorMsg, object : TypeToken<NordaTorMessage>() {}.type)
            // The parsed mixType is overwritten only for this mix argument; otherwise the value
            // from the JSON is kept.
            if (mixNewsArgument == "2"){
                msg.mixType = "3"
            }
            return msg
        } catch (e: Throwable) {
            e.toString()
        }
        return null
    }

    @Suppress("DEPRECATION")
    fun getEarthquakeMsgFromJson(): PushEarthquakeMessage? {
        try {
            if (TextUtils.isEmpty(earthquakeInfo)) return null
            val gson = JsonUtil.get()
            val msg: PushEarthquakeMessage =
                gson.fromJson(earthquakeInfo, object : TypeToken<PushEarthquakeMessage>() {}.type)
            if (mixNewsArgument == "3"){
                msg.mixType = "3"
            }
            return msg
        } catch (e: Throwable) {
            e.toString()
        }
        return null
    }

    // Empty text or a parse failure both give null, and an empty JSON array gives an empty list.
    fun getLotteryListFromJson(): List<LotteryItemMessage>? {
        try {
            if (TextUtils.isEmpty(lotteryList)) return null
            val gson = JsonUtil.get()
            val msg: List<LotteryItemMessage> =
                gson.fromJson(lotteryList, object : TypeToken<List<LotteryItemMessage>>() {}.type)
            return msg
        } catch (e: Throwable) {
            e.toString()
        }
        return null
    }


    // Requires either a Samsung device or isComment. Type "4" additionally needs callFlag 1 and an
    // unlocked keyguard. Every other type defers to the push config, and a missing config gives
    // false.
    fun showAsCallCategory(isComment: Boolean = false): Boolean {

        return if (noticeType == "4") {
            // The brand is trimmed of leading and trailing control and space characters, then
            // lowercased with Locale.US so the match does not depend on the device locale.
            if ((DeviceUtils.getBrandName().trim { it <= ' ' }.lowercase(Locale.US).contains("samsung") || isComment)
                && callFlag == 1
            ) {
                return !DeviceUtils.isKeyguardLocked(NewsApplication.getInstance())
            }
            false
        } else {
            (DeviceUtils.getBrandName().trim { it <= ' ' }.lowercase(Locale.US).contains("samsung") || isComment) &&
                    getPushConfigBean()?.showAsCallCategory() ?: false
        }
    }

    fun isCountryMedia(): Boolean {
        return countryMedia == 1;
    }

    fun useCountryMediaMaxChannel(): Boolean {
        return maxFlag == 1
    }


    /**
     * 是否有版权
     */
    fun isCopyrighted(): Boolean = copyrighted == 1

    /**
     * 加载消息的图片
     */
    suspend fun loadNotificationImages(context: Context): NotificationImageData {
        var saveUri: Uri? = null
        var loadSmallBitmap: Bitmap? = null
        var loadBigBitmap: Bitmap?
        var loadMessageBitmap: Bitmap? = null
        // Message style loads the media icon as the big bitmap and leaves smallBitmap null. The
        // other style loads big and small images and leaves imageUri and messageBitmap null.
        if (isMessageStyle()) {
            loadBigBitmap = ImageUtils.loadBitmap(
                AppInstanceIdListener.d(50).toInt(), AppInstanceIdListener.d(50).toInt(), AppInstanceIdListener.d(25).toInt(), context,
                mediaIcon
            )
            // Tries imgUrl first and uses tsfImgUrl only when that load returns null. The other
            // image loads below follow the same fallback.
            loadMessageBitmap = ImageUtils.loadBitmap(
                0, 96f.dpToPx().toInt(),
                20, context, imgUrl
            )
            if (loadMessageBitmap == null) {
                loadMessageBitmap =
                    ImageUtils.loadBitmap(
                        0, 96f.dpToPx().toInt(),
                        20, context,
                        tsfImgUrl
                    )
            }

            if (loadMessageBitmap != null) {
                // The file is named from pushId and timestamp, so the same push maps to the same
                // name.
                // Push images older than two days are deleted before a new one is saved.
                FcmMessageUriCleanupManager(context.applicationContext as Application).cleanupExpiredFCMFiles()
                // The saved image is named from pushId and timestamp, so pushId "p1" with
                // timestamp 42 saves as "p1_42". A Uri is produced only when some message image
                // loaded.
                saveUri = ImageUtils.saveBitmapAsUri(context, loadMessageBitmap, "${pushId}_${timestamp}")
            }
        } else {
            // The big picture comes from imgUrl, and the small one loaded below from the same URL
            // at a different size; both fall back to tsfImgUrl.
            loadBigBitmap = ImageUtils.loadBitmap(
                344f.dpToPx().toInt(),
                180f.dpToPx().toInt(),
                16, context, imgUrl
            )
            if (loadBigBitmap == null) {
                loadBigBitmap =
                    ImageUtils.loadBitmap(
                        344f.dpToPx().toInt(), 180f.dpToPx().toInt(), 16, context,
                        tsfImgUrl
                    )
            }
            loadSmallBitmap =
                ImageUtils.loadBitmap(
                    AppInstanceIdListener.d(50).toInt(), AppInstanceIdListener.d(50).toInt(), 16, context,
                    imgUrl
                )
            if (loadSmallBitmap == null) {
                loadSmallBitmap =
                    ImageUtils.loadBitmap(
                        AppInstanceIdListener.d(50).toInt(),
                        AppInstanceIdListener.d(50).toInt(), 16, context,
                        tsfImgUrl
                    )
            }
        }
        // Any field can be null when every load fails; callers must handle all four being absent.
        return NotificationImageData(
            bigBitmap = loadBigBitmap,
            smallBitmap = loadSmallBitmap,
            imageUri = saveUri,
            messageBitmap = loadMessageBitmap
        )
    }

    // Which fields are filled depends on isMessageStyle at load time, as set out in
    // loadNotificationImages.
    data class NotificationImageData(
        val bigBitmap: Bitmap?,
        val smallBitmap: Bitmap?,
        val imageUri: Uri?,
        val messageBitmap: Bitmap?
    )

    // Fills actionData's mediaIcon and bitmap. In message style it must receive the imageData
    // returned by loadNotificationImages for this same push, since nothing is loaded again.
    suspend fun prepareFloatActionImages(
        context: Context,
        actionData: FcmPushActionData,
        imageData: NotificationImageData
    ){
        /**
         * Reuses the bitmaps already loaded in message style; imageData is ignored in the other
         * style.
         */
        if (isMessageStyle()) {
            actionData.mediaIcon = imageData.bigBitmap
            actionData.bitmap = imageData.messageBitmap
        } else {
            // Outside message style, the media icon and message image were never loaded, so they
            // are fetched here using the same sizes and the same imgUrl-then-tsfImgUrl fallback as
            // the message-style path.
            val bitmap = ImageUtils.loadBitmap(
                AppInstanceIdListener.d(50).toInt(), AppInstanceIdListener.d(50).toInt(), AppInstanceIdListener.d(25).toInt(), context,
                mediaIcon
            )
            var messageBitmap: Bitmap? = ImageUtils.loadBitmap(
                0, 96f.dpToPx().toInt(),
                20, context, imgUrl
            )
            if (messageBitmap == null) {
                messageBitmap =
                    ImageUtils.loadBitmap(
                        0, 96f.dpToPx().toInt(),
                        20, context,
                        tsfImgUrl
                    )
            }

            actionData.mediaIcon = bitmap
            actionData.bitmap = messageBitmap
        }

    }

}

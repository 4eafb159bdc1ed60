/*
 * Models one news item that can also stand for a user post or a discussion, depending on how
 * objType compares with ObjTypeEnum. Post and discussion data live in a PostContent and an
 * ElectionPostContent. getRealPostContent and getRealElectionContent parse these lazily from
 * userContentJson and electionContentJson and cache them in userContent and electionContent. The
 * getShow*, setShow*, count and share methods go through those two for posts and discussions, and
 * use this object's own fields for other items. The other JSON-string fields are parsed again on
 * each call to their *FromJson method, and the whole object crosses process boundaries as one Gson
 * JSON string in a Parcel.
 */
package com.telrenia.android.localnews.model

import app.json.JsonUtil
import app.news.adapter.TagItem
import android.content.Context
import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.text.format.DateFormat
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.network.rsp.ListenNewsContent
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.Commentator
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import app.news.db.NewsRepository
import app.follow.LocalFollowCityRepository
import com.google.gson.annotations.SerializedName
import app.locale.LocaleManager
import app.repository.MmkvNewsRepository
import app.chat.UserCenter
import app.util5.CommentValidator
import app.util5.DateUtils
import app.util5.DeviceUtils
import app.util5.failedImageNewsIds
import app.util5.formatCount
import app.util5.timeAgo
import java.util.Calendar
import java.util.regex.Pattern
import kotlin.math.ceil

open class News : Parcelable {
    @SerializedName("news_id")
    var newsId: Long = 0

    @SerializedName("category_id")
    var categoryId: Int = 0

    @SerializedName("res_id")
    var resId: Int = 0

    @SerializedName("title")
    var title: String = ""

    @SerializedName("org_img_url")
    var orgImgUrl: String = ""

    @SerializedName("img_url")
    var imgUrl: String = ""

    @SerializedName("content")
    var content: String = ""
    /**
     * Image URLs filled by analysisContentImages. That method does work only while this list is
     * null or empty, so a non-empty list is never extracted again, even if content changes.
     */
    var imageContents: ArrayList<String>? = ArrayList()

    @SerializedName("link_url")
    var linkUrl: String = ""

    @SerializedName("author")
    var author: String = ""

    /**
     * isVideoNews checks for 3 and isVoiceNews checks for 4, so the default 1 counts as neither.
     * getContentType, isTextNews and isMediaNews all build on those two checks.
     */
    @SerializedName("type")
    var type: Int = 1

    var newsType: String = ""

    /**
     * Starts at the creation time. getPublish and getRealPublishTime fall back to it for posts and
     * discussions whose nested content is missing.
     */
    @SerializedName("publish_time")
    var publishTime: Long = System.currentTimeMillis()

    @SerializedName("video_url")
    var videoId: String = ""

    @SerializedName("media_id")
    var mediaId: Int = 0

    @SerializedName("media_name")
    var mediaName: String = ""

    @SerializedName("media_icon")
    var mediaIconUrl: String = ""

    @SerializedName("media_type")
    var mediaType: Int = 0

    @SerializedName("voice_url")
    var voiceId: String = ""

    @SerializedName("is_history")
    var isHistory: String = ""

    @SerializedName("media_follow")
    var followed: Int = 0

    @SerializedName("like_count")
    var likeCount: Int = 0

    @SerializedName("collection_count")
    var collectionCount: Int = 0

    var topicId: String = ""

    @SerializedName("comment_count")
    var commentCount: Int = 0

    @SerializedName("is_web_view")
    var isWebView: Int = 0

    @SerializedName("content_type")
    var showContentType: Int = 0

    @SerializedName("show_fragment")
    var showFragment: Int = 0

    @SerializedName("tags")
    var tags: String = ""

    @SerializedName("src_image_wh")
    var imageSize: String = ""

    @SerializedName("content_total_length")
    var contentLength: Int = 0

    @SerializedName("comment_closed")
    var commentClosed: Int = 0

    /**
     * Read only by getHotCommentFromJson, which parses it on each call and returns null when it is
     * empty. The hotComment field is filled separately, and hotComment is what isEntityNewsChange
     * compares.
     */
    var hotCommentJson: String = ""

    @SerializedName("share_count")
    var shareCount: Int = 0

    /**
     * getCoverListFromJson parses this on each call and returns null for empty or malformed JSON.
     * getCoverByIndex and isEntityNewsChange read the coverList field, not this string.
     */
    var coverListJson: String = ""

    @SerializedName("copyrighted")
    var copyrighted: Int = 0

    @SerializedName("click_report")
    var clickReport: Int = 0

    /**
     * isCustomNewsForPush falls back to this string only when customInfo is null.
     */
    var customInfoJson: String = ""

    @SerializedName("push_type")
    var pushType: Int = 0

    @SerializedName("need_reporting")
    var needReporting: Int? = null

    @SerializedName("obj_type")
    var objType: Int = 0

    @SerializedName("timeline")
    var timeLine: Int = 0

    var commentatorListJson: String = ""

    /**
     * Parsed afresh by getAreaListFromJson on each call from getTagBeans and getDisplayArea. Empty
     * or malformed JSON gives null, which both callers treat as having no areas.
     */
    var areaListJson: String = ""

    var summary: String = ""

    @SerializedName("can_summary")
    var canSummary: Int = 0

    /**
     * getRealPostContent parses this once into userContent. getUserContentFromJson, which
     * analysisContentImages calls directly, parses it again every time, so it never sees edits
     * made to userContent.
     */
    var userContentJson: String = ""

    /**
     * Parsed once into electionContent by getRealElectionContent; after that this string is not
     * read again for that field.
     */
    var electionContentJson: String = ""

    @SerializedName("angry_count")
    var angryCount: Int = 0

    @SerializedName("interested_count")
    var interestedCount: Int = 0

    @SerializedName("not_interested_count")
    var notInterestedCount: Int = 0

    @SerializedName("surprised_count")
    var surprisedCount: Int = 0

    @SerializedName("comment_list")
    var commentList: List<Comment>? = null

    @SerializedName("hot_comment")
    var hotComment: Comment? = null

    @SerializedName("news_source_title")
    var newsSourceTitle: String = ""

    @SerializedName("event_id")
    var eventId: String = ""

    @SerializedName("recommend_type")
    var recommendType: String = "0"

    @SerializedName("state_name")
    var stateName: String = ""

    @SerializedName("city_name")
    var cityName: String = ""

    @SerializedName("iso")
    var iso: String = ""

    @SerializedName("batch_id")
    var batchId: String = ""

    @SerializedName("end_text")
    var endText: String = ""

    @SerializedName("description")
    var description: String = ""

    var pushId: String = ""
    var noticeType: String = ""
    var jumpPape: String = ""
    var requestId: String = ""
    var isCollection: Int = 0
    var isRead: Int = 0
    var isInterest: Int = 0
    /**
     * Matched against DockEmojiEnum.type to find the user's own reaction. isReAction treats only
     * values above 0 as a reaction, and reactionCountAdd resets it to 0 when given -1. It is part
     * of equals and hashCode.
     */
    var interactionType: Int = 0

    @SerializedName("day_time")
    var dayTime: Long = 0

    var createTime: Long = 0

    @SerializedName("ai_rewrite_flag")
    var aiNewsFlag: Int = 0

    /**
     * Cache behind getRealPostContent. While it is null, each call retries the JSON parse; once it
     * is set, resetNewsId and the post branches use it as it is.
     */
    @SerializedName("user_content")
    var userContent: PostContent? = null

    @SerializedName("similarity_flag")
    var similarityFlag: Int = 0

    @SerializedName("commentator_list")
    var commentatorList: List<Commentator> = ArrayList()

    @SerializedName("cover_list")
    var coverList: List<String> = ArrayList()

    /**
     * Cache behind getRealElectionContent, with the same retry-while-null rule as userContent.
     */
    @SerializedName("election_content")
    var electionContent: ElectionPostContent? = null

    @SerializedName("custom_info")
    var customInfo: CustomInfo? = null

    var listenContent: ListenNewsContent? = null
    var isListened: Boolean = false
    var isFollowNews: Boolean = false
    /**
     * getContentSame takes the other item's loadTime minus its publishTime as that item's age in
     * hours at the moment it was loaded.
     */
    var loadTime: Long = System.currentTimeMillis()
    var lastReadTime: Long = 0
    /**
     * 0 means unassigned; localNoticeId fills it from newsId on first use.
     */
    var noticeId: Int = 0
    var funExt2: String? = null
    var isFake: Int = 0
    @SerializedName("area1")
    var area1: String = ""

    /**
     * Gives each instance its own empty lists and stamps loadTime with the moment of construction.
     */
    constructor() {
        loadTime = System.currentTimeMillis()
        imageContents = ArrayList()
        coverList = ArrayList()
        commentatorList = ArrayList()
    }

    /**
     * Prefers orgImgUrl, then imgUrl, whatever the objType. getFirstImg differs by checking post
     * images and failedImageNewsIds.
     */
    fun getCover(): String = if (orgImgUrl.isNotEmpty()) {
        orgImgUrl
    } else if (imgUrl.isNotEmpty()) {
        imgUrl
    } else {
        ""
    }

    /**
     * Returns the text before the first space of the entry, trimmed: an entry "a.jpg 640*480"
     * gives "a.jpg". Indexes outside 0 until coverList.size give null.
     */
    fun getCoverByIndex(index: Int): String? {
        return if (index < 0 || index >= coverList.size) {
            null
        } else {
            try {
                coverList[index].split(" ")[0].trim()
            } catch (e: Exception) {
                null
            }
        }
    }

    fun hasCover(): Boolean = orgImgUrl.isNotEmpty() || imgUrl.isNotEmpty()
    fun isVideoNews(): Boolean = type == 3
    fun isVoiceNews(): Boolean = type == 4
    fun isShortVideo() = objType == ObjTypeEnum.Video.type
    fun isNews() = objType == ObjTypeEnum.New.type
    fun isNewsPost(): Boolean = objType == ObjTypeEnum.Post.type
    fun isNewsDiscuss(): Boolean = objType == ObjTypeEnum.Discuss.type
    fun isNewsPostDiscuss(): Boolean = isNewsDiscuss() || isNewsPost()

    fun isNewsShortVideo(): Boolean {
        return objType == ObjTypeEnum.New.type || objType == ObjTypeEnum.Video.type
    }

    fun isCopyrighted(): Boolean {
        return copyrighted == 1
                || objType == ObjTypeEnum.Post.type
                || objType == ObjTypeEnum.Discuss.type
    }

    /**
     * Computes the value once and caches it. toInt keeps only the low 32 bits of newsId, so ids
     * beyond the Int range map onto other values. A newsId of 0 leaves noticeId at 0, so the cast
     * is repeated on each call.
     */
    fun localNoticeId(): Int {
        if (noticeId != 0) {
            return noticeId
        }

        noticeId = newsId.toInt()

        return noticeId
    }

    fun hasSimilarityNews(): Boolean {
        return similarityFlag == 1
    }

    /**
     * Both the server flag and the device check must pass, so low-memory devices never get
     * summaries, even when canSummary is 1.
     */
    fun hasSummary(): Boolean {
        return canSummary == 1 && !DeviceUtils.isLowMemoryDevice()
    }

    fun showCustomTab(): Boolean {
        return copyrighted == 0
                && objType == ObjTypeEnum.New.type
                && !isAiNews()
    }

    /**
     * A non-null customInfo decides on its own, without looking at the JSON. Otherwise
     * customInfoJson is parsed, and both its title and its content must be non-empty. Empty JSON
     * gives false.
     */
    fun isCustomNewsForPush(): Boolean {
        if (customInfo != null) {
            return customInfo!!.title.isNotEmpty() && customInfo!!.content.isNotEmpty()
        }

        if (getCustomInfoFromJson() == null) {
            return false
        }

        getCustomInfoFromJson()?.let {
            if (it.title.isNotEmpty() && it.content.isNotEmpty()) {
                return true
            }
        }

        return false
    }

    fun needLoadListenContent(): Boolean {
        if (listenContent == null) {
            return true
        }

        return false
    }

    fun eventFun(): String {
        return if (isHistoryNews()) {
            "HistoryToday"
        } else {
            "NewsDetail"
        }
    }

    fun isHistoryNews(): Boolean = isHistory == "1"

    fun isCommentClosed(): Boolean = commentClosed == 1

    /**
     * Picks a character count, then divides it by a per-language divisor using integer division.
     * The count comes from listenContent when it is set (0 if its content is null, with no
     * fallback), else from contentLength when positive, else from content.length. Example: 900
     * characters under an unlisted language give 900 / 15 = 60, and 2100 under "es" give 2100 / 21
     * = 100. A zero count returns 0.
     */
    fun getListenerDurationSecond(): Long {
        val length: Int = if (listenContent != null) {
            listenContent!!.content?.length ?: 0
        } else {
            if (contentLength > 0) {
                contentLength
            } else {
                content.length
            }
        }

        if (length > 0) {
            return when (LocaleManager.systemCurrentLocal.language) {
                "es" -> length / 21
                "ko" -> length / 6
                "ja" -> length / 6
                else -> length / 15
            }.toLong()
        }

        return 0
    }

    fun getListenerDurationDesc(context: Context): String {
        val duration = getListenerDurationSecond()
        // Seconds round up to whole minutes. 60 gives 1 and uses the single-minute string; 100
        // gives 2 and uses the formatted one. 0 seconds also falls into the single-minute case.
        var minute =  ceil(duration / 60.0).toInt()
        if (minute <= 1) {
            return context.getString(R.string.App_ListenNews_Time1)
        } else {
            return context.getString(R.string.App_ListenNews_Time, minute.toString())
        }
    }

    fun getNewsTags(): List<String> {
        return getNewsTagsForDetail()
    }

    /**
     * Parses on each call; an empty string returns null without calling JsonUtil.
     */
    fun getCustomInfoFromJson(): CustomInfo? =
        if (TextUtils.isEmpty(customInfoJson)) {
            null
        } else {
            JsonUtil.get().fromJson<CustomInfo>(customInfoJson, object : TypeToken<CustomInfo>() {}.type)
        }

    fun getCoverListFromJson(): List<String>? =
        if (TextUtils.isEmpty(coverListJson)) {
            null
        } else {
            try {
                JsonUtil.get().fromJson<List<String>>(coverListJson, object : TypeToken<List<String>>() {}.type)
            } catch (e: Exception) {
                null
            }
        }

    fun getHotCommentFromJson(): Comment? =
        if (TextUtils.isEmpty(hotCommentJson)) {
            null
        } else {
            JsonUtil.get().fromJson<Comment>(hotCommentJson, object : TypeToken<Comment>() {}.type)
        }

    /**
     * For posts and discussions this is the nested content's status, or 1 when that content cannot
     * be loaded. Every other objType gives 1.
     */
    fun getCannotShareStatus(): Int = if (objType == ObjTypeEnum.Post.type) {
        getRealPostContent()?.status ?: 1
    } else if (objType == ObjTypeEnum.Discuss.type) {
        getRealElectionContent()?.status ?: 1
    } else {
        1
    }

    fun getAreaListFromJson(): List<AreaKeyWord>? =
        if (TextUtils.isEmpty(areaListJson)) {
            null
        } else {
            try {
                JsonUtil.get().fromJson<List<AreaKeyWord>>(areaListJson, object : TypeToken<List<AreaKeyWord>>() {}.type)
            } catch (e: Exception) {
                null
            }
        }


    fun noPicModeHasCover(): Boolean {
        return BrowserModeActivity.ModeStore.loadMode() == 2 &&
                (!isVideoNews() || videoId.contains("www.youtube")) &&
                getFirstImg().isNotEmpty()
    }

    /**
     * Posts use the first image's thumbUrl, falling back to imgUrl when the list is empty or the
     * thumbUrl is null. Discussions always use imgUrl. Other items use orgImgUrl unless it is
     * empty or newsId is in failedImageNewsIds, in which case imgUrl is used.
     */
    fun getFirstImg(): String {
        val first: String
        if (objType == ObjTypeEnum.Post.type) {
            val count = getRealPostContent()?.imgList?.size ?: 0
            return if (count > 0) {
                getRealPostContent()?.imgList?.get(0)?.thumbUrl ?: imgUrl
            } else {
                imgUrl
            }
        } else if (objType == ObjTypeEnum.Discuss.type) {
            first = imgUrl
        } else {
            val noImage = TextUtils.isEmpty(orgImgUrl)
            return if (!noImage && !failedImageNewsIds.contains(newsId)) {
                orgImgUrl
            } else {
                imgUrl
            }
        }
        return first
    }

    /**
     * Parses "width*height" after trimming the whole string: " 640*480 " gives Point(640, 480),
     * and "640*480*2" uses the first two parts. A zero side, a missing star, spaces around the
     * star or non-numeric parts all give null; the last two cases go through the caught
     * NumberFormatException.
     */
    fun getCoverImageSize(): Point? {
        return if (TextUtils.isEmpty(imageSize)) {
            null
        } else {
            try {
                val trimBlank = imageSize.trim()
                if (trimBlank.contains("*")) {
                    val sizeArray = trimBlank.split("*")
                    if (sizeArray.size > 1 && sizeArray[0].toInt() != 0 && sizeArray[1].toInt() != 0) {
                        Point(sizeArray[0].toInt(), sizeArray[1].toInt())
                    } else {
                        null
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    // 1..6: text, cover, cover + video, video, cover + voice, voice
    fun getContentType(): Int {
        // The cover is checked first, so a video with orgImgUrl set gives 3, a video with no cover
        // gives 4, and a type 1 item with a cover gives 2.
        if (hasCover()) {
            if (isVideoNews()) {
                return 3
            }
            if (isVoiceNews()) {
                return 5
            }
            return 2
        }
        if (isVideoNews()) {
            return 4
        }
        if (isVoiceNews()) {
            return 6
        }
        return 1
    }

    // Same publish age in hours and no change in the displayed fields
    fun getContentSame(news: News): Boolean {
        // Ages are truncated to whole hours, so items that differ by under an hour can still
        // match. Example: published 5h30m ago here and loaded 5h10m after publishing there both
        // give 5. The other item's age is measured at its loadTime, not now.
        return (System.currentTimeMillis() - publishTime) / 3600000L == (news.loadTime - news.publishTime) / 3600000L
                && !isEntityNewsChange(news)
    }

    /**
     * The cover list is compared by size alone, so swapping one URL for another at the same count
     * reads as no change. hotComment is compared with !=, which relies on Comment's own equals.
     */
    private fun isEntityNewsChange(news: News): Boolean {
        return title != news.title || orgImgUrl != news.orgImgUrl
                || imgUrl != news.imgUrl || contentLength != news.contentLength
                || videoId != news.videoId || voiceId != news.voiceId
                || shareCount != news.shareCount || likeCount != news.likeCount || commentCount != news.commentCount
                || angryCount != news.angryCount || interestedCount != news.interestedCount
                || notInterestedCount != news.notInterestedCount || surprisedCount != news.surprisedCount
                || tags != news.tags || hotComment != news.hotComment
                || coverList.size != news.coverList.size
    }

    fun isContentHtml(): Boolean = showContentType == 1
    /**
     * The web-view flag counts only when content is not HTML. isTextNews then excludes web-style,
     * video and voice items.
     */
    fun isWebStyle(): Boolean = isWebView != 0 && !isContentHtml()
    fun isTextNews(): Boolean = !isVideoNews() && !isVoiceNews() && !isWebStyle()
    fun isAiNews(): Boolean = aiNewsFlag == 1
    fun isCardNews(): Boolean = mediaType == 10
    fun isShowFullContent(): Boolean = showFragment != 1
    /**
     * Uses the nested post or discussion time when present, else publishTime, then formats it with
     * timeAgo against the context.
     */
    fun getPublish(context: Context): String {
        return (
            if (objType == ObjTypeEnum.Post.type) {
                getRealPostContent()?.publishTime ?: publishTime
            } else if (objType == ObjTypeEnum.Discuss.type) {
                getRealElectionContent()?.publishTime ?: publishTime
            } else {
                publishTime
            }
        ).timeAgo(context)
    }

    /** The publish time getPublish shows: a post's or discussion's own time, else publishTime. */
    fun getRealPublishTime(): Long = when (objType) {
        ObjTypeEnum.Post.type -> getRealPostContent()?.publishTime ?: publishTime
        ObjTypeEnum.Discuss.type -> getRealElectionContent()?.publishTime ?: publishTime
        else -> publishTime
    }

    fun linkUrlContainYoutube(): Boolean {
        return !TextUtils.isEmpty(this.linkUrl) && this.linkUrl.contains("youtube", true)
    }

    fun linkUrlEmpty(): Boolean {
        return TextUtils.isEmpty(this.linkUrl)
    }

    /**
     * Case-insensitive: any video item whose videoId lacks "youtube" in any casing returns true.
     */
    fun isNotYoutubeVideoNews(): Boolean {
        return isVideoNews() && !videoId.contains("youtube", true)
    }

    /**
     * Matches only the exact text <image src=" so <img tags and single-quoted src values do not
     * count. isNewsImageContent and getNewsImageContentType just pass this result on.
     */
    fun isContentShouldSplitImages(): Boolean = content.contains("""<image src="""")

    fun isNewsImageContent(): Boolean = isContentShouldSplitImages()

    fun getNewsImageContentType(): String = if (isNewsImageContent()) "1" else "0"

    /**
     * Copies content from the start, counting only non-whitespace characters while keeping
     * whitespace in the output, and stops right after the length-th counted one. Example: content
     * "a b c d" with length 3 gives "a b c". When content has fewer counted characters, the whole
     * content comes back.
     */
    fun getSubstringWithoutSpacesAndNewlines(length: Int): String {
        val stringBuilder = StringBuilder()
        var count = 0

        for (char in content) {
            if (!char.isWhitespace()) { // 检查是否为空格或换行符
                count++
            }

            stringBuilder.append(char)

            if (count == length) { // 达到目标长度
                break
            }
        }

        return stringBuilder.toString()
    }

    /**
     * Splits the trimmed tags on commas, trims each piece and drops empty ones, so " a, ,b ,"
     * gives [a, b]. Blank tags give an empty list.
     */
    private fun getNewsTagsForDetail(): List<String> {
        val items: MutableList<String> = mutableListOf()
        val tagStr = this.tags.trim()
        if (TextUtils.isEmpty(tagStr)) {
            return items
        }

        for (item in tagStr.split(",")) {
            val tag = item.trim()
            if (TextUtils.isEmpty(tag)) {
                continue
            }

            items.add(tag)
        }

        return items
    }

    private fun getPostSubjectTags(): List<SubjectResp> {
        return getRealPostContent()?.subjectIdList ?: ArrayList()
    }

    /**
     * Builds tags in a fixed order: plain tags, post subjects, the media tag, the category tag,
     * then area tags.
     */
    suspend fun getTagBeans(): ArrayList<TagItem> {
        val tagList = arrayListOf<TagItem>()
        getNewsTagsForDetail().map {
            tagList.add(TagItem.NormalTag(it))
        }

        getPostSubjectTags().map {
            tagList.add(TagItem.SubjectTag(it))
        }

        if (mediaName.isNotEmpty()) {
            // Reads the media's follow status from NewsRepository and writes it into followed as a
            // side effect. Because followed is part of equals and hashCode, this changes both.
            followed = NewsRepository.instance.getMediaById(mediaId)?.followStatus ?: 0
            tagList.add(TagItem.MediaTag(mediaName, this))
        }

        // A category tag appears only when the category is known, a current user exists and that
        // user's preferenceCategories is non-null. Its last argument is 1 when the category is
        // among the preferences, else 0.
        val category = MmkvNewsRepository.findCategoryById(categoryId)
        category?.let {
            val user = UserCenter.getCurrentUser()
            user?.let {
                user.preferenceCategories?.let { preferenceCategories ->
                    if (preferenceCategories.contains(category.id)) {
                        tagList.add(TagItem.CategoryTag(category.name, category.id, 1))
                    } else {
                        tagList.add(TagItem.CategoryTag(category.name, category.id, 0))
                    }
                }
            }
        }

        // Each area is copied with a null name or adminName replaced by an empty string. Each
        // copy's follow flag is then set from LocalFollowCityRepository by id and name.
        val areaList = arrayListOf<AreaKeyWord>()
        getAreaListFromJson()?.map {
            areaList.add(AreaKeyWord(it.id, it.name ?: "", it.adminName ?: "", it.names))
            it.follow = false
        }
        areaList.map { keyword ->
            tagList.add(TagItem.AreaTag(keyword).apply {
                this.keyWord.follow = LocalFollowCityRepository.isUserFollowCity(keyword.id, keyword.name)
            })
        }
        return tagList
    }

    /**
     * Returns the first DockEmojiEnum entry whose type equals interactionType, or null when none
     * matches.
     */
    fun reactionEmojiEnum(): DockEmojiEnum? {
        val list = DockEmojiEnum.entries.filter { it.type == interactionType }
        return if (list.isNotEmpty()) {
            list[0]
        } else null
    }

    /**
     * Resolves the same entry as reactionEmojiEnum and maps it through getEmojiRes; returns 0 when
     * nothing matches.
     */
    fun reactionRes(): Int {
        val list = DockEmojiEnum.entries.filter { it.type == interactionType }
        return if (list.isNotEmpty()) {
            val emojiRes = getEmojiRes(list[0])
            emojiRes
        } else 0
    }

    /**
     * Sum of the five base reaction counts. getEmojiCount uses it only for items that are neither
     * posts nor discussions.
     */
    fun getInteractCount(): Int {
        return likeCount + angryCount + surprisedCount + interestedCount + notInterestedCount
    }

    /**
     * Posts and discussions with missing nested content give 0.
     */
    fun getEmojiCount(): Int {
        return if (objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.getInteractCount() ?: 0
        } else if (objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.interactCount ?: 0
        } else {
            getInteractCount()
        }
    }

    /**
     * Sets interactionType first (0 for -1, else the emoji's type). Then it changes the one count
     * that matches enum, on the nested post or discussion content, or on this object for other
     * items. If nested content cannot be loaded, interactionType still changes but no count does.
     */
    fun reactionCountAdd(add: Int, enum: DockEmojiEnum) {
        // add.toString() == "-1" holds exactly when add is -1, and only that value is guarded. A
        // -1 on a count of 0 leaves it at 0 (likeCount 0 stays 0, while +1 makes it 1). Any other
        // value, negatives included, is added as it is.
        if (add.toString() == "-1") {
            interactionType = 0
        } else {
            interactionType = enum.type
        }
        if (objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.let {
                when(enum) {
                    DockEmojiEnum.THUMBS -> {
                        if (it.likeCount > 0 || add.toString() != "-1") {
                            it.likeCount += add
                        }
                    }
                    DockEmojiEnum.HAPPY -> {
                        if (it.interestedCount > 0 || add.toString() != "-1") {
                            it.interestedCount += add
                        }
                    }
                    DockEmojiEnum.SWEAT -> {
                        if (it.notInterestedCount > 0 || add.toString() != "-1") {
                            it.notInterestedCount += add
                        }
                    }
                    DockEmojiEnum.SURPRISED -> {
                        if (it.surprisedCount > 0 || add.toString() != "-1") {
                            it.surprisedCount += add
                        }
                    }
                    DockEmojiEnum.ANGRY -> {
                        if (it.angryCount > 0 || add.toString() != "-1") {
                            it.angryCount += add
                        }
                    }
                }
            }
        } else if (objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.let {
                when(enum) {
                    DockEmojiEnum.THUMBS -> {
                        if (it.likeCount > 0 || add.toString() != "-1") {
                            it.likeCount += add
                        }
                    }
                    DockEmojiEnum.HAPPY -> {
                        if (it.interestedCount > 0 || add.toString() != "-1") {
                            it.interestedCount += add
                        }
                    }
                    DockEmojiEnum.SWEAT -> {
                        if (it.notInterestedCount > 0 || add.toString() != "-1") {
                            it.notInterestedCount += add
                        }
                    }
                    DockEmojiEnum.SURPRISED -> {
                        if (it.surprisedCount > 0 || add.toString() != "-1") {
                            it.surprisedCount += add
                        }
                    }
                    DockEmojiEnum.ANGRY -> {
                        if (it.angryCount > 0 || add.toString() != "-1") {
                            it.angryCount += add
                        }
                    }
                }
            }
        } else {
            when(enum) {
                DockEmojiEnum.THUMBS -> {
                    if (likeCount > 0 || add.toString() != "-1") {
                        likeCount += add
                    }
                }
                DockEmojiEnum.HAPPY -> {
                    if (interestedCount > 0 || add.toString() != "-1") {
                        interestedCount += add
                    }
                }
                DockEmojiEnum.SWEAT -> {
                    if (notInterestedCount > 0 || add.toString() != "-1") {
                        notInterestedCount += add
                    }
                }
                DockEmojiEnum.SURPRISED -> {
                    if (surprisedCount > 0 || add.toString() != "-1") {
                        surprisedCount += add
                    }
                }
                DockEmojiEnum.ANGRY -> {
                    if (angryCount > 0 || add.toString() != "-1") {
                        angryCount += add
                    }
                }
            }
        }
    }

    /**
     * There is no floor at zero. For posts and discussions whose content cannot be loaded, nothing
     * changes.
     */
    fun commentCountAdd(add: Int) {
        if (objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.let {
                it.commentCount += add
            }
        } else if (objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.let {
                it.commentCount += add
            }
        } else {
            commentCount += add
        }
    }

    /**
     * Posts and discussions without loadable content report 0 rather than the base commentCount.
     */
    fun getShowCommentCount(): Int {
        return if (objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.commentCount ?: 0
        } else if (objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.commentCount ?: 0
        } else {
            commentCount
        }
    }

    fun setShowCommentCount(count: Int) {
        if (objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.let {
                it.commentCount = count
            }
        } else if (objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.let {
                it.commentCount = count
            }
        } else {
            commentCount = count
        }
    }

    fun getReportKeyword(): String {
        return tags
    }

    fun getFormatCollection(): String {
        return collectionCount.formatCount()
    }

    fun getFormatLike(): String {
        return likeCount.formatCount()
    }

    fun getFormatShare(): String {
        return shareCount.formatCount()
    }

    /**
     * Only dayTime is formatted, as yyyy-MM-dd in the zone from DateUtils.getTimeZone; publishTime
     * prints as raw milliseconds.
     */
    fun titleIdString(): String {
        val calendar = Calendar.getInstance(DateUtils.getTimeZone())
        calendar.timeInMillis = dayTime
        val day = DateFormat.format("yyyy-MM-dd", calendar).toString()
        return "News(newsId=$newsId, title='$title' mediaId=${mediaId}, publishTime=${publishTime}, isRead=$isRead, dayTime=$day)"
    }

    fun shortToString(): String {
        return "News(newsId=$newsId, mediaId=$mediaId, publishTime=${publishTime}, isRead=$isRead, loadTime=${loadTime}, title='$title')"
    }

    override fun toString(): String {
        return "News(newsId=$newsId, mediaId=$mediaId, contentLength = ${contentLength}, title='$title', publishTime=${publishTime}, isRead=$isRead, loadTime=${loadTime}') ${shareLikeRead()}"
    }

    fun onlyIdTitle(): String {
        return "\n\tnewsId: $newsId" + "\n\ttitle: $title"
    }

    private fun shareLikeRead(): String {
        return "\nshareCount: $shareCount, likeCount: $likeCount, isLike:$interactionType"
    }

    fun setShowShareCount(count: Int) {
        if (objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.let {
                it.shareCount = count
            }
        } else if (objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.let {
                it.shareCount = count
            }
        } else {
            shareCount = count
        }
    }

    /**
     * Falls back to title when the nested content is missing or its show title is null.
     */
    fun getShowTitle(): String {
        return if (objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.getShowTitle() ?: title
        } else if (objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.showTitle ?: title
        } else {
            title
        }
    }

    fun setShowLikeCount(count: Int) {
        if (objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.let {
                it.likeCount = count
            }
        } else if (objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.let {
                it.likeCount = count
            }
        } else {
            likeCount = count
        }
    }

    /**
     * Reads the cached userContent or electionContent field directly and parses no JSON. It
     * therefore sees the nested id only after getRealPostContent or getRealElectionContent has
     * filled that cache; a null cache keeps the current newsId.
     */
    fun resetNewsId() {
        if (objType == ObjTypeEnum.Post.type) {
            newsId = userContent?.newsId ?: newsId
        } else if (objType == ObjTypeEnum.Discuss.type) {
            newsId = electionContent?.newsId ?: newsId
        }
    }

    /**
     * Missing nested content counts as shareable, and all other object types are shareable.
     */
    fun canShare() = if (objType == ObjTypeEnum.Post.type) {
        getRealPostContent()?.postCanShare() ?: true
    } else if (objType == ObjTypeEnum.Discuss.type) {
        getRealElectionContent()?.electionPostCanShare() ?: true
    } else {
        true
    }

    /**
     * Combines the same twenty fields that equals compares, so the two must change together.
     * newsId is in neither. Because the like, comment and share counts and followed are in both,
     * mutating a News held in a hash-based collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + orgImgUrl.hashCode()
        result = 31 * result + imgUrl.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + linkUrl.hashCode()
        result = 31 * result + author.hashCode()
        result = 31 * result + type
        result = 31 * result + newsType.hashCode()
        result = 31 * result + likeCount
        result = 31 * result + publishTime.hashCode()
        result = 31 * result + voiceId.hashCode()
        result = 31 * result + videoId.hashCode()
        result = 31 * result + mediaId
        result = 31 * result + mediaName.hashCode()
        result = 31 * result + mediaIconUrl.hashCode()
        result = 31 * result + followed
        result = 31 * result + commentCount
        result = 31 * result + contentLength
        result = 31 * result + shareCount
        result = 31 * result + interactionType
        return result
    }

    /**
     * Copies the base reaction, share and read fields from another News and sets each count
     * outright. Unlike updateInteraction, it never touches nested post or discussion content.
     */
    fun updateReactionInfo(postEventNews: News) {
        likeCount = postEventNews.likeCount
        angryCount = postEventNews.angryCount
        interestedCount = postEventNews.interestedCount
        notInterestedCount = postEventNews.notInterestedCount
        surprisedCount = postEventNews.surprisedCount
        interactionType = postEventNews.interactionType
        shareCount = postEventNews.shareCount
        isRead = postEventNews.isRead
    }

    // Counts only grow; like and share counts are taken as they are
    fun updateInteraction(interactionNews: InteractionNews) {
        interactionType = interactionNews.type
        // setShowLikeCount and setShowShareCount route by objType, so for posts and discussions
        // these values land on the nested content. In the branches below, a local angry count of 7
        // with an incoming 5 stays 7, and an incoming 9 makes it 9.
        setShowLikeCount(interactionNews.likeCount)
        setShowShareCount(interactionNews.shareCount)
        if (objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.let {
                if (it.interestedCount < interactionNews.interestedCount) {
                    it.interestedCount = interactionNews.interestedCount
                }
                if (it.notInterestedCount < interactionNews.notInterestedCount) {
                    it.notInterestedCount = interactionNews.notInterestedCount
                }
                if (it.surprisedCount < interactionNews.surprisedCount) {
                    it.surprisedCount = interactionNews.surprisedCount
                }
                if (it.angryCount < interactionNews.angryCount) {
                    it.angryCount = interactionNews.angryCount
                }
                if (it.likeCount < interactionNews.likeCount) {
                    it.likeCount = interactionNews.likeCount
                }
            }
        } else if (objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.let {
                if (it.interestedCount < interactionNews.interestedCount) {
                    it.interestedCount = interactionNews.interestedCount
                }
                if (it.notInterestedCount < interactionNews.notInterestedCount) {
                    it.notInterestedCount = interactionNews.notInterestedCount
                }
                if (it.surprisedCount < interactionNews.surprisedCount) {
                    it.surprisedCount = interactionNews.surprisedCount
                }
                if (it.angryCount < interactionNews.angryCount) {
                    it.angryCount = interactionNews.angryCount
                }
                if (it.likeCount < interactionNews.likeCount) {
                    it.likeCount = interactionNews.likeCount
                }
            }
        } else {
            if (interestedCount < interactionNews.interestedCount) {
                interestedCount = interactionNews.interestedCount
            }
            if (notInterestedCount < interactionNews.notInterestedCount) {
                notInterestedCount = interactionNews.notInterestedCount
            }
            if (surprisedCount < interactionNews.surprisedCount) {
                surprisedCount = interactionNews.surprisedCount
            }
            if (angryCount < interactionNews.angryCount) {
                angryCount = interactionNews.angryCount
            }
            if (likeCount < interactionNews.likeCount) {
                likeCount = interactionNews.likeCount
            }
        }
    }

    /**
     * Two items with different newsId but the same twenty fields compare equal. objType,
     * categoryId and the nested contents are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is News) return false

        if (title != other.title) return false
        if (orgImgUrl != other.orgImgUrl) return false
        if (imgUrl != other.imgUrl) return false
        if (content != other.content) return false
        if (linkUrl != other.linkUrl) return false
        if (author != other.author) return false
        if (type != other.type) return false
        if (newsType != other.newsType) return false
        if (likeCount != other.likeCount) return false
        if (publishTime != other.publishTime) return false
        if (voiceId != other.voiceId) return false
        if (videoId != other.videoId) return false
        if (mediaId != other.mediaId) return false
        if (mediaName != other.mediaName) return false
        if (mediaIconUrl != other.mediaIconUrl) return false
        if (followed != other.followed) return false
        if (commentCount != other.commentCount) return false
        if (contentLength != other.contentLength) return false
        if (shareCount != other.shareCount) return false
        if (interactionType != other.interactionType) return false

        return true
    }

    /**
     * Runs only while imageContents is null or empty, so an item with no images found is scanned
     * again on the next call. Posts take the bigUrl of each image from a fresh parse of
     * userContentJson; other items scan the HTML content. Any Throwable stops the work and keeps
     * whatever imageContents held at that point.
     */
    fun analysisContentImages() {
        if (imageContents.isNullOrEmpty()) {
            imageContents = arrayListOf<String>()
        } else {
            return
        }
        try {
            if (objType == ObjTypeEnum.Post.type) {
                imageContents?.clear()
                getUserContentFromJson()?.imgList?.map {
                    imageContents?.add(it.bigUrl)
                }
            } else {
                var filterContent = content
                try {
                    // Drops the first <img ...> tag together with the whitespace before it, so
                    // that image is not collected. If the regex fails, the unfiltered content is
                    // scanned.
                    filterContent = content.replaceFirst("""\s*<img[^>]*>""".toRegex(), "")
                } catch (e: Throwable) {
                    // keep the unfiltered content
                }
                val list = arrayListOf<String>()
                // Group 3 is the quoted URL in a src or data-src attribute of an img or image tag,
                // collected in order of appearance. Because [^>]+ is greedy, when one tag carries
                // both attributes the later one in the tag is taken. Example: <img
                // src='a.jpg'><image data-src='b.jpg'> yields only b.jpg, since the first tag was
                // removed above.
                val patternSrc = Pattern.compile("""<(img|image)[^>]+(data-src|src)=["']([^"']+)["']""")
                val matcher = patternSrc.matcher(filterContent)
                while (matcher.find()) {
                    matcher.group(3)?.let {
                        list.add(it)
                    }
                }
                imageContents = list
            }
        } catch (e: Throwable) {}

    }

    /**
     * Uses the base commentCount field, not getShowCommentCount, and requires comments to be open.
     */
    fun showCommentPush(): Boolean {
        return commentCount > 0 && !isCommentClosed()
    }

    /**
     * True only when the media name is empty and mediaId is 0.
     */
    fun isShowMediaAvatar() = mediaName.isEmpty() && mediaId == 0

    /**
     * Parses userContentJson only while userContent is null, so a failed or empty parse is retried
     * on each call. A parsed post with an empty author gets "U" plus the masked userId, written
     * into the cached object so that later calls see it.
     */
    fun getRealPostContent(): PostContent? {
        if (userContent == null) {
            userContent = getUserContentFromJson()
            if (userContent?.author.isNullOrEmpty()) {
                userContent?.author = "U${CommentValidator.maskContent(userContent!!.userId.toString())}"
            }
        }

        return userContent
    }

    /**
     * Same lazy parse, retry and author fallback as getRealPostContent, applied to
     * electionContentJson.
     */
    fun getRealElectionContent(): ElectionPostContent? {
        if (electionContent == null) {
            electionContent = getElectionContentFromJson()
            if (electionContent?.author.isNullOrEmpty()) {
                electionContent?.author = "U${CommentValidator.maskContent(electionContent!!.userId.toString())}"
            }
        }

        return electionContent
    }

    /**
     * Any exception from parsing becomes null, which the callers treat as content not yet
     * available.
     */
    private fun getElectionContentFromJson(): ElectionPostContent?
        = try {
        if (electionContentJson.isEmpty()) {
            null
        } else {
            JsonUtil.get().fromJson<ElectionPostContent>(electionContentJson, object : TypeToken<ElectionPostContent>() {}.type)
        }
    } catch (e: Exception) {
        null
    }

    /**
     * Parses anew on every call; empty JSON and parse errors both give null.
     */
    fun getUserContentFromJson(): PostContent?
        = try {
        if (userContentJson.isEmpty()) {
            null
        } else {
            JsonUtil.get().fromJson<PostContent>(userContentJson, object : TypeToken<PostContent>() {}.type)
        }
    } catch (e: Exception) {
        null
    }

    /**
     * Posts and discussions show the nested author, which getRealPostContent and
     * getRealElectionContent fill with a masked id when it is empty. Missing content gives "".
     */
    fun getShowMediaName(): String {
        return (if (objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.author
        } else if (objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.author
        } else {
            mediaName
        }) ?: ""
    }

    /**
     * Same routing as getShowMediaName, applied to the head and icon URLs.
     */
    fun getShowMediaUrl(): String {
        return (if (objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.headUrl
        } else if (objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.headUrl
        } else {
            mediaIconUrl
        }) ?: ""
    }

    fun isMediaNews(): Boolean {
        return isVideoNews() || isVoiceNews()
    }

    fun getNewsMedia(): NewsMediaV2 {
        // homeUrl is also set to mediaIconUrl, so both carry the icon URL.
        return NewsMediaV2(mediaId, mediaName, mediaIconUrl, followed).apply {
            homeUrl = this@News.mediaIconUrl
            mediaType = this@News.mediaType
            area1 = this@News.area1
        }
    }

    fun isReAction() = interactionType > 0

    /**
     * When the user's reaction matches a DockEmojiEnum entry, shows that emoji's count. Otherwise
     * it falls back to the like count of the nested content or of this item.
     */
    fun getShowReactionCount(): Int {
        DockEmojiEnum.entries.firstOrNull { it.type == interactionType }?.let {
            return getShowReactionCountByEnum(it)
        }

        return if (objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.likeCount ?: 0
        } else if (objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.likeCount ?: 0
        } else {
            likeCount
        }
    }

    /**
     * Each branch reads from the nested content for posts and discussions (0 when it is missing)
     * and from this object otherwise. getTop3InteractionEmoji calls it once per emoji.
     */
    fun getShowReactionCountByEnum(enum: DockEmojiEnum): Int {
        return when (enum) {
            DockEmojiEnum.THUMBS -> {
                if (objType == ObjTypeEnum.Post.type) {
                    getRealPostContent()?.likeCount ?: 0
                } else if (objType == ObjTypeEnum.Discuss.type) {
                    getRealElectionContent()?.likeCount ?: 0
                } else {
                    likeCount
                }
            }
            DockEmojiEnum.HAPPY -> {
                if (objType == ObjTypeEnum.Post.type) {
                    getRealPostContent()?.interestedCount ?: 0
                } else if (objType == ObjTypeEnum.Discuss.type) {
                    getRealElectionContent()?.interestedCount ?: 0
                } else {
                    interestedCount
                }
            }
            DockEmojiEnum.SWEAT -> {
                if (objType == ObjTypeEnum.Post.type) {
                    getRealPostContent()?.notInterestedCount ?: 0
                } else if (objType == ObjTypeEnum.Discuss.type) {
                    getRealElectionContent()?.notInterestedCount ?: 0
                } else {
                    notInterestedCount
                }
            }
            DockEmojiEnum.SURPRISED -> {
                if (objType == ObjTypeEnum.Post.type) {
                    getRealPostContent()?.surprisedCount ?: 0
                } else if (objType == ObjTypeEnum.Discuss.type) {
                    getRealElectionContent()?.surprisedCount ?: 0
                } else {
                    surprisedCount
                }
            }
            DockEmojiEnum.ANGRY -> {
                if (objType == ObjTypeEnum.Post.type) {
                    getRealPostContent()?.angryCount ?: 0
                } else if (objType == ObjTypeEnum.Discuss.type) {
                    getRealElectionContent()?.angryCount ?: 0
                } else {
                    angryCount
                }
            }
        }
    }

    fun getTop3InteractionEmoji(): List<DockEmojiEnum> {
        val map = hashMapOf<DockEmojiEnum, Int>()
        map[DockEmojiEnum.THUMBS] = getShowReactionCountByEnum(DockEmojiEnum.THUMBS)
        map[DockEmojiEnum.HAPPY] = getShowReactionCountByEnum(DockEmojiEnum.HAPPY)
        map[DockEmojiEnum.SWEAT] = getShowReactionCountByEnum(DockEmojiEnum.SWEAT)
        map[DockEmojiEnum.SURPRISED] = getShowReactionCountByEnum(DockEmojiEnum.SURPRISED)
        map[DockEmojiEnum.ANGRY] = getShowReactionCountByEnum(DockEmojiEnum.ANGRY)

        // Zero counts are dropped before sorting. Ties keep the HashMap's iteration order, because
        // sortedByDescending is stable. Example: likes 5, angry 5, happy 2 and sweat 1 give likes
        // and angry in that map order, then happy.
        return map.filter { it.value > 0 }.toList().sortedByDescending { it.second }.take(3).map {
            it.first
        }
    }

    /**
     * Returns the show name of the first area whose show name equals cityName or whose id equals
     * cityId. No match, or no areas, gives an empty string.
     */
    fun getDisplayArea(cityId: String, cityName: String): String {
        var area = ""
        val areas = getAreaListFromJson()
        if (!areas.isNullOrEmpty()) {
            areas.forEach {
                if (it.getShowName() == cityName || it.id == cityId) {
                    return it.getShowName()
                }
            }
        }
        return area
    }

    /** Property forms of getRealPostContent() and getRealElectionContent(), as Kotlin callers read them. */
    val realPostContent: PostContent? @JvmName("realPostContentValue") get() = getRealPostContent()
    val realElectionContent: ElectionPostContent? @JvmName("realElectionContentValue") get() = getRealElectionContent()
    val userContentFromJson: PostContent? @JvmName("userContentFromJsonValue") get() = getUserContentFromJson()

    /** Travels in intents and bundles as its JSON form. */
    override fun describeContents(): Int = 0

    /**
     * The parcel carries a single string: the whole object as Gson JSON. createFromParcel must
     * read exactly that one string, so the two sides change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(app.util.GsonProvider.getGson().toJson(this))
    }

    companion object {
        /** The news-id extra of the detail page's intent. */
        const val KEY_NEWS_ID = "intent_key_news_id"

        @JvmField
        val CREATOR = object : Parcelable.Creator<News> {
            override fun createFromParcel(source: Parcel): News =
                app.util.GsonProvider.getGson().fromJson(source.readString(), News::class.java)

            override fun newArray(size: Int): Array<News?> = arrayOfNulls(size)
        }
    }
}

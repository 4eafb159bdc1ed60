package app.dao

import a4.k_2
import android.view.View
import androidx.media3.common.e_2
import c4.b_2
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.model.FcmPush
import events.AppEventBus
import app.viewmodel.SharedViewModels
import utils.EventLogger

// Index 0 loads the pushes for a screen status; otherwise handles the rewards "Go" click.
class FcmPushQueryDispatcher(
    val value: Int,
    val index: Int,
) : (Any?) -> Any? {
    /**
     * Index 0 returns a list of FcmPush. Every other index, negatives included, runs the click
     * branch. There the argument must be a View but is otherwise unused.
     */
    override fun invoke(c: Any?): Any? =
        when (index) {
            // Matches rows whose screen_status equals value, plus rows with screen_status 0,
            // newest timestamp first. For example, value 2 returns rows with status 2 and status 0
            // mixed by time. Status-0 rows match every value.
            0 ->  (c as b_2).B0("SELECT * from fcm_push  where screen_status = ? or screen_status = 0  ORDER BY timestamp DESC").let { statement ->
                try {
                    // The parameter is bound before any row is read. Its position is 1 because the
                    // query has a single placeholder, and value widens to Long with no loss.
                    statement.c(1, value.toLong())
                    // Column positions are resolved by name once, before the row loop. Each row
                    // then reads by position, so the SELECT * column order never matters.
                    val noticeType = k_2.d(statement, "notice_type")
                    val jumpPape = k_2.d(statement, "jump_pape")
                    val newsId = k_2.d(statement, "news_id")
                    val title = k_2.d(statement, "title")
                    val content = k_2.d(statement, "content")
                    val imgUrl = k_2.d(statement, "img_url")
                    val commentCount = k_2.d(statement, "comment_count")
                    val newsType = k_2.d(statement, "news_type")
                    val objType = k_2.d(statement, "obj_type")
                    val pushGroup = k_2.d(statement, "push_group")
                    val pushId = k_2.d(statement, "push_id")
                    val pushConf = k_2.d(statement, "push_conf")
                    val commentatorList = k_2.d(statement, "commentator_list")
                    val hotComment = k_2.d(statement, "hot_comment")
                    val resId = k_2.d(statement, "res_id")
                    val timestamp = k_2.d(statement, "timestamp")
                    val dayTime = k_2.d(statement, "day_time")
                    val newsList = k_2.d(statement, "news_list")
                    val isShortVideo = k_2.d(statement, "is_short_video")
                    val mediaId = k_2.d(statement, "media_id")
                    val fromUserId = k_2.d(statement, "from_user_id")
                    val newsEvent = k_2.d(statement, "news_event")
                    val recommendType = k_2.d(statement, "recommend_type")
                    val stateName = k_2.d(statement, "state_name")
                    val cityName = k_2.d(statement, "city_name")
                    val iso = k_2.d(statement, "iso")
                    val mediaName = k_2.d(statement, "media_name")
                    val likeCount = k_2.d(statement, "like_count")
                    val readCount = k_2.d(statement, "read_count")
                    val userContent = k_2.d(statement, "user_content")
                    val electionContent = k_2.d(statement, "election_content")
                    val crimeMapReport = k_2.d(statement, "crime_map_report")
                    val dataId = k_2.d(statement, "data_id")
                    val approxTraffic = k_2.d(statement, "approx_traffic")
                    val tsfImgUrl = k_2.d(statement, "tsf_img_url")
                    val googleTrendList = k_2.d(statement, "google_trend_list")
                    val nordaTorMsg = k_2.d(statement, "safety_warning_msg")
                    val lotteryList = k_2.d(statement, "lottery_list")
                    val earthquakeInfo = k_2.d(statement, "earthquake_info")
                    val commentUserId = k_2.d(statement, "comment_user_id")
                    val commentUserName = k_2.d(statement, "comment_user_name")
                    val commentContent = k_2.d(statement, "comment_content")
                    val interactiveType = k_2.d(statement, "interactive_type")
                    val commentId = k_2.d(statement, "comment_id")
                    val replyId = k_2.d(statement, "reply_id")
                    val fromUserName = k_2.d(statement, "from_user_name")
                    val fromUserPhoto = k_2.d(statement, "from_user_photo")
                    val blackType = k_2.d(statement, "black_type")
                    val blackEndTime = k_2.d(statement, "black_end_time")
                    val mediaIcon = k_2.d(statement, "media_icon")
                    val mixNewsType = k_2.d(statement, "mix_news_type")
                    val copyrighted = k_2.d(statement, "copyrighted")
                    val referenceIds = k_2.d(statement, "reference_ids")
                    val callFlag = k_2.d(statement, "call_flag")
                    val isCountryMedia = k_2.d(statement, "is_country_media")
                    val maxFlag = k_2.d(statement, "max_flag")
                    val allowClean = k_2.d(statement, "allow_clean")
                    val preData = k_2.d(statement, "pre_data")
                    val nextData = k_2.d(statement, "next_data")
                    val linkUrl = k_2.d(statement, "link_url")
                    val commentClosed = k_2.d(statement, "comment_closed")
                    val aiRewriteFlag = k_2.d(statement, "ai_rewrite_flag")
                    val isFloat = k_2.d(statement, "is_float")
                    val showFloatExpire = k_2.d(statement, "show_float_expire")
                    val categoryId = k_2.d(statement, "category_id")
                    val id = k_2.d(statement, "id")
                    val screenStatus = k_2.d(statement, "screen_status")
                    val showExpire = k_2.d(statement, "show_expire")
                    // If no row matches, the empty list is returned, never null.
                    val _result = ArrayList<FcmPush>()
                    // Each pass builds one FcmPush from the current row, in query order, so the
                    // list keeps the newest-first sort.
                    while (statement.z0()) {
                        val _item: FcmPush
                        // Text columns are taken as nullable Strings. Numeric columns below are
                        // read as non-null Long.
                        val _tmpNoticeType: String?
                        _tmpNoticeType = statement.i0(noticeType)
                        val _tmpJumpPape: String?
                        _tmpJumpPape = statement.i0(jumpPape)
                        val _tmpNewsId: String?
                        _tmpNewsId = statement.i0(newsId)
                        val _tmpTitle: String?
                        _tmpTitle = statement.i0(title)
                        val _tmpContent: String?
                        _tmpContent = statement.i0(content)
                        val _tmpImgUrl: String?
                        _tmpImgUrl = statement.i0(imgUrl)
                        val _tmpCommentCount: Int
                        // Int fields are read as Long and narrowed with toInt, which keeps only
                        // the low 32 bits. For example, 4294967297 becomes 1, and 2147483648
                        // becomes -2147483648.
                        _tmpCommentCount = statement.getLong(commentCount).toInt()
                        val _tmpNewsType: Int
                        _tmpNewsType = statement.getLong(newsType).toInt()
                        val _tmpObjType: String?
                        _tmpObjType = statement.i0(objType)
                        val _tmpPushGroup: String?
                        _tmpPushGroup = statement.i0(pushGroup)
                        val _tmpPushId: String?
                        _tmpPushId = statement.i0(pushId)
                        val _tmpPushConf: String?
                        _tmpPushConf = statement.i0(pushConf)
                        val _tmpCommentatorList: String?
                        _tmpCommentatorList = statement.i0(commentatorList)
                        val _tmpHotComment: String?
                        _tmpHotComment = statement.i0(hotComment)
                        val _tmpResId: String?
                        _tmpResId = statement.i0(resId)
                        val _tmpTimestamp: Long
                        // timestamp, day_time, from_user_id, comment_user_id, comment_id, reply_id
                        // and black_end_time stay Long and are never narrowed.
                        _tmpTimestamp = statement.getLong(timestamp)
                        val _tmpDayTime: Long
                        _tmpDayTime = statement.getLong(dayTime)
                        val _tmpNewsList: String?
                        _tmpNewsList = statement.i0(newsList)
                        val _tmpIsShortVideo: String?
                        _tmpIsShortVideo = statement.i0(isShortVideo)
                        val _tmpMediaId: Int
                        _tmpMediaId = statement.getLong(mediaId).toInt()
                        val _tmpFromUserId: Long
                        _tmpFromUserId = statement.getLong(fromUserId)
                        val _tmpNewsEvent: String?
                        _tmpNewsEvent = statement.i0(newsEvent)
                        val _tmpRecommendType: String?
                        _tmpRecommendType = statement.i0(recommendType)
                        val _tmpStateName: String?
                        _tmpStateName = statement.i0(stateName)
                        val _tmpCityName: String?
                        _tmpCityName = statement.i0(cityName)
                        val _tmpIso: String?
                        _tmpIso = statement.i0(iso)
                        val _tmpMediaName: String?
                        _tmpMediaName = statement.i0(mediaName)
                        // like_count and read_count are read as text, unlike comment_count, which
                        // is an Int.
                        val _tmpLikeCount: String?
                        _tmpLikeCount = statement.i0(likeCount)
                        val _tmpReadCount: String?
                        _tmpReadCount = statement.i0(readCount)
                        val _tmpUserContent: String?
                        _tmpUserContent = statement.i0(userContent)
                        val _tmpElectionContent: String?
                        _tmpElectionContent = statement.i0(electionContent)
                        val _tmpCrimeMapReport: String?
                        _tmpCrimeMapReport = statement.i0(crimeMapReport)
                        val _tmpDataId: String?
                        _tmpDataId = statement.i0(dataId)
                        val _tmpApproxTraffic: String?
                        _tmpApproxTraffic = statement.i0(approxTraffic)
                        val _tmpTsfImgUrl: String?
                        _tmpTsfImgUrl = statement.i0(tsfImgUrl)
                        val _tmpGoogleTrendList: String?
                        _tmpGoogleTrendList = statement.i0(googleTrendList)
                        val _tmpNordaTorMsg: String?
                        _tmpNordaTorMsg = statement.i0(nordaTorMsg)
                        val _tmpLotteryList: String?
                        _tmpLotteryList = statement.i0(lotteryList)
                        val _tmpEarthquakeInfo: String?
                        _tmpEarthquakeInfo = statement.i0(earthquakeInfo)
                        val _tmpCommentUserId: Long
                        _tmpCommentUserId = statement.getLong(commentUserId)
                        val _tmpCommentUserName: String?
                        _tmpCommentUserName = statement.i0(commentUserName)
                        val _tmpCommentContent: String?
                        _tmpCommentContent = statement.i0(commentContent)
                        val _tmpInteractiveType: String?
                        _tmpInteractiveType = statement.i0(interactiveType)
                        val _tmpCommentId: Long
                        _tmpCommentId = statement.getLong(commentId)
                        val _tmpReplyId: Long
                        _tmpReplyId = statement.getLong(replyId)
                        val _tmpFromUserName: String?
                        _tmpFromUserName = statement.i0(fromUserName)
                        val _tmpFromUserPhoto: String?
                        _tmpFromUserPhoto = statement.i0(fromUserPhoto)
                        val _tmpBlackType: Int
                        _tmpBlackType = statement.getLong(blackType).toInt()
                        val _tmpBlackEndTime: Long
                        _tmpBlackEndTime = statement.getLong(blackEndTime)
                        val _tmpMediaIcon: String?
                        _tmpMediaIcon = statement.i0(mediaIcon)
                        val _tmpMixNewsType: String?
                        _tmpMixNewsType = statement.i0(mixNewsType)
                        val _tmpCopyrighted: Int
                        _tmpCopyrighted = statement.getLong(copyrighted).toInt()
                        val _tmpReferenceIds: String?
                        _tmpReferenceIds = statement.i0(referenceIds)
                        val _tmpCallFlag: Int
                        _tmpCallFlag = statement.getLong(callFlag).toInt()
                        val _tmpIsCountryMedia: Int
                        _tmpIsCountryMedia = statement.getLong(isCountryMedia).toInt()
                        val _tmpMaxFlag: Int
                        _tmpMaxFlag = statement.getLong(maxFlag).toInt()
                        val _tmpAllowClean: Int
                        _tmpAllowClean = statement.getLong(allowClean).toInt()
                        val _tmpPreData: Int
                        _tmpPreData = statement.getLong(preData).toInt()
                        val _tmpNextData: Int
                        _tmpNextData = statement.getLong(nextData).toInt()
                        val _tmpLinkUrl: String?
                        _tmpLinkUrl = statement.i0(linkUrl)
                        val _tmpCommentClosed: Int
                        _tmpCommentClosed = statement.getLong(commentClosed).toInt()
                        val _tmpAiRewriteFlag: Int
                        _tmpAiRewriteFlag = statement.getLong(aiRewriteFlag).toInt()
                        val _tmpIsFloat: Int
                        _tmpIsFloat = statement.getLong(isFloat).toInt()
                        val _tmpShowFloatExpire: Int
                        _tmpShowFloatExpire = statement.getLong(showFloatExpire).toInt()
                        val _tmpCategoryId: Int
                        _tmpCategoryId = statement.getLong(categoryId).toInt()
                        // Arguments are positional and must follow FcmPush's parameter order
                        // exactly. Swapping two String? or two Int values still compiles but
                        // stores them in the wrong fields.
                        _item = FcmPush(_tmpNoticeType,_tmpJumpPape,_tmpNewsId,_tmpTitle,_tmpContent,_tmpImgUrl,_tmpCommentCount,_tmpNewsType,_tmpObjType,_tmpPushGroup,_tmpPushId,_tmpPushConf,_tmpCommentatorList,_tmpHotComment,_tmpResId,_tmpTimestamp,_tmpDayTime,_tmpNewsList,_tmpIsShortVideo,_tmpMediaId,_tmpFromUserId,_tmpNewsEvent,_tmpRecommendType,_tmpStateName,_tmpCityName,_tmpIso,_tmpMediaName,_tmpLikeCount,_tmpReadCount,_tmpUserContent,_tmpElectionContent,_tmpCrimeMapReport,_tmpDataId,_tmpApproxTraffic,_tmpTsfImgUrl,_tmpGoogleTrendList,_tmpNordaTorMsg,_tmpLotteryList,_tmpEarthquakeInfo,_tmpCommentUserId,_tmpCommentUserName,_tmpCommentContent,_tmpInteractiveType,_tmpCommentId,_tmpReplyId,_tmpFromUserName,_tmpFromUserPhoto,_tmpBlackType,_tmpBlackEndTime,_tmpMediaIcon,_tmpMixNewsType,_tmpCopyrighted,_tmpReferenceIds,_tmpCallFlag,_tmpIsCountryMedia,_tmpMaxFlag,_tmpAllowClean,_tmpPreData,_tmpNextData,_tmpLinkUrl,_tmpCommentClosed,_tmpAiRewriteFlag,_tmpIsFloat,_tmpShowFloatExpire,_tmpCategoryId)
                        val _tmpId: Long
                        _tmpId = statement.getLong(id)
                        // id, screen_status and show_expire are not constructor arguments. They
                        // are assigned after construction, so their columns are read only here.
                        _item.id = _tmpId
                        _item.screenStatus = statement.getLong(screenStatus).toInt()
                        // show_expire is narrowed to Int like the other flags, with the same
                        // 32-bit wrap.
                        _item.showExpire = statement.getLong(showExpire).toInt()
                        _result.add(_item)
                    }
                    _result
                } finally {
                    // finally closes the statement whether the loop finishes or throws. The list
                    // is already complete when the try returns it, so closing afterwards loses
                    // nothing.
                    statement.close()
                }
            }
            else -> {
                (c as View)
                // value is zero-based and the logged label adds 1. For example, value 0 logs
                // "Read1" and value 2 logs "Read3".
                EventLogger.logEventWithPair("RewardsCenter_Go_Click",
                    "Task","Read${value + 1}")
                val event = SwitchNavBottomEvent(0)
                // If the shared event bus is null, the click is only logged and no
                // SwitchNavBottomEvent is posted.
                val eventBus = SharedViewModels.createViewModel() as AppEventBus?
                if (eventBus != null) {
                    e_2.h(SwitchNavBottomEvent::class.java, "T::class.java.name", eventBus, false, event)
                }
                // The click branch returns Unit whether or not the event was posted.
                Unit
            }
        }
}

/*
 * Builds a two-way callback whose meaning depends on index, with value serving both paths. When
 * index is 0 it takes a SQLiteConnection, binds value as the screen status and runs one prepared
 * SELECT. It resolves every column position by name before reading any row, then turns each row
 * into an FcmPush and returns the list in query order. Any other index treats the argument as a
 * View and uses value as a zero-based task number for an analytics event. It then asks
 * SharedViewModels for a bus and, if one comes back, passes a bottom-navigation event to
 * BusEventPoster.h.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import android.view.View
import androidx.media3.common.BusEventPoster
import androidx.sqlite.SQLiteConnection
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.model.FcmPush
import app.viewmodel.EventBus as AppEventBus
import app.viewmodel.SharedViewModels
import app.util5.UpEventUtils as EventLogger

// Index 0 loads the pushes for a screen status; otherwise handles the rewards "Go" click.
class FcmPushQueryDispatcher(
    val value: Int,
    val index: Int,
) : (Any?) -> Any? {
    /**
     * The argument's type is fixed by index: a SQLiteConnection for 0 and a View otherwise.
     * Passing the other kind fails at the cast with ClassCastException before any work is done.
     */
    override fun invoke(c: Any?): Any? =
        when (index) {
            // Matches rows whose screen_status equals value, plus rows stored with status 0. For
            // example, value 2 returns rows with status 2 or 0, newest timestamp first. The
            // prepared statement is scoped with let so that the finally block below can close it.
            0 ->  (c as SQLiteConnection).prepare("SELECT * from fcm_push  where screen_status = ? or screen_status = 0  ORDER BY timestamp DESC").let { statement ->
                try {
                    // SQLite parameters are 1-based. The Int value is widened to Long for the
                    // single placeholder.
                    statement.bindLong(1, value.toLong())
                    // All column positions are looked up once, before the loop, so that each row
                    // is read by index instead of by name. getColumnIndexOrThrow throws if the
                    // result set lacks a named column, so a renamed column fails here rather than
                    // silently reading the wrong data.
                    val noticeType = getColumnIndexOrThrow(statement, "notice_type")
                    val jumpPape = getColumnIndexOrThrow(statement, "jump_pape")
                    val newsId = getColumnIndexOrThrow(statement, "news_id")
                    val title = getColumnIndexOrThrow(statement, "title")
                    val content = getColumnIndexOrThrow(statement, "content")
                    val imgUrl = getColumnIndexOrThrow(statement, "img_url")
                    val commentCount = getColumnIndexOrThrow(statement, "comment_count")
                    val newsType = getColumnIndexOrThrow(statement, "news_type")
                    val objType = getColumnIndexOrThrow(statement, "obj_type")
                    val pushGroup = getColumnIndexOrThrow(statement, "push_group")
                    val pushId = getColumnIndexOrThrow(statement, "push_id")
                    val pushConf = getColumnIndexOrThrow(statement, "push_conf")
                    val commentatorList = getColumnIndexOrThrow(statement, "commentator_list")
                    val hotComment = getColumnIndexOrThrow(statement, "hot_comment")
                    val resId = getColumnIndexOrThrow(statement, "res_id")
                    val timestamp = getColumnIndexOrThrow(statement, "timestamp")
                    val dayTime = getColumnIndexOrThrow(statement, "day_time")
                    val newsList = getColumnIndexOrThrow(statement, "news_list")
                    val isShortVideo = getColumnIndexOrThrow(statement, "is_short_video")
                    val mediaId = getColumnIndexOrThrow(statement, "media_id")
                    val fromUserId = getColumnIndexOrThrow(statement, "from_user_id")
                    val newsEvent = getColumnIndexOrThrow(statement, "news_event")
                    val recommendType = getColumnIndexOrThrow(statement, "recommend_type")
                    val stateName = getColumnIndexOrThrow(statement, "state_name")
                    val cityName = getColumnIndexOrThrow(statement, "city_name")
                    val iso = getColumnIndexOrThrow(statement, "iso")
                    val mediaName = getColumnIndexOrThrow(statement, "media_name")
                    val likeCount = getColumnIndexOrThrow(statement, "like_count")
                    val readCount = getColumnIndexOrThrow(statement, "read_count")
                    val userContent = getColumnIndexOrThrow(statement, "user_content")
                    val electionContent = getColumnIndexOrThrow(statement, "election_content")
                    val crimeMapReport = getColumnIndexOrThrow(statement, "crime_map_report")
                    val dataId = getColumnIndexOrThrow(statement, "data_id")
                    val approxTraffic = getColumnIndexOrThrow(statement, "approx_traffic")
                    val tsfImgUrl = getColumnIndexOrThrow(statement, "tsf_img_url")
                    val googleTrendList = getColumnIndexOrThrow(statement, "google_trend_list")
                    // This local holds the position of the safety_warning_msg column. Its name
                    // differs from the column, but it is passed to FcmPush in the same slot as
                    // before.
                    val nordaTorMsg = getColumnIndexOrThrow(statement, "safety_warning_msg")
                    val lotteryList = getColumnIndexOrThrow(statement, "lottery_list")
                    val earthquakeInfo = getColumnIndexOrThrow(statement, "earthquake_info")
                    val commentUserId = getColumnIndexOrThrow(statement, "comment_user_id")
                    val commentUserName = getColumnIndexOrThrow(statement, "comment_user_name")
                    val commentContent = getColumnIndexOrThrow(statement, "comment_content")
                    val interactiveType = getColumnIndexOrThrow(statement, "interactive_type")
                    val commentId = getColumnIndexOrThrow(statement, "comment_id")
                    val replyId = getColumnIndexOrThrow(statement, "reply_id")
                    val fromUserName = getColumnIndexOrThrow(statement, "from_user_name")
                    val fromUserPhoto = getColumnIndexOrThrow(statement, "from_user_photo")
                    val blackType = getColumnIndexOrThrow(statement, "black_type")
                    val blackEndTime = getColumnIndexOrThrow(statement, "black_end_time")
                    val mediaIcon = getColumnIndexOrThrow(statement, "media_icon")
                    val mixNewsType = getColumnIndexOrThrow(statement, "mix_news_type")
                    val copyrighted = getColumnIndexOrThrow(statement, "copyrighted")
                    val referenceIds = getColumnIndexOrThrow(statement, "reference_ids")
                    val callFlag = getColumnIndexOrThrow(statement, "call_flag")
                    val isCountryMedia = getColumnIndexOrThrow(statement, "is_country_media")
                    val maxFlag = getColumnIndexOrThrow(statement, "max_flag")
                    val allowClean = getColumnIndexOrThrow(statement, "allow_clean")
                    val preData = getColumnIndexOrThrow(statement, "pre_data")
                    val nextData = getColumnIndexOrThrow(statement, "next_data")
                    val linkUrl = getColumnIndexOrThrow(statement, "link_url")
                    val commentClosed = getColumnIndexOrThrow(statement, "comment_closed")
                    val aiRewriteFlag = getColumnIndexOrThrow(statement, "ai_rewrite_flag")
                    val isFloat = getColumnIndexOrThrow(statement, "is_float")
                    val showFloatExpire = getColumnIndexOrThrow(statement, "show_float_expire")
                    val categoryId = getColumnIndexOrThrow(statement, "category_id")
                    // id, screen_status and show_expire are resolved with the others but are not
                    // constructor arguments. They are assigned to the built object after
                    // construction, below.
                    val id = getColumnIndexOrThrow(statement, "id")
                    val screenStatus = getColumnIndexOrThrow(statement, "screen_status")
                    val showExpire = getColumnIndexOrThrow(statement, "show_expire")
                    // The list stays empty when no row matches, so callers get an empty list
                    // rather than null.
                    val _result = ArrayList<FcmPush>()
                    // step() moves to the next row and returns false once the rows run out. The
                    // loop therefore reads every matching row exactly once.
                    while (statement.step()) {
                        val _item: FcmPush
                        // Text columns are read with getText into String? locals. The declared
                        // type of each local must match the type of its FcmPush constructor
                        // parameter.
                        val _tmpNoticeType: String?
                        _tmpNoticeType = statement.getText(noticeType)
                        val _tmpJumpPape: String?
                        _tmpJumpPape = statement.getText(jumpPape)
                        val _tmpNewsId: String?
                        _tmpNewsId = statement.getText(newsId)
                        val _tmpTitle: String?
                        _tmpTitle = statement.getText(title)
                        val _tmpContent: String?
                        _tmpContent = statement.getText(content)
                        val _tmpImgUrl: String?
                        _tmpImgUrl = statement.getText(imgUrl)
                        val _tmpCommentCount: Int
                        // Integer columns that the model keeps as Int are read as Long and
                        // narrowed with toInt(). This keeps only the low 32 bits, so a stored
                        // 4294967297 would arrive as 1.
                        _tmpCommentCount = statement.getLong(commentCount).toInt()
                        val _tmpNewsType: Int
                        _tmpNewsType = statement.getLong(newsType).toInt()
                        val _tmpObjType: String?
                        _tmpObjType = statement.getText(objType)
                        val _tmpPushGroup: String?
                        _tmpPushGroup = statement.getText(pushGroup)
                        val _tmpPushId: String?
                        _tmpPushId = statement.getText(pushId)
                        val _tmpPushConf: String?
                        _tmpPushConf = statement.getText(pushConf)
                        val _tmpCommentatorList: String?
                        _tmpCommentatorList = statement.getText(commentatorList)
                        val _tmpHotComment: String?
                        _tmpHotComment = statement.getText(hotComment)
                        val _tmpResId: String?
                        _tmpResId = statement.getText(resId)
                        val _tmpTimestamp: Long
                        // timestamp and day_time stay Long, so they are not narrowed and keep
                        // their full range.
                        _tmpTimestamp = statement.getLong(timestamp)
                        val _tmpDayTime: Long
                        _tmpDayTime = statement.getLong(dayTime)
                        val _tmpNewsList: String?
                        _tmpNewsList = statement.getText(newsList)
                        val _tmpIsShortVideo: String?
                        _tmpIsShortVideo = statement.getText(isShortVideo)
                        val _tmpMediaId: Int
                        _tmpMediaId = statement.getLong(mediaId).toInt()
                        val _tmpFromUserId: Long
                        // from_user_id is kept as a full Long, unlike media_id just above, which
                        // is narrowed to Int.
                        _tmpFromUserId = statement.getLong(fromUserId)
                        val _tmpNewsEvent: String?
                        _tmpNewsEvent = statement.getText(newsEvent)
                        val _tmpRecommendType: String?
                        _tmpRecommendType = statement.getText(recommendType)
                        val _tmpStateName: String?
                        _tmpStateName = statement.getText(stateName)
                        val _tmpCityName: String?
                        _tmpCityName = statement.getText(cityName)
                        val _tmpIso: String?
                        _tmpIso = statement.getText(iso)
                        val _tmpMediaName: String?
                        _tmpMediaName = statement.getText(mediaName)
                        // like_count and read_count are read as text, not numbers, so any
                        // formatting stored in the column reaches FcmPush unchanged.
                        val _tmpLikeCount: String?
                        _tmpLikeCount = statement.getText(likeCount)
                        val _tmpReadCount: String?
                        _tmpReadCount = statement.getText(readCount)
                        val _tmpUserContent: String?
                        _tmpUserContent = statement.getText(userContent)
                        val _tmpElectionContent: String?
                        _tmpElectionContent = statement.getText(electionContent)
                        val _tmpCrimeMapReport: String?
                        _tmpCrimeMapReport = statement.getText(crimeMapReport)
                        val _tmpDataId: String?
                        _tmpDataId = statement.getText(dataId)
                        val _tmpApproxTraffic: String?
                        _tmpApproxTraffic = statement.getText(approxTraffic)
                        val _tmpTsfImgUrl: String?
                        _tmpTsfImgUrl = statement.getText(tsfImgUrl)
                        val _tmpGoogleTrendList: String?
                        _tmpGoogleTrendList = statement.getText(googleTrendList)
                        val _tmpNordaTorMsg: String?
                        _tmpNordaTorMsg = statement.getText(nordaTorMsg)
                        val _tmpLotteryList: String?
                        _tmpLotteryList = statement.getText(lotteryList)
                        val _tmpEarthquakeInfo: String?
                        _tmpEarthquakeInfo = statement.getText(earthquakeInfo)
                        val _tmpCommentUserId: Long
                        // comment_user_id, comment_id and reply_id are read as Long without
                        // narrowing.
                        _tmpCommentUserId = statement.getLong(commentUserId)
                        val _tmpCommentUserName: String?
                        _tmpCommentUserName = statement.getText(commentUserName)
                        val _tmpCommentContent: String?
                        _tmpCommentContent = statement.getText(commentContent)
                        val _tmpInteractiveType: String?
                        _tmpInteractiveType = statement.getText(interactiveType)
                        val _tmpCommentId: Long
                        _tmpCommentId = statement.getLong(commentId)
                        val _tmpReplyId: Long
                        _tmpReplyId = statement.getLong(replyId)
                        val _tmpFromUserName: String?
                        _tmpFromUserName = statement.getText(fromUserName)
                        val _tmpFromUserPhoto: String?
                        _tmpFromUserPhoto = statement.getText(fromUserPhoto)
                        val _tmpBlackType: Int
                        // black_type is narrowed to Int while black_end_time, read next, stays
                        // Long.
                        _tmpBlackType = statement.getLong(blackType).toInt()
                        val _tmpBlackEndTime: Long
                        _tmpBlackEndTime = statement.getLong(blackEndTime)
                        val _tmpMediaIcon: String?
                        _tmpMediaIcon = statement.getText(mediaIcon)
                        val _tmpMixNewsType: String?
                        _tmpMixNewsType = statement.getText(mixNewsType)
                        val _tmpCopyrighted: Int
                        _tmpCopyrighted = statement.getLong(copyrighted).toInt()
                        val _tmpReferenceIds: String?
                        _tmpReferenceIds = statement.getText(referenceIds)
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
                        _tmpLinkUrl = statement.getText(linkUrl)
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
                        // Arguments are positional and must follow FcmPush's constructor order
                        // exactly. Adding or moving a column means updating the index lookup, the
                        // local and this slot together. Two adjacent String? or Int slots swapped
                        // would still compile but would put data in the wrong field.
                        _item = FcmPush(_tmpNoticeType,_tmpJumpPape,_tmpNewsId,_tmpTitle,_tmpContent,_tmpImgUrl,_tmpCommentCount,_tmpNewsType,_tmpObjType,_tmpPushGroup,_tmpPushId,_tmpPushConf,_tmpCommentatorList,_tmpHotComment,_tmpResId,_tmpTimestamp,_tmpDayTime,_tmpNewsList,_tmpIsShortVideo,_tmpMediaId,_tmpFromUserId,_tmpNewsEvent,_tmpRecommendType,_tmpStateName,_tmpCityName,_tmpIso,_tmpMediaName,_tmpLikeCount,_tmpReadCount,_tmpUserContent,_tmpElectionContent,_tmpCrimeMapReport,_tmpDataId,_tmpApproxTraffic,_tmpTsfImgUrl,_tmpGoogleTrendList,_tmpNordaTorMsg,_tmpLotteryList,_tmpEarthquakeInfo,_tmpCommentUserId,_tmpCommentUserName,_tmpCommentContent,_tmpInteractiveType,_tmpCommentId,_tmpReplyId,_tmpFromUserName,_tmpFromUserPhoto,_tmpBlackType,_tmpBlackEndTime,_tmpMediaIcon,_tmpMixNewsType,_tmpCopyrighted,_tmpReferenceIds,_tmpCallFlag,_tmpIsCountryMedia,_tmpMaxFlag,_tmpAllowClean,_tmpPreData,_tmpNextData,_tmpLinkUrl,_tmpCommentClosed,_tmpAiRewriteFlag,_tmpIsFloat,_tmpShowFloatExpire,_tmpCategoryId)
                        val _tmpId: Long
                        _tmpId = statement.getLong(id)
                        // id is set through the property after construction because this
                        // constructor call does not take it.
                        _item.id = _tmpId
                        // screenStatus is narrowed to Int the same way as the other integer
                        // columns.
                        _item.screenStatus = statement.getLong(screenStatus).toInt()
                        _item.showExpire = statement.getLong(showExpire).toInt()
                        // Rows are appended in cursor order, so the list keeps the newest-first
                        // order of ORDER BY.
                        _result.add(_item)
                    }
                    // _result is the value of the try block, so it becomes the value of let and of
                    // this when branch.
                    _result
                } finally {
                    // Closing in finally releases the statement even when a column lookup or a row
                    // read throws partway through.
                    statement.close()
                }
            }
            else -> {
                (c as View)
                // value is zero-based here, so value 0 logs task "Read1" and value 4 logs "Read5".
                EventLogger.logEventWithPair("RewardsCenter_Go_Click",
                    "Task","Read${value + 1}")
                // The event always carries tab 0, whatever value is.
                val event = SwitchNavBottomEvent(0)
                // When createViewModel returns null, nothing is posted; the event is still logged
                // above.
                val eventBus = SharedViewModels.createViewModel()
                if (eventBus != null) {
                    // The event class, the string literal, the bus instance, false and the event
                    // object are passed together to BusEventPoster.h.
                    BusEventPoster.h(SwitchNavBottomEvent::class.java, "T::class.java.name", eventBus, false, event)
                }
                // The click branch returns Unit, so callers of the shared (Any?) -> Any? signature
                // get a non-null result.
                Unit
            }
        }
}

/*
 * Packs many unrelated callbacks into one Function1. The branch chosen at construction selects the
 * action, arg1 and arg2 carry its captured values, and the invoke argument supplies runtime input
 * such as a SQLite connection, a clicked View, a News, a URL or a NewsApi. Each branch casts its
 * values to fixed types, so mismatched arguments fail with ClassCastException only when invoked.
 * Branches 0 and 1 read FcmPush rows from or insert a ResidentPush into a connection; the rest
 * drive UI actions, analytics, event posts and network requests. Branches 0, 3, 6 and 12 return
 * their last call's result; the others return Unit.
 */
package app.dao

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.chat.NewsApi
import app.home.NewsViewModel
import app.loadmore.ClickEventType
import app.news.adapter.CategoryPreferenceAdapter
import app.news.detail2.NewsMediaViewHolder
import app.news.detail2.ReactionViewHolder
import news.holder.ClickableItemHolder
import news.holder.ShortsItemHolder
import app.share.ShareCard
import app.util5.AppScopes
import app.util5.UpEventUtils
import app.util5.showToastRes
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.FinishAcEvent
import com.telrenia.android.localnews.core.eventbus.OpenMainVideoEvent
import com.telrenia.android.localnews.core.eventbus.RefreshWeatherUnitEvent
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.ResidentPush
import com.telrenia.android.localnews.model.election.ElectionMenu
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.ui.dialog.CommonTitleBtnDialog
import com.telrenia.android.localnews.ui.dialog.FutureWeatherDialog
import com.telrenia.android.localnews.ui.dialog.FutureWeatherDialog.Companion.bindWeatherInfo
import com.telrenia.android.localnews.ui.home.video.HomeVideoFragment
import app.callbacks.FullContentNewsContinuation
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.ui.relate.RelateNewsActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import share.ShareHelper
import share.ShareItem

class UiActionHandler(val branch: Int, val arg1: Any?, val arg2: Any?) : Function1<Any?, Any?> {


    /**
     * Shortcut for the dialog-result action: it stores the request key as arg1 and the dialog as
     * arg2, the order in which branch 3 casts them.
     */
    constructor(dialog: CommonTitleBtnDialog, requestKey: String) : this(3, requestKey, dialog)

    override fun invoke(it: Any?): Any? =
        when (branch) {
            0 -> {
                // Branch 0 reads FcmPush rows: arg1 is the SQL, arg2 holds the values for its
                // placeholders, and the invoke argument is the connection.
                val sql = arg1 as String
                val idList = arg2 as ArrayList<String>

                val st = (it as SQLiteConnection).prepare(sql)
                try {
                    // SQLite parameters are numbered from 1, so ids bind in list order; for ["a",
                    // "b"], "a" goes to 1 and "b" to 2, and an empty list binds nothing.
                    var index = 1
                    idList.forEach {
                        st.bindText(index, it)
                        index++
                    }

                    // Every column position is looked up once by name before stepping; a column
                    // missing from the result makes getColumnIndexOrThrow throw, and the finally
                    // still closes the statement.
                    val noticeTypeIndex = getColumnIndexOrThrow(st, "notice_type")
                    val jumpPapeIndex = getColumnIndexOrThrow(st, "jump_pape")
                    val newsIdIndex = getColumnIndexOrThrow(st, "news_id")
                    val titleIndex = getColumnIndexOrThrow(st, "title")
                    val contentIndex = getColumnIndexOrThrow(st, "content")
                    val imgUrlIndex = getColumnIndexOrThrow(st, "img_url")
                    val commentCountIndex = getColumnIndexOrThrow(st, "comment_count")
                    val newsTypeIndex = getColumnIndexOrThrow(st, "news_type")
                    val objTypeIndex = getColumnIndexOrThrow(st, "obj_type")
                    val pushGroupIndex = getColumnIndexOrThrow(st, "push_group")
                    val pushIdIndex = getColumnIndexOrThrow(st, "push_id")
                    val pushConfIndex = getColumnIndexOrThrow(st, "push_conf")
                    val commentatorListIndex = getColumnIndexOrThrow(st, "commentator_list")
                    val hotCommentIndex = getColumnIndexOrThrow(st, "hot_comment")
                    val resIdIndex = getColumnIndexOrThrow(st, "res_id")
                    val timestampIndex = getColumnIndexOrThrow(st, "timestamp")
                    val dayTimeIndex = getColumnIndexOrThrow(st, "day_time")
                    val newsListIndex = getColumnIndexOrThrow(st, "news_list")
                    val isShortVideoIndex = getColumnIndexOrThrow(st, "is_short_video")
                    val mediaIdIndex = getColumnIndexOrThrow(st, "media_id")
                    val fromUserIdIndex = getColumnIndexOrThrow(st, "from_user_id")
                    val newsEventIndex = getColumnIndexOrThrow(st, "news_event")
                    val recommendTypeIndex = getColumnIndexOrThrow(st, "recommend_type")
                    val stateNameIndex = getColumnIndexOrThrow(st, "state_name")
                    val cityNameIndex = getColumnIndexOrThrow(st, "city_name")
                    val isoIndex = getColumnIndexOrThrow(st, "iso")
                    val mediaNameIndex = getColumnIndexOrThrow(st, "media_name")
                    val likeCountIndex = getColumnIndexOrThrow(st, "like_count")
                    val readCountIndex = getColumnIndexOrThrow(st, "read_count")
                    val userContentIndex = getColumnIndexOrThrow(st, "user_content")
                    val electionContentIndex = getColumnIndexOrThrow(st, "election_content")
                    val crimeMapReportIndex = getColumnIndexOrThrow(st, "crime_map_report")
                    val dataIdIndex = getColumnIndexOrThrow(st, "data_id")
                    val approxTrafficIndex = getColumnIndexOrThrow(st, "approx_traffic")
                    val tsfImgUrlIndex = getColumnIndexOrThrow(st, "tsf_img_url")
                    val googleTrendListIndex = getColumnIndexOrThrow(st, "google_trend_list")
                    val nordaTorMsgIndex = getColumnIndexOrThrow(st, "safety_warning_msg")
                    val lotteryListIndex = getColumnIndexOrThrow(st, "lottery_list")
                    val earthquakeInfoIndex = getColumnIndexOrThrow(st, "earthquake_info")
                    val commentUserIdIndex = getColumnIndexOrThrow(st, "comment_user_id")
                    val commentUserNameIndex = getColumnIndexOrThrow(st, "comment_user_name")
                    val commentContentIndex = getColumnIndexOrThrow(st, "comment_content")
                    val interactiveTypeIndex = getColumnIndexOrThrow(st, "interactive_type")
                    val commentIdIndex = getColumnIndexOrThrow(st, "comment_id")
                    val replyIdIndex = getColumnIndexOrThrow(st, "reply_id")
                    val fromUserNameIndex = getColumnIndexOrThrow(st, "from_user_name")
                    val fromUserPhotoIndex = getColumnIndexOrThrow(st, "from_user_photo")
                    val blackTypeIndex = getColumnIndexOrThrow(st, "black_type")
                    val blackEndTimeIndex = getColumnIndexOrThrow(st, "black_end_time")
                    val mediaIconIndex = getColumnIndexOrThrow(st, "media_icon")
                    val mixNewsTypeIndex = getColumnIndexOrThrow(st, "mix_news_type")
                    val copyrightedIndex = getColumnIndexOrThrow(st, "copyrighted")
                    val referenceIdsIndex = getColumnIndexOrThrow(st, "reference_ids")
                    val callFlagIndex = getColumnIndexOrThrow(st, "call_flag")
                    val isCountryMediaIndex = getColumnIndexOrThrow(st, "is_country_media")
                    val maxFlagIndex = getColumnIndexOrThrow(st, "max_flag")
                    val allowCleanIndex = getColumnIndexOrThrow(st, "allow_clean")
                    val preDataIndex = getColumnIndexOrThrow(st, "pre_data")
                    val nextDataIndex = getColumnIndexOrThrow(st, "next_data")
                    val linkUrlIndex = getColumnIndexOrThrow(st, "link_url")
                    val commentClosedIndex = getColumnIndexOrThrow(st, "comment_closed")
                    val aiRewriteFlagIndex = getColumnIndexOrThrow(st, "ai_rewrite_flag")
                    val isFloatIndex = getColumnIndexOrThrow(st, "is_float")
                    val showFloatExpireIndex = getColumnIndexOrThrow(st, "show_float_expire")
                    val categoryIdIndex = getColumnIndexOrThrow(st, "category_id")
                    val idIndex = getColumnIndexOrThrow(st, "id")
                    val screenStatusIndex = getColumnIndexOrThrow(st, "screen_status")
                    val showExpireIndex = getColumnIndexOrThrow(st, "show_expire")

                    val items = mutableListOf<FcmPush>()
                    while (st.step()) {
                        // Each row builds one FcmPush positionally, so the argument order here
                        // must match the constructor's; integer columns are read as Long and
                        // narrowed with toInt where the field is an Int.
                        val item = FcmPush(
                            st.getText(noticeTypeIndex),
                            st.getText(jumpPapeIndex),
                            st.getText(newsIdIndex),
                            st.getText(titleIndex),
                            st.getText(contentIndex),
                            st.getText(imgUrlIndex),
                            st.getLong(commentCountIndex).toInt(),
                            st.getLong(newsTypeIndex).toInt(),
                            st.getText(objTypeIndex),
                            st.getText(pushGroupIndex),
                            st.getText(pushIdIndex),
                            st.getText(pushConfIndex),
                            st.getText(commentatorListIndex),
                            st.getText(hotCommentIndex),
                            st.getText(resIdIndex),
                            st.getLong(timestampIndex),
                            st.getLong(dayTimeIndex),
                            st.getText(newsListIndex),
                            st.getText(isShortVideoIndex),
                            st.getLong(mediaIdIndex).toInt(),
                            st.getLong(fromUserIdIndex),
                            st.getText(newsEventIndex),
                            st.getText(recommendTypeIndex),
                            st.getText(stateNameIndex),
                            st.getText(cityNameIndex),
                            st.getText(isoIndex),
                            st.getText(mediaNameIndex),
                            st.getText(likeCountIndex),
                            st.getText(readCountIndex),
                            st.getText(userContentIndex),
                            st.getText(electionContentIndex),
                            st.getText(crimeMapReportIndex),
                            st.getText(dataIdIndex),
                            st.getText(approxTrafficIndex),
                            st.getText(tsfImgUrlIndex),
                            st.getText(googleTrendListIndex),
                            st.getText(nordaTorMsgIndex),
                            st.getText(lotteryListIndex),
                            st.getText(earthquakeInfoIndex),
                            st.getLong(commentUserIdIndex),
                            st.getText(commentUserNameIndex),
                            st.getText(commentContentIndex),
                            st.getText(interactiveTypeIndex),
                            st.getLong(commentIdIndex),
                            st.getLong(replyIdIndex),
                            st.getText(fromUserNameIndex),
                            st.getText(fromUserPhotoIndex),
                            st.getLong(blackTypeIndex).toInt(),
                            st.getLong(blackEndTimeIndex),
                            st.getText(mediaIconIndex),
                            st.getText(mixNewsTypeIndex),
                            st.getLong(copyrightedIndex).toInt(),
                            st.getText(referenceIdsIndex),
                            st.getLong(callFlagIndex).toInt(),
                            st.getLong(isCountryMediaIndex).toInt(),
                            st.getLong(maxFlagIndex).toInt(),
                            st.getLong(allowCleanIndex).toInt(),
                            st.getLong(preDataIndex).toInt(),
                            st.getLong(nextDataIndex).toInt(),
                            st.getText(linkUrlIndex),
                            st.getLong(commentClosedIndex).toInt(),
                            st.getLong(aiRewriteFlagIndex).toInt(),
                            st.getLong(isFloatIndex).toInt(),
                            st.getLong(showFloatExpireIndex).toInt(),
                            st.getLong(categoryIdIndex).toInt(),
                        )
                        // id, screenStatus and showExpire are not constructor arguments, so they
                        // are assigned after construction for each row.
                        item.id = st.getLong(idIndex)
                        item.screenStatus = st.getLong(screenStatusIndex).toInt()
                        item.showExpire = st.getLong(showExpireIndex).toInt()
                        items.add(item)
                    }
                    // A query that matches no rows yields an empty list, not null.
                    items
                } finally {
                    st.close()
                }
            }
            1 -> {
                // Branch 1 inserts the ResidentPush in arg2 through the insert adapter of the DAO
                // in arg1, on the connection passed to invoke.
                val sql = arg1 as ResidentPushDaoImpl
                val entity = arg2 as ResidentPush
                sql.insertAdapter.insert(it as SQLiteConnection, entity)
                Unit
            }
            2 -> {
                arg1 as UserReactionAndPostFragment
                // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when
                // that lifecycle is destroyed; FullContentNewsContinuation receives the fragment,
                // the callback from arg2 and the News passed to invoke.
                arg1.lifecycleScope.launch(
                    block = FullContentNewsContinuation(
                        arg1,
                        arg2 as (Int, News?) -> Unit,
                        it as News
                    )
                )
                Unit
            }
            3 -> {
                arg2 as CommonTitleBtnDialog
                // Branch 3 reports result 0 under the request key, so a listener registered for
                // that key receives a Bundle whose "result" is 0.
                arg2.setFragmentResult(arg1 as String, Bundle().apply {
                    putInt("result", 0)
                })
                // The dismiss listener is cleared before dismissing, so this dismissal does not
                // reach it; dismissAllowingStateLoss also works after the host's state has been
                // saved.
                arg2.onDismissListener = null
                arg2.dismissAllowingStateLoss()
            }
            4 -> {
                (it as Int).run {
                    arg1 as FutureWeatherDialog
                    arg1.bindWeatherInfo(arg2 as WeatherInfo)

                    // After the dialog is bound to the new weather info, a RefreshWeatherUnitEvent
                    // is posted; when createViewModel returns null, no event is sent.
                    SharedViewModels.createViewModel()?.postEvent(
                        false, RefreshWeatherUnitEvent::class.java.name, RefreshWeatherUnitEvent()
                    )
                }
                Unit
            }
            5 -> {
                // The click is logged before the related-news screen is started for the news id,
                // using the TextView's context to start it.
                UpEventUtils.logSimpleEvent("NewsList_RelatedNews_Click")
                RelateNewsActivity.Launcher.start(
                    (arg1 as TextView).context, (arg2 as News).newsId
                )
                Unit
            }
            6 -> {
                arg1 as ClickableItemHolder
                // Branch 6 forwards the clicked View and the ElectionMenu to the holder's listener
                // and returns whatever that listener returns.
                arg1.onClickListener(
                    it as View,
                    arg2 as ElectionMenu,
                    ClickEventType.CLICK_AMERICAN_ELECTION
                )
            }
            7 -> {
                val from = (arg1 as ShortsItemHolder).from
                // The holder's source selects both the analytics event and the module type:
                // "Local" logs Local_Video_Click and gives "local", "NewsDetail" gives "Detail",
                // and any unlisted value gives "foryou" without logging an event.
                val baseType = when (from) {
                    "ForYou" -> {
                        UpEventUtils.logSimpleEvent("Foryou_Video_Click")
                        "foryou";
                    }
                    "Local" -> {
                        UpEventUtils.logSimpleEvent("Local_Video_Click")
                        "local";
                    }
                    "NewsDetail" -> {
                        UpEventUtils.logSimpleEvent("NewsDetail_Video_Click")
                        "Detail"
                    }
                    else -> "foryou"
                }
                // The recommend event carries the chosen base type, together with "video" and
                // "click", for the News in arg2.
                RecommendModuleActionEvent.onEvent(
                    baseType,
                    "video",
                    "click",
                    arg2 as News
                )
                // FinishAcEvent is posted before OpenMainVideoEvent, and each post is skipped
                // whenever createViewModel returns null.
                SharedViewModels.createViewModel()?.postEvent(
                    false, FinishAcEvent::class.java.name, FinishAcEvent()
                )
                val news = arg2 as News
                val openMainVideoEvent = OpenMainVideoEvent(news.newsId)
                SharedViewModels.createViewModel()?.postEvent(
                    true,
                    OpenMainVideoEvent::class.java.name,
                    openMainVideoEvent
                )
                Unit
            }
            8 -> {
                arg1 as News
                arg2 as NewsMediaViewHolder

                // Only non-video news, or news whose videoId starts with "youtube" in any letter
                // case such as "YouTube123", go on to the big-image click; other video news do
                // nothing here.
                if (!arg1.isVideoNews() || arg1.videoId.startsWith("youtube", ignoreCase = true)) {
                    (arg2.binding.coverImage.drawable as? LayerDrawable)?.let { layerDrawable ->
                        for (i in 0 until layerDrawable.numberOfLayers) {
                            val layer = layerDrawable.getDrawable(i)
                            if (layer is BitmapDrawable) {
                                // Every bitmap layer is cached under the same "_0" key
                                val cacheKey = "${arg2.context}_0"
                                ImageViewerActivity.ImageViewerHelper.putCache(
                                    cacheKey,
                                    layer.bitmap
                                )
                            }
                        }
                    }
                    // Caching happens before the listener is invoked, so any cached bitmaps are
                    // already stored when it runs.
                    arg2.onClickLister.invoke(
                        it as View,
                        arg1,
                        ClickEventType.DETAIL_CLICK_VIEW_BIG_IMAGE
                    )
                }
                Unit
            }
            9 -> {
                arg1 as News
                arg2 as ReactionViewHolder
                // The animation is skipped only when the news already has a reaction and that
                // reaction is SURPRISED; onReactionClick runs in every case.
                if (arg1.interactionType != DockEmojiEnum.SURPRISED.type || !arg1.isReAction()) {
                    ReactionViewHolder.playLikeAnimation(
                        arg2.binding.ivSurprise,
                        arg2.binding.labelSurprise
                    )
                }
                arg2.onReactionClick(DockEmojiEnum.SURPRISED, arg1)
                Unit
            }
            10 -> {
                arg1 as NewsViewModel
                // TextUtils.isEmpty treats both null and "" as empty, so a missing city name takes
                // the no-network path.
                if (TextUtils.isEmpty(arg1.cityName)) {
                    arg1.let {
                        val noNetLiveData = arg2 as NewsLiveData
                        noNetLiveData.noNetWork = true
                        noNetLiveData.notifyNoNetwork = true
                        // The local update runs on Dispatchers.IO with AppScopes.handler added to
                        // the coroutine context, inside viewModelScope, so it is cancelled along
                        // with the view model.
                        it.viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
                            app.home.TopicNewsLocalUpdate(it, noNetLiveData).run()
                        }
                    }
                } else {
                    // With a city known, the NewsLiveData from arg2 gets an empty news list and is
                    // posted; postValue may be called from any thread.
                    arg1.isFirstTopicLoad = true
                    val helpData = arg2 as NewsLiveData
                    helpData.news = arrayListOf()
                    arg1.discoverLiveData.postValue(helpData)
                }
                Unit
            }
            11 -> {
                // Branch 11 shares the URL passed to invoke as plain text through a chooser titled
                // with the app name.
                val url = it as String
                arg1 as ShareAppActivity
                // The description is built outside the try, so a failure there propagates instead
                // of showing the toast.
                val equalDescription = (arg2 as ShareCard).shareDescription(
                    context = arg1,
                    shareItem = ShareItem.ITEM_MORE
                )
                try {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        ShareHelper.buildShareText(arg1, equalDescription, url)
                    )
                    arg1.startActivity(
                        Intent.createChooser(
                            intent,
                            arg1.getString(R.string.App_Share, arg1.getString(R.string.App_Name))
                        )
                    )
                } catch (e: Throwable) {
                    // Any Throwable from building or starting the intent is printed and reported
                    // to the user with a toast.
                    e.printStackTrace()
                    showToastRes(R.string.App_Share_install)
                }
                Unit
            }
            12 -> {
                // Branch 12 builds the feed request map from the token in arg1 and returns the
                // result of the NewsApi call.
                val map: MutableMap<String, Any> = HashMap()
                map["token"] = arg1 as String

                // refresh_mode is 0 when the fragment's eventSource is null or empty and 1
                // otherwise; for example, "push" gives 1.
                map["refresh_mode"] =
                    if (TextUtils.isEmpty((arg2 as HomeVideoFragment).eventSource)) 0 else 1

                (it as NewsApi).getFeedlist(map as HashMap<String, Any>)
            }
            else -> {
                // A category with id 0 is never unselected; any other id is passed to the
                // adapter's unSelectListener.
                if ((arg1 as NewsCategory).id != 0) {
                    arg2 as CategoryPreferenceAdapter
                    arg2.unSelectListener(arg1)
                }
                Unit
            }
        }
}

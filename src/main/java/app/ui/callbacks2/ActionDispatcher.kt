/*
 * Routes many unrelated UI and event callbacks through one Function1, with the behavior picked by
 * the integer kind given at construction. Each branch casts target to the receiver it expects and
 * arg to the event, view or value it handles. A kind paired with the wrong target or argument type
 * therefore throws ClassCastException when it is called. Most branches act through side effects
 * and return Unit, while kinds 5, 10 and 15 return a Boolean, the city report query result and a
 * nullable news id. Any kind outside 0 to 18 falls to the text expand toggle.
 */
package app.ui.callbacks2

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import actions.ClickHandler
import app.chat.NewsApi
import ui.binding.NewsListBinding
import app.loadmore.BaseActivity
import app.location.CityLocator
import app.news.adapter.VideoPagerAdapter
import notice.NoticeManager
import app.ui.callbacks.ViewActionRunnable
import app.util5.PrefsUtils
import app.util5.UpEventUtils
import app.util5.dpToPx
import app.util5.hideKeyboard
import app.util5.isRapidRepeatClick
import app.util5.setDebouncedClickListener
import app.viewmodel.EventBus as EventBusViewModel
import app.viewmodel.SharedViewModels
import app.widget2.SeekBarMode
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.ManageCityTabSwitchEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.ui.ad.NewsBannerAdContainer
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.home.ko.CardNewsFragment
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsFragment
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.settings.LocalFollowCitySettingsActivity
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.telrenia.android.localnews.ui.tts.TTSFullPlayerDialog
import kotlinx.coroutines.launch

/**
 * target and kind are fixed for the life of the instance, so the same class serves as a click
 * listener, result callback, event observer or predicate depending on kind.
 */
class ActionDispatcher(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Every branch casts arg first, even when it goes unused, so an argument of another type fails
     * before any effect runs.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            arg as View
            // Opens city search from the follow-city settings screen, passing 7 to the intent
            // builder.
            val activity: Activity? = target as LocalFollowCitySettingsActivity
            if (activity != null) {
                activity.startActivity(CitySearchActivity.Launcher.newIntent(activity, 7))
            }
            Unit
        }

        1 -> {
            arg as ActivityResult
            (target as NoticeManager).notifyResult()
            Unit
        }

        2 -> {
            arg as RefreshUserEvent
            (target as CardNewsFragment).loadData()
            Unit
        }

        3 -> {
            val event = arg as NetworkChangeEvent
            val fragment = target as PreferenceFragment
            // The pending refresh is kept until a network change reports the network available.
            if (fragment.pendingRefresh && event.isAvailable) {
                // Clearing the flag before onReady means a second available-network event does not
                // refresh again.
                fragment.pendingRefresh = false
                fragment.onReady()
            }
            Unit
        }

        4 -> {
            val checked = arg as Boolean
            // Only the checked transition posts the tab switch; unchecking does nothing, and if
            // createViewModel returns null no event is sent.
            if (checked) {
                val event = ManageCityTabSwitchEvent((target as City).serviceCityId)
                val eventBus = SharedViewModels.createViewModel()
                eventBus?.postEvent(false, ManageCityTabSwitchEvent::class.java.name, event)
            }
            Unit
        }

        5 -> {
            // Acts as a predicate that is true only for a NoticeItem whose notice id equals the
            // first element of the target pair read as a Long; null or any other model gives
            // false. Example: with target Pair(42, x), a NoticeItem with id 42 returns true.
            val noticeModel = arg as NoticeModel?
            noticeModel is NoticeModel.NoticeItem &&
                noticeModel.notice.id == ((target as Pair<*, *>).first as Number).toLong()
        }

        6 -> {
            val bitmap = arg as Bitmap
            (target as (Bitmap) -> Unit).invoke(bitmap)
            Unit
        }

        7 -> {
            val event = arg as LocationChooseEvent
            // Rapid repeated taps are ignored; otherwise the stored GPS city value is cleared, the
            // chosen city is applied, and the guide screen moves on to main.
            if (!isRapidRepeatClick()) {
                PrefsUtils.saveValue(null, "key_gps_location_city")
                CityLocator.applyCity(event.city2, false)
                (target as NewGuideLocationActivity).navigateToMain()
            }
            Unit
        }

        8 -> {
            arg as RefreshPowerEvent
            val fragment = target as HomeWeatherFragment
            // The refresh runs in the fragment's lifecycle scope, so it is cancelled when the
            // fragment is destroyed.
            fragment.lifecycleScope.launch { fragment.refreshPowerInfo() }
            Unit
        }

        9 -> {
            arg as View
            val player = ListenNewsPlayer.getInstance()
            // Status ordinal 2 pauses, and 3 or 4 resumes, each after logging the button label;
            // any other status leaves playback alone. The dialog is refreshed with the player's
            // state in every case.
            when (player.playbackState.status.ordinal) {
                2 -> {
                    UpEventUtils.logEventWithParams("Listen_Player_Pause_Click", "Pause")
                    player.pause(true)
                }

                3,
                4 -> {
                    UpEventUtils.logEventWithParams("Listen_Player_Pause_Click", "Play")
                    player.resume()
                }
            }

            (target as TTSFullPlayerDialog).updateState(player.playbackState)
            Unit
        }

        10 -> {
            val api = arg as NewsApi
            // Builds the report query from the activity's city fields, report type and for-city
            // setting, and returns the API's result directly to the caller.
            api.queryCityReport(hashMapOf<String, Any?>(
                "city_id" to ((target as SafetyReportActivity).city.serviceCityId),
                "lat" to target.city.lat,
                "lon" to target.city.lng,
                "country" to target.city.iso,
                "admin_name" to target.city.stateNameAscii,
                "city_name" to target.city.cityNameAscii,
                "report_type" to target.reportType,
                "for_city" to target.forCity
            ) as HashMap<String, Any>)
        }

        11 -> {
            val header = arg as ChatMessage.Header
            val container = target as NewsBannerAdContainer
            // A successful load with questions shows the AI suggestion card in place of the banner
            // content, unless the ad is hidden, in which case nothing happens. Any other header
            // state requests related news for the current news, but only if both the news and the
            // view model exist.
            when {
                header.loadingState == ChatMessage.Header.LoadingState.SUCCESS &&
                    header.questions.isNotEmpty() -> {
                    if (!container.isAdHidden) {
                        if (!header.questions.isNullOrEmpty()) {
                            container.binding.contentFrame.visibility = View.GONE
                            val aiCardBinding = container.binding2
                            if (aiCardBinding != null) {
                                aiCardBinding.root.visibility = View.VISIBLE
                                container.mBannerInvokeChatAi = false
                                val aiQuestions = header.questions

                                // One question is picked at random on each header update; the
                                // container keeps it and opens the chat dialog before the card is
                                // wired and filled.
                                val question = aiQuestions.randomOrNull()
                                if (question != null) {
                                    container.aiQuestion = question
                                    container.showChatDialog()
                                    aiCardBinding.root.setDebouncedClickListener(
                                        ClickHandler(14, container, aiCardBinding)
                                    )
                                    UpEventUtils.logSimpleEvent("Banner_Suggestions_Show")

                                    aiCardBinding.ivCover.visibility = View.GONE
                                    aiCardBinding.tvTitle.text = question.questionContent
                                    aiCardBinding.tvLabel.text =
                                        container.context.getString(R.string.Detail_Bottom_Title1)
                                }
                            }
                        } else {
                            container.news?.let { news ->
                                container.detailViewModel?.apply {
                                    getRelateNews(news.newsId, news.isAiNews())
                                }
                            }
                        }
                    }
                }

                else -> {
                    container.news?.let { news ->
                        container.detailViewModel?.apply {
                            getRelateNews(news.newsId, news.isAiNews())
                        }
                    }
                }
            }
            Unit
        }

        12 -> {
            arg as View
            val holder = target as VideoPagerAdapter.ExoVideoViewHolder
            val player = holder.player
            // When no player is attached, the tap is ignored.
            if (player != null) {
                // A finished holder shows the pause animation, returns the seek bar to normal mode
                // with a 5 dp divider, pauses, and cancels its player listener. Otherwise the
                // pause animation is hidden, the play animation shows, and playback starts.
                if (holder.isFinished) {
                    holder.binding.lottiePause.visibility = View.VISIBLE
                    holder.binding.lottiePause.playAnimation()
                    holder.binding.seekbar.setMode(SeekBarMode.NORMAL)
                    holder.binding.divider.layoutParams.height = dpToPx(5).toInt()
                    player.pause()
                    holder.playerListener?.cancel(null)
                    holder.news?.onlyIdTitle()
                } else {
                    holder.binding.lottiePause.visibility = View.GONE
                    holder.binding.lottiePlay.visibility = View.VISIBLE
                    holder.binding.lottiePlay.playAnimation()
                    player.play()
                    holder.news?.onlyIdTitle()
                }
            }
            Unit
        }

        13 -> {
            arg as Boolean
            (target as BaseActivity<*>).dialogQueueManager?.showNext()
            Unit
        }

        14 -> {
            val delCommentEvent = arg as DelCommentEvent
            val fragment = target as BaseOldFeedFragment<*>
            // The removal runs in the view lifecycle scope, so it stops when the fragment's view
            // is destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.applyDelComment(delCommentEvent.newsId) }
            Unit
        }

        // Returns the news id at the given adapter position. It returns null when the adapter or
        // list is missing, the position is outside the list, or the item is none of the four
        // listed types. Example: position 3 in a three-item list gives null.
        15 -> run {
            val position = arg as Int
            val multiFeedAdapter = (target as NewsListFragment).adapter
            if (multiFeedAdapter == null) {
                return@run null
            }
            val list = multiFeedAdapter.currentList
            var newsId: Long? = null
            if (list != null) {
                val index = position
                when {
                    index >= 0 && index < list.size -> {
                        // Every list entry is expected to be a NewsModel.
                        val item = list[index] as NewsModel
                        when (item) {
                            is NewsModel.CommonNewsItem -> newsId = item.news.newsId
                            is NewsModel.NorPostItem -> newsId = item.news.newsId
                            is NewsModel.ElectionDiscussItem -> newsId = item.news.newsId
                            is NewsModel.ZalneLixNewsItem -> newsId = item.zalneLixNews.newsId
                            else -> {}
                        }
                    }
                }
            }
            newsId
        }

        16 -> {
            val event = arg as BlockUserEvent
            val newsListAdapter = (target as ReadNewsFragment).adapter
            val list = newsListAdapter?.currentList
            // Rebuilds the list without the blocked user's items and resubmits it; a null adapter
            // or list leaves everything unchanged.
            if (list != null) {
                val items = list.toMutableList()
                val exists = arrayListOf<SmallNews>()
                for (next in items) {
                    val smallNews = next as SmallNews
                    when {
                        // The author id is the election content's user id, else the post
                        // content's, else 0. An event with userId 0 therefore also removes items
                        // that carry neither content. Entries that are not SmallNews.Item are
                        // always kept.
                        smallNews is SmallNews.Item &&
                            (smallNews.news.realElectionContent
                                ?.userId
                                ?: smallNews.news.realPostContent?.userId
                                ?: 0L) == event.userId -> {}

                        else -> exists.add(smallNews)
                    }
                }
                newsListAdapter?.submitList(exists)
            }
            Unit
        }

        17 -> {
            val event = arg as AddCommentEvent
            val fragment = target as CommentListFragment
            val news = fragment.news
            // Only comments for the news this fragment shows are applied; other events and a null
            // news are ignored.
            if (news != null && event.commentInfo.newId == news.newsId) {
                fragment.lifecycleScope.launch { fragment.onCommentAdded(event) }
            }
            Unit
        }

        18 -> {
            val view = arg as View
            val activity = target as NewsCommentActivity
            hideKeyboard(activity)
            // The runnable is scheduled 200 ms after the keyboard hide request, on the tapped
            // view's handler.
            view.postDelayed(ViewActionRunnable(activity, 23), 200L)
            Unit
        }

        else -> {
            arg as View
            val binding = target as NewsListBinding
            // Toggles the empty-state text between unlimited lines and two lines, and swaps the
            // arrow icon to match. Any maxLines other than Int.MAX_VALUE counts as collapsed, so
            // the next tap expands it.
            if (binding.emptyState.commentText.maxLines == Int.MAX_VALUE) {
                binding.emptyState.commentText.maxLines = 2
                binding.refreshIcon.setImageResource(R.drawable.icon_line_arrow_lower_small)
            } else {
                binding.emptyState.commentText.maxLines = Int.MAX_VALUE
                binding.refreshIcon.setImageResource(R.drawable.icon_line_arrow_upper_small)
            }
            Unit
        }
    }
}

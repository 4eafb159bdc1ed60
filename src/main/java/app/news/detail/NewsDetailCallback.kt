/*
 * Handles two callbacks for the news detail screen, picked by the constructor's mode. With mode 0,
 * the argument is an optional Event holding a News. The code finishes the progress bar, hides the
 * loading view, and either shows an error panel with a clickable contact link, or uses the event
 * once to set up the page. Setup stores currentNews on the activity, configures the ad banner,
 * sends read and click reports, shows the AI summary and Q&A actions, picks and commits a content
 * fragment, and finally registers a pre-draw runnable. Any other mode logs map-click events and
 * opens SafetyMapActivity. All state lives on the NewsDetailActivity, such as newsLoaded,
 * bannerLoaded, currentNews, showSummaryOnLoad, pendingAiAction and contentFragment.
 */
package app.news.detail

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.video.k_2
import app.ads.CallbackAdapter2
import app.ads.banner.BannerRefreshReason
import ad.control.AdController
import app.install.source.InstallSource
import app.loadmore.Event
import app.util5.AppScopes
import app.util5.DeviceUtils
import app.util5.ReadEventCoroutine
import app.util5.UpEventUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.NewsClickEvent
import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.news.detail.ZalneLixNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsContentHtmlFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A function object taking one untyped argument, so the same class can serve as a callback in more
 * than one place. The fixed mode decides how invoke reads that argument, and only mode 0 uses it.
 */
class NewsDetailCallback(val activity: NewsDetailActivity, val mode: Int) :
    (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Mode 0 casts the argument to a nullable Event. Every other mode ignores the argument and
        // only opens the map screen.
        when (mode) {
            0 -> {
                // The cast allows null, so a missing result still reaches the error branch below
                // instead of throwing.
                val news = p1 as Event<*>?

                activity.newsLoaded = true
                activity.progressHelper?.let { helper ->
                    val handler = helper.handler
                    // Removing progressRunnable first stops it from advancing the bar after the
                    // bar is forced to 100. The runnable built from helper then runs 300 ms later.
                    handler.removeCallbacks(helper.progressRunnable)
                    helper.progressBar.progress = 100
                    handler.postDelayed(k_2(helper, 13), 300L)
                }
                // The loading view is hidden on both the success and error paths.
                activity.loadingView?.visibility = View.GONE
                activity.binding.apply {
                    // The error path runs when there is no event or the event holds no value. It
                    // ends with the return at the end of this block, so none of the page setup
                    // runs.
                    if (news == null || news.value == null) {
                        loadBar.isVisible = false
                        // The stub is inflated only the first time. On later failures, the already
                        // bound error root is just made visible again.
                        if (activity.loadErrorBinding == null) {
                            stubTop.inflate()
                        } else {
                            activity.loadErrorBinding?.rootView?.visibility = View.VISIBLE
                        }
                        val clickText = activity.getString(R.string.App_MediaSource_Contact)
                        // The clickable part is located inside the formatted message. For example,
                        // if content is "Tap Contact us" and clickText is "Contact us", then start
                        // is 4 and end is 14, and both spans cover exactly that range.
                        val content = activity.getString(R.string.App_Web_Feedback, clickText)
                        val spannableString = SpannableString(content)
                        val clickTextStart = content.indexOf(clickText, 0)
                        val clickTextEnd = clickTextStart + clickText.length
                        val clickedSpan = ContactClickSpan(activity)
                        // Both spans and the text are applied only if loadErrorBinding is non-null
                        // at this point.
                        activity.loadErrorBinding?.apply {
                            spannableString.setSpan(clickedSpan, clickTextStart, clickTextEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            spannableString.setSpan(
                                ForegroundColorSpan(feedbackText.context.getColor(com.telrenia.android.localnews.ui.R.color.c5)),
                                clickTextStart,
                                clickTextEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            feedbackText.text = spannableString
                            runCatching {
                                // LinkMovementMethod is what lets ContactClickSpan receive taps.
                                // Without it, the colored text would not respond to clicks.
                                feedbackText.movementMethod = LinkMovementMethod.getInstance()
                            }.onFailure {
                                it.message
                            }
                        }

                        return
                    }
                    loadBar.isVisible = false
                    // The event's content is delivered only once
                    val value = (if (news.hasBeenHandled) {
                        null
                    } else {
                        news.hasBeenHandled = true
                        news.value as News
                    }) ?: return
                    activity.apply {
                        // currentNews must be assigned here, because the banner, reports and
                        // fragment code below read it rather than value.
                        currentNews = value
                        binding.apply {
                            // News whose link contains YouTube gets its banner timers cancelled
                            // and its ad hidden. The banner condition below also skips showing a
                            // new banner for it.
                            if (value.linkUrlContainYoutube()) {
                                adContainer.refreshTimer?.cancel()
                                adContainer.startTimer?.cancel()
                                adContainer.hideAd()
                            }
                            if (value.isHistoryNews()) {
                                val currentTimeMillis = System.currentTimeMillis()
                                try {
                                    // Records when a history news was last opened. A storage
                                    // failure is swallowed, so it never blocks the page.
                                    MMKV.defaultMMKV().encode("key_last_tip_history_news_time", currentTimeMillis)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                            }
                            adContainer.news = currentNews
                            // bannerLoaded makes the banner load at most once per activity, even
                            // if this callback runs with later events.
                            if (!AdController.isAdsDisabled() && !bannerLoaded && !value.linkUrlContainYoutube()) {
                                if (value.isHistoryNews()) {
                                    adContainer.positionId = "Banner_HistoryToday"
                                }
                                // This check comes after the history one, so news that is both
                                // history and AI ends with positionId "TrendingEvent_Banner".
                                if (value.isAiNews()) {
                                    adContainer.positionId = "TrendingEvent_Banner"
                                }
                                adContainer.showBanner(false, showFrom = BannerRefreshReason.BANNER_NEWS_RECEIVE)
                                bannerLoaded = true
                            }
                            setBottomBarVisible()
                            // The read flag is set on the News object itself, and
                            // NewsApplication.startTime is reset to 0.
                            value.isRead = 1
                            NewsApplication.startTime = 0L
                            currentNews?.let {
                                InstallSource.session.recordReadNews(it, it.publishTime)
                                val detailViewModel = viewModel
                                detailViewModel.insertLinkClicked(it)
                                // The favorite check runs on the IO dispatcher, with
                                // AppScopes.handler added to the coroutine context, inside the
                                // view model's scope.
                                detailViewModel.viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
                                    favorCheckCoroutine(it.newsId, it.objType, detailViewModel)
                                }
                                it.apply {
                                    // A reading report is sent only when the full content is shown
                                    // and the news asks for reporting (needReporting == 1).
                                    if (isShowFullContent()) {
                                        if (needReporting == 1) {
                                            val reportViewModel = viewModel
                                            reportViewModel.viewModelScope.launch(
                                                Dispatchers.IO + AppScopes.handler,
                                                block = ReadingReportsCoroutine(newsId, reportViewModel)
                                            )
                                        }
                                    }
                                    // The click event is sent whenever clickReport is 1, whether
                                    // or not full content is shown.
                                    if (clickReport == 1) {
                                        NewsClickEvent.onEvent(it.newsId, it.mediaId)
                                    }
                                }
                            }
                            val from = eventFrom
                            // Any exception from here to the fragment commit is caught and
                            // printed, which skips the remaining steps. The pre-draw runnable
                            // registered after this try still runs.
                            try {
                                // This bundle carries the intent's news id, push type, HTML link
                                // event and source to the new content fragment as its arguments.
                                val extra = Bundle()
                                extra.putLong("news_news_id", intentNewsId)
                                extra.putString("INTENT_KEY_PUSH_TYPE", pushType)
                                extra.putParcelable("INTENT_KEY_HTML_LINK_EVENT", htmlLinkEvent)
                                extra.putString("news_event_from", from)
                                currentNews?.let { value ->
                                    AppScopes.defaultScope.launch { ReadEventCoroutine(value.newsId, false).run() }
                                    adContainer.bindData(
                                        viewModel,
                                        chatViewModelLazy.value,
                                        activity,
                                        supportFragmentManager,
                                        currentNews,
                                    )
                                    updateInteractionView()
                                    // The AI Q&A card is shown only on devices that are not low on
                                    // memory, and only for news that is neither a post nor AI
                                    // news. The logged From value tells detail pages apart from
                                    // history pages.
                                    if (!DeviceUtils.isLowMemoryDevice() && !value.isNewsPost() && !value.isAiNews()) {
                                        actionBinding?.cardOne?.isVisible = true
                                        if (!value.isHistoryNews()) {
                                            UpEventUtils.logEventWithPair("AIqa_Show", "From", "NewsDetail")
                                        } else {
                                            UpEventUtils.logEventWithPair("AIqa_Show", "From", "HistoryToday")
                                        }
                                    }

                                    val summarized = value.hasSummary()
                                    if (summarized) {
                                        UpEventUtils.logEventWithPair("AISummary_Show", "From", if (value.isAiNews()) "AI_NewsDetail" else "NewsDetail")
                                        actionBinding?.actionSummary?.isVisible = true
                                        val lowMemory = DeviceUtils.isLowMemoryDevice()
                                        // If reading the flag fails, it defaults to true, so the
                                        // hint shows unless it was explicitly stored as false.
                                        val showHint = try {
                                            MMKV.defaultMMKV().decodeBool("mmkv_key_show_ai_summary_hint", true)
                                        } catch (e: Exception) {
                                            e.toString()
                                            true
                                        }
                                        if (showHint && !lowMemory) {
                                            actionBinding?.let { actions ->
                                                val actionSummary = actions.actionSummary
                                                // The hint waits until the summary button's next
                                                // pre-draw, after layout, and runs only once.
                                                OneShotPreDrawListener.add(
                                                    actionSummary,
                                                    AiSummaryHintRunnable(actionSummary, activity, actions)
                                                )
                                            }
                                        }
                                        // showSummaryOnLoad is a one-shot request. It is cleared
                                        // after the dialog opens, so later events do not reopen
                                        // it.
                                        if (showSummaryOnLoad) {
                                            val fragment = AiSummaryDialogFragment.newInstance(value.newsId)
                                            fragment.showDialog(supportFragmentManager)
                                            showSummaryOnLoad = false
                                        }
                                    } else {
                                        actionBinding?.actionSummary?.isVisible = false
                                    }

                                    // On low-memory devices, a pending value of 1 is acted on, and
                                    // the pending action is then reset to -1. On other devices,
                                    // pendingAiAction is left unchanged here.
                                    if (DeviceUtils.isLowMemoryDevice()) {
                                        if (pendingAiAction == 1) {
                                            handlePendingAiAction()
                                        }
                                        pendingAiAction = -1
                                    }
                                    val isLessMemory = DeviceUtils.isMemoryUnder3Gb()
                                    supportFragmentManager.apply {
                                        val copyright = value.isCopyrighted()
                                        val htmlContent = value.isContentHtml()
                                        val isCardNews = value.isCardNews()
                                        // This local mode is the card-news mode string from the
                                        // intent and shadows the constructor's mode. If it is
                                        // missing, "index" is used, and the start index defaults
                                        // to 0.
                                        val mode = intent.getStringExtra("card_news_mode")
                                        val index = intent.getIntExtra("card_news_start_index", 0)
                                        // Card news hides the interaction view, the top layout and
                                        // the action bar. Every other kind of news shows the
                                        // action bar.
                                        if (isCardNews) {
                                            interactionView.isVisible = false
                                            if (isCardNews) {
                                                llTop.isVisible = false
                                            }
                                            setActionBarVisible(false)
                                        } else {
                                            setActionBarVisible(true)
                                        }
                                        var reuseCardFragment = false
                                        when {
                                            isCardNews -> {
                                                adContainer.apply {
                                                    positionId = "KR_CardNews_Banner"
                                                }
                                                ViewCompat.setOnApplyWindowInsetsListener(contentContainer, CallbackAdapter2(activity, 3))
                                                bottomBar.root.isVisible = false
                                                // An existing CardNewsContentFragment in the
                                                // container is kept and rebound rather than
                                                // replaced. A new one gets mode, start index and
                                                // news id added to the shared bundle, and its news
                                                // id overwrites the intent's.
                                                contentFragment = when (val fragment = findFragmentById(R.id.fragment_container_view)) {
                                                    is CardNewsContentFragment -> {
                                                        reuseCardFragment = true
                                                        fragment
                                                    }

                                                    else -> {
                                                        extra.putString("mode", mode ?: "index")
                                                        extra.putInt("start_index", index)
                                                        extra.putLong("news_news_id", value.newsId)
                                                        CardNewsContentFragment()
                                                    }
                                                }
                                            }

                                            copyright
                                                -> {
                                                //说明是带html的内容，这里使用内容来判断，不用type字段判断
                                                // A video news keeps the text page, whose head plays its video.
                                                if (htmlContent && !value.isVideoNews() && !isLessMemory && NewsWebView.isWebViewAvailable()) {
                                                    loadBar.isVisible = true
                                                    contentFragment = NewsContentHtmlFragment()
                                                } else {
                                                    contentFragment = NewsContentFragment()
                                                }
                                            }

                                            value.isAiNews()
                                                -> {
                                                adContainer.positionId = "TrendingEvent_Banner"
                                                contentFragment = ZalneLixNewsContentFragment()
                                            }

                                            else -> {
                                                UpEventUtils.logSimpleEvent("Web_NewsDetail_Show")
                                                contentFragment = NewsContentFragment()
                                            }
                                        }
                                        if (value.isAiNews()) {
                                            UpEventUtils.logSimpleEvent("TrendingEvent_Detail_Show")
                                        }
                                        contentFragment?.apply {
                                            // A reused card fragment gets the new news and binds
                                            // it directly, with no transaction. currentNews is
                                            // non-null here because it was set from value above.
                                            if (reuseCardFragment && this is CardNewsContentFragment) {
                                                this.news = currentNews!!; bindNews()
                                            } else {
                                                arguments = extra
                                                // commitAllowingStateLoss still commits after the
                                                // activity has saved its state, so this transaction
                                                // may not be restored if the activity is recreated.
                                                beginTransaction().replace(
                                                    R.id.fragment_container_view,
                                                    this,
                                                    null
                                                ).commitAllowingStateLoss()
                                            }

                                            // When the timeline is requested, the news is marked
                                            // with timeLine 1 before showTimeLine is called with
                                            // it.
                                            if (openTimeLine) {
                                                value.timeLine = 1
                                                showTimeLine(value)
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            val rootView = root
                            // NewsDetailRunnable with argument 0 runs once, just before the root's
                            // next draw. It runs on every successful delivery, even if the try
                            // block above threw.
                            OneShotPreDrawListener.add(rootView, NewsDetailRunnable(0, activity))
                        }
                    }
                }
            }

            else -> {
                // This branch logs two map-click events, both with From set to NewsDetail, then
                // opens the safety map with the extra "from" set to "icon".
                UpEventUtils.logEventWithPair("Home_Map_Click", "From", "NewsDetail")
                UpEventUtils.logEventWithPair("CrimeMap_Click", "From", "NewsDetail")
                val shareContent = Intent(activity, SafetyMapActivity::class.java)
                shareContent.putExtra("from", "icon")
                activity.startActivity(shareContent)
            }
        }
    }
}

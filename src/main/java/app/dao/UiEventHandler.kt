/*
 * Routes many unrelated UI callbacks through one function object. Each instance stores a target
 * and an integer kind. On each invoke it casts the target and the argument to the types that kind
 * expects, then acts on them. The branches delete database rows, open screens, handle dialog
 * buttons, log analytics, update search and location state, restore a word-game board and play a
 * comment like animation. Kinds 7 and 28 return the result of an API call, and every other kind
 * returns Unit.
 */
package app.dao

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.meltevan.BigRewardsCenterMelteVan
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import ui.binding.FragmentNewsListBinding
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.RealtimeNewsType
import com.telrenia.android.localnews.network.event.CityLocationEvent
import com.telrenia.android.localnews.network.event.SearchEvent
import com.telrenia.android.localnews.network.req.FollowMediaReq
import com.telrenia.android.localnews.network.rsp.game.GuessWord
import com.telrenia.android.localnews.ui.meltevan.MelteVanQuickAddActivity
import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment
import com.telrenia.android.localnews.ui.dialog.CommunityGuidelinesDialog
import com.telrenia.android.localnews.ui.dialog.HintSwitchLanguageDialogFragment
import com.telrenia.android.localnews.ui.dialog.NoAdTipNextDialog
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.dialog.ReportCommentDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.TimeTrendsTypeSelectDialog
import com.telrenia.android.localnews.ui.election.ElectionCandidateMoreActivity
import com.telrenia.android.localnews.ui.election.ElectionDiscussFactionFragment
import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import com.telrenia.android.localnews.ui.game.word.GuessWordSettingsDialog
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentVideoFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.news.search.SearchNewsFragment
import com.telrenia.android.localnews.ui.settings.SelectLanguageActivity
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import app.util5.KvStore
import app.util5.ReportPeriod
import app.util5.UpEventUtils
import app.util5.dpToPx
import app.util5.showToast
import app.util5.showToastRes
import app.util.CountryNewsFilter
import app.chat.NewsApi
import app.location.CityLocator
import app.news.detail2.NewsMediaViewHolder
import app.election.ScrollToTopFactionRunnable
import app.game.word.GuessWordStartupRunnable
import app.game.word.KeyState
import app.widget2.CommentItemView
import app.widget2.CommentMenuAnimListener
import app.loadmore.ClickEventType
import election.holder.ElectionCandidateH2hHolder
import ad.control.AdController
import share.ShareItem
import kotlinx.coroutines.launch
import kotlin.Pair

/**
 * Shared event and click handler; [kind] selects the handler that runs against [target].
 */
class UiEventHandler : Function1<Any?, Any?> {

    /**
     * Chooses the branch in invoke. Values 0 to 28 have their own branches, and any other value,
     * negative ones included, falls to the branch that sets the scroll flag on the target.
     */
    val kind: Int
    /**
     * The object a branch acts on, cast to the concrete type that branch expects. If the target
     * does not match the kind, the cast throws a ClassCastException when invoke runs.
     */
    val target: Any?

    constructor(target: Any?, kind: Int) {
        // The constructor takes the target first and the kind second, the reverse of the field
        // order, so callers must pass the arguments in that order.
        this.kind = kind
        this.target = target
    }

    /**
     * What p0 holds depends on the kind: a database connection, a result pair, an event, a list, a
     * query string, a view or an API instance. Many branches ignore it entirely.
     */
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                // The statement starts as null so the finally block can tell whether prepare
                // succeeded before it tries to close anything.
                var pstmt: SQLiteStatement? = null
                try {
                    // Deletes every stored push row whose notice_type equals the target string.
                    // Binding the value through a placeholder keeps the string out of the SQL
                    // text.
                    pstmt = (p0 as SQLiteConnection).prepare("DELETE FROM fcm_push where notice_type = ?")
                    pstmt.bindText(1, target as String)
                    pstmt.step()
                } finally {
                    // Runs whether step succeeds or throws, so the prepared statement is always
                    // released. If prepare itself threw, pstmt is still null and the safe call
                    // skips the close.
                    pstmt?.close()
                }
            }
            1 -> {
                // The pair carries an optional result code and an optional News item. A present
                // item wins over any code.
                val pair = p0 as Pair<Int?, News?>?
                val code = pair?.first
                val item = pair?.second
                if (item != null) {
                    val fragment = target as MyContentCommentVideoFragment
                    // A userId of 0 is handled as the user's own content and opens the video with
                    // the "My_Content" source. Any other id opens it with "UserProfile".
                    if (fragment.userId.toLong() == 0L) {
                        VideoDetailActivity.Launcher.start(
                            fragment.requireActivity(),
                            item,
                            "My_Content"
                        )
                    } else {
                        VideoDetailActivity.Launcher.start(
                            fragment.requireActivity(),
                            item,
                            "UserProfile"
                        )
                    }
                } else {
                    // Only the exact code -5007 shows the removed-shorts message. A null code or
                    // any other code falls back to the generic loading-failed message.
                    if (code != null && code == -5007) {
                        showToastRes(R.string.App_RemovedShorts)
                    } else {
                        showToastRes(R.string.App_Content_loadingfailed)
                    }
                }
            }
            2 -> {
                val event = p0 as DelUserContentEvent
                val fragment = target as MyContentPostFragment
                // The removal runs in the fragment's lifecycle scope, so it is cancelled if the
                // fragment is destroyed before it finishes.
                fragment.lifecycleScope.launch {
                    fragment.removeDeletedPost(event.newsId, event.objType)
                }
            }
            3 -> {
                val fragment = target as UserReactionAndPostFragment
                // Uses the view lifecycle scope, so the reload is tied to the fragment's current
                // view rather than to the fragment. Reading viewLifecycleOwner throws if the
                // fragment has no view at that moment.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.reloadAdapter()
                }
            }
            4 -> {
                // Logs the click before requesting the widget, with "Me" as the source both in the
                // log and in the widget request.
                UpEventUtils.logEvent("Widget_Add_Click", "From", "Me")
                (target as MelteVanQuickAddActivity).apply {
                    MelteVanHelper.addWidget(
                        this, BigRewardsCenterMelteVan::class.java,
                        MelteVanHelper.WidgetSource.Me
                    )
                }
            }
            5 -> {
                val fragment = target as NewsContentWebFragment
                // A pending font change is applied once and the flag is cleared first, so a later
                // invoke does not reload the font gear again.
                if (fragment.fontChangeFlag) {
                    fragment.fontChangeFlag = false
                    fragment.adapter?.reloadFontGear()
                    fragment.onVisibilityChanged(true)
                    fragment.adapter?.notifyDataSetChanged()
                }
                // Reads the saved font gear from MMKV with a default of 2. If MMKV throws, the
                // value also falls back to 2, so the text zoom step below always receives a
                // number.
                val gear = try {
                    MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
                } catch (e: Exception) {
                    e.toString()
                    2
                }
                val binding = fragment.binding
                // The binding can be null when the fragment has no view, and then the zoom step is
                // skipped.
                if (binding != null) {
                    NewsWebView.applyTextZoom(gear, binding.webView)
                }
            }
            6 -> {
                // Two separate events are logged for the same click, and both carry "WebLink" as
                // the source.
                UpEventUtils.logEvent("Home_Map_Click", "From", "WebLink")
                val activity = target as NewsLinkActivity
                UpEventUtils.logEvent("CrimeMap_Click", "From", "WebLink")
                // The map screen receives the "from" extra set to "icon".
                val intent = Intent(activity, SafetyMapActivity::class.java).apply {
                    putExtra("from", "icon")
                }
                activity.startActivity(intent)
            }
            7 -> {
                // One of the two branches that return a value: it gives back whatever
                // serviceReport produces for the target's parameter map, instead of Unit.
                return (p0 as NewsApi).serviceReport(target as HashMap<String, Any>)
            }
            8 -> {
                UpEventUtils.logEvent("AISummary_Try_Click")
                (target as AiSummaryDialogFragment).showLoading()
            }
            9 -> {
                (target as CommunityGuidelinesDialog).apply {
                    // The dismiss callback is cleared before the dialog is dismissed. The agree
                    // callback runs after the dismissal.
                    dismissCallback = null
                    UpEventUtils.logEvent("CommunityGuideline_Yes_Click")
                    // Uses the state-loss variant so the dismissal does not throw if the host has
                    // already saved its instance state.
                    dismissAllowingStateLoss()
                    agreeCallback?.invoke()
                }
            }
            10 -> {
                UpEventUtils.logEvent("Language_ChangePop_Click")
                val fragment = target as HintSwitchLanguageDialogFragment
                fragment.apply {
                    // Opens language selection from the dialog's context, then dismisses the
                    // dialog, so the user lands on the new screen.
                    startActivity(Intent(this.context, SelectLanguageActivity::class.java))
                    this.dismiss()
                }
            }
            11 -> {
                val dialog = target as NoAdTipNextDialog
                // If the dialog is not attached to an activity, nothing happens here, including
                // the dismissal.
                dialog.activity?.let {
                    var earnReward = false
                    // rewardTime 1 logs the second-ad click event. Every other value logs the
                    // third-ad click event.
                    if (dialog.rewardTime == 1) {
                        UpEventUtils.logEvent("SecondAD_Pop_Watch_Click")
                    } else {
                        UpEventUtils.logEvent("ThirdAD_Pop_Watch_Click")
                    }
                    AdController.showRewardAd(it, "Reward") { _, rewardItem ->
                        if (rewardItem != null) {
                            earnReward = true
                        }
                    }
                    // Both events pass ReportPeriod.MONTH to logEventIfWithinWindow, and they are
                    // logged right after the ad request, without waiting for its callback.
                    UpEventUtils.logEventIfWithinWindow(
                        "s_101",
                        ReportPeriod.MONTH,
                        "watch ads"
                    )
                    UpEventUtils.logEventIfWithinWindow(
                        "s_103",
                        ReportPeriod.MONTH,
                        "watch ads"
                    )
                    dialog.dismissAllowingStateLoss()
                }
            }
            12 -> {
                val dialog = target as RateDialogFragment
                // Picks the close event from the visible page. Page 0 is checked before
                // feedbackPage, so if feedbackPage were also 0 the five-star event would be
                // logged.
                when (dialog.showingPage) {
                    0 -> UpEventUtils.logEvent("ScoreDialog_FiveStar_Close_Click", "From", dialog.from)
                    dialog.feedbackPage -> UpEventUtils.logEvent("ScoreDialog_FeedBack_Close_Click", "From", dialog.from)
                    else -> UpEventUtils.logEvent("ScoreDialog_Close_Click", "From", dialog.from)
                }
                try {
                    // Records in MMKV that the rating dialog was closed. A storage failure is
                    // caught, so the dialog still closes.
                    MMKV.defaultMMKV().encode("grade_review_closeD_action", true)
                } catch (e: Exception) {
                    e.toString()
                }
                dialog.closeDialog()
            }
            13 -> {
                val report = UpEventUtils
                val dialog = target as ReportCommentDialog
                report.logEvent("Comment_Report_HateSpeechBias_Click", "ObjType", dialog.objType.toString())
                // Reports with category 3, the value that goes with the hate-speech event logged
                // just above.
                dialog.report(3)
            }
            14 -> {
                val shareItem = ShareItem.ITEM_INSTAGRAM
                (target as ShareDialog).onShareItemClicked(shareItem)
            }
            15 -> {
                val fragment = target as TimeTrendsTypeSelectDialog
                // Passes the entertainment type to the dialog's query callback, then dismisses the
                // dialog.
                fragment.readNewsQuery.invoke(RealtimeNewsType.ENTERTAINMENT)
                fragment.dismissAllowingStateLoss()
            }
            16 -> {
                val data = p0 as List<News>?
                val fragment = target as ElectionDiscussFactionFragment
                val binding = fragment.binding as FragmentNewsListBinding?
                val isRefreshing = binding?.swipeRefresh?.isRefreshing ?: false
                binding?.swipeRefresh?.setRefreshing(false)
                // Both a null list and an empty list count as having no data.
                if (data == null || data.isEmpty()) {
                    if (!CountryNewsFilter.isNetworkConnected(fragment.requireContext())) {
                        fragment.showLoading()
                    } else {
                        fragment.showNetworkError()
                    }
                } else {
                    fragment.showNewsList()
                    // Each News is wrapped as a common list item. The runnable receives the
                    // refresh flag and runs when submitList finishes its update.
                    fragment.adapter?.submitList(data.map { NewsModel.CommonNewsItem(it) },
                        ScrollToTopFactionRunnable(isRefreshing, fragment))
                }
            }
            17 -> {
                (target as HotNewsActivity).lifecycleScope.launch {
                    // Forces a top-news request from the activity's lifecycle scope. The target is
                    // already smart-cast by the cast on the line above.
                    target.viewModel.getTopNews(true)
                }

            }
            18 -> {
                // A null puzzle leaves the board untouched and does not post the startup runnable.
                val data = p0 as GuessWord?
                if (data != null) {
                    // Loads the saved archive and stamps it with the date of the fetched puzzle.
                    // Hard mode then comes from the archive, and a null archive means false.
                    val archive = GuessWordActivity.GuessWordStorage.loadArchive()
                    val activity = target as GuessWordActivity
                    activity.archive = archive
                    archive.date = data.date
                    activity.hardMode = activity.archive?.isHardMode ?: false
                    activity.archive.toString()
                    val savedArchive = activity.archive
                    if (savedArchive != null) {
                        val binding = activity.binding
                        activity.apply {
                            currentRow = savedArchive.currentRow
                            currentColumn = savedArchive.currentColumn
                            // Copies the lists into new ArrayLists, so later edits on the activity
                            // do not change the archive's own lists.
                            currentWords = ArrayList(savedArchive.currentWords)
                            guessedWords = ArrayList(savedArchive.guessedWords)
                        }
                        val gridLetters = binding.gridLetters
                        // Replay every guessed word onto the board and the keyboard
                        savedArchive.guessedWords.forEachIndexed { index, guessedWord ->
                            guessedWord.toList().toString()
                            // Places each letter of guessed word number index on board row index,
                            // in column letterIndex.
                            guessedWord.toList().forEachIndexed { letterIndex, letter ->
                                gridLetters.setLetter(index, letterIndex, letter.toString())
                            }
                            val letterStates = activity.evaluateGuess(guessedWord)
                            // Keys are coloured only for rows 0 through 5, and only when
                            // evaluation returns exactly five states. Any other size leaves that
                            // row's keys uncoloured, but the keyboard below is still marked.
                            if (index in 0..5) {
                                when {
                                    letterStates.size != 5 -> letterStates.size
                                    else -> {
                                        letterStates.forEachIndexed { keyIndex, state ->
                                            val key = gridLetters.getKey(index, keyIndex)
                                            if (key != null) {
                                                // Maps each key state to a background drawable. The
                                                // text colour is white for all four states.
                                                val (customBgRes, textColorRes) = when (state) {
                                                    KeyState.NORMAL -> R.drawable.bg_key_normal
                                                    KeyState.WRONG -> R.drawable.bg_key_wrong
                                                    KeyState.WRONG_POSITION -> R.drawable.bg_key_wrong_position
                                                    KeyState.CORRECT -> R.drawable.bg_key_correct
                                                } to R.color.white
                                                key.apply {
                                                    background =
                                                        ContextCompat.getDrawable(context, customBgRes)
                                                    setTextColor(ContextCompat.getColor(context, textColorRes))
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Marks the on-screen keyboard with the same states used for the board
                            // row.
                            activity.binding.keyboard.markLetters(guessedWord, letterStates)
                        }
                        savedArchive.currentWords.toString()
                        // Refills the unfinished guess on the current row, one letter per column.
                        savedArchive.currentWords.forEachIndexed { index, word ->
                            activity.currentWords.toString()
                            gridLetters.setLetter(savedArchive.currentRow, index, word)
                        }
                    }
                    activity.run {
                        val run = GuessWordStartupRunnable(this, 0)
                        // The startup runnable is queued on the board view only on the first load.
                        // Clearing firstLoad stops later puzzle loads from queueing it again.
                        if (firstLoad) {
                            binding.gridLetters.post(run)
                            firstLoad = false
                        }
                    }
                }
            }
            19 -> {
                val dialog = target as GuessWordSettingsDialog
                val bundle = Bundle().apply {
                    // The listener must read the same "CommonDialog" request key and "result_arg"
                    // entry to get the hard-mode choice.
                    putBoolean("result_arg", dialog.hardMode)
                }
                dialog.setFragmentResult("CommonDialog", bundle)
                dialog.dismissAllowingStateLoss()
            }
            20 -> {
                (target as MediaHomeActivity).finish()
            }
            21 -> {
                val commentItem = target as CommentItemView
                // The animation is set up and played only when the comment is not yet liked. The
                // like toggle below runs in both cases.
                if (!commentItem.isLiked) {
                    // Play the like animation above the like button, creating it on first use
                    run {
                        try {
                            val animView = commentItem.animationView
                            val lottieSize = commentItem.lottieWidth
                            // The animation view is built once, at the Lottie size in both
                            // dimensions, and cached on the item. It plays one time, because
                            // repeatCount is 0.
                            if (animView == null) {
                                val newAnimView = LottieAnimationView(commentItem.context)
                                val params = ConstraintLayout.LayoutParams(lottieSize, lottieSize)
                                newAnimView.layoutParams = params
                                newAnimView.setAnimation(R.raw.json_dianzan)
                                newAnimView.repeatCount = 0
                                commentItem.animationView = newAnimView
                                newAnimView.addAnimatorListener(CommentMenuAnimListener(commentItem))
                            }
                            // If the animation view or the binding is missing, only the animation
                            // block is left. The like toggle after it still runs.
                            val animationView = commentItem.animationView ?: return@run
                            val binding = commentItem.getBinding() ?: return@run
                            val parentView = binding.root.parent
                            val isInCommentView = parentView is CommentItemView
                            val likeView = binding.secondPanel

                            // The animation is attached only when the item's parent is a
                            // CommentItemView whose own parent is a ConstraintLayout. In other
                            // layouts it plays without being added to that container.
                            if (isInCommentView) {
                                val grandParent = (parentView as? View)?.parent
                                if (grandParent is ConstraintLayout) {
                                    // An animation view that is already in the container is just
                                    // made visible again, so a second click does not add it twice.
                                    if (grandParent.indexOfChild(animationView) != -1) {
                                        commentItem.animationView?.visibility = View.VISIBLE
                                    }else{
                                        commentItem.animationView?.apply {
                                            val lp = layoutParams as ConstraintLayout.LayoutParams
                                            // Centres the animation over the like panel. For
                                            // example, a panel spanning 100 to 140 px with a
                                            // Lottie size of 60 gives 120 - 30 = 90 px as the left
                                            // margin.
                                            val centerX =
                                                (likeView.left + likeView.right) / 2.0f - lottieSize / 2.0f
                                            lp.leftToLeft = (parentView as CommentItemView).id
                                            lp.bottomToBottom = parentView.id
                                            lp.leftMargin = centerX.toInt()
                                            // Lifts the animation above the bottom of the parent
                                            // item by the like panel's height plus 10 dp.
                                            lp.bottomMargin = likeView.height+ dpToPx(10).toInt()
                                            grandParent.addView(this)
                                        }
                                    }
                                }
                            }

                            commentItem.animationView?.playAnimation()
                            // The like panel is disabled once the animation starts.
                            likeView.isEnabled = false
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Applies the like change and then redraws its state. Both run whether or not the
                // animation part succeeded.
                commentItem.onLikeClicked()
                commentItem.refreshLikeState()
            }
            22 -> {
                UpEventUtils.logEvent("NewsDetail_See_Full_Page")
                (target as NewsMediaViewHolder).apply{
                    // Forwards the clicked view with the fixed "positionId" label and the
                    // origin-link click type.
                    onClickLister(p0 as View, "positionId", ClickEventType.DETAIL_CLICK_ORIGIN_LINK)
                }
            }
            23 -> {
                val query = p0 as String?
                val searchActivity = target as SearchActivity
                // The non-null assertion throws if the query is null. An empty query reloads the
                // search history instead of searching.
                if (query!!.isEmpty()) {
                    searchActivity.viewModel.requestSearchHistory()
                } else {
                    // A non-empty query is saved to history, then sent as two search events, one
                    // for "news" and one for "channel".
                    searchActivity.viewModel.addSearchHistory(query)
                    SearchEvent.Companion.onSearchEvent("news", query)
                    SearchEvent.Companion.onSearchEvent("channel", query)
                }
            }
            24 -> {
                val query = p0 as String?
                val searchContentFragment = target as SearchContentFragment
                // Nothing happens when both the stored keyword and the new query are empty.
                // Otherwise a null query is stored as an empty keyword, and the search restarts
                // from the beginning with the refresh spinner shown.
                if (TextUtils.isEmpty(searchContentFragment.keyword) && TextUtils.isEmpty(query)) {
                } else {
                    searchContentFragment.keyword = query ?: ""
                    val binding = searchContentFragment.binding
                    binding?.run {
                        swipeRefresh.setRefreshing(true)
                    }
                    searchContentFragment.viewModel.searchFromStart(searchContentFragment.keyword)
                }
            }
            25 -> {
                val networkEvent = p0 as NetworkChangeEvent?
                val fragment = target as SearchNewsFragment
                // The pending flag is consumed only when the network is up. The event is only read
                // when a reload was pending, and the reload happens once an event reports the
                // network available.
                if (fragment.networkPending && networkEvent!!.isAvailable()) {
                    // The flag is cleared before onReady runs, so a second availability event does
                    // not trigger the reload again.
                    fragment.networkPending = false
                    fragment.onReady()
                }
            }
            26 -> {
                UpEventUtils.logEvent("Election_Candidates_MoreCandidates_Click")
                val holder = target as ElectionCandidateH2hHolder
                val context = holder.binding.root.context
                val intent = Intent(context, ElectionCandidateMoreActivity::class.java)
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
            27 -> {
                val event = p0 as LocationEvent
                val code = event.code
                val fragment = target as CitySearchFragment
                var shouldNotify = true
                // Code 0 is treated as success. Any other code shows the failure toast and skips
                // the popular-city reload.
                if (code == 0) {
                    KvStore.getString("key_location_country")
                    // The popular-city list is requested again only when the stored country
                    // differs from the fragment's iso. The iso is then updated to the stored
                    // value.
                    if (fragment.iso !=
                        KvStore.getString("key_location_country")
                    ) {
                        fragment.iso = KvStore.getString("key_location_country")
                    } else {
                        shouldNotify = false
                    }
                    val currentCity = CityLocator.getCurrentCity()
                    // Sends the current city's coordinates, name, admin code and state on every
                    // successful location, whether or not the country changed.
                    CityLocationEvent.onEvent(
                        currentCity.lng,
                        currentCity.lat,
                        currentCity.cityName,
                        currentCity.adminCode,
                        currentCity.stateName
                    )
                } else {
                    showToast(fragment.getString(R.string.App_Location_Failed))
                    shouldNotify = false
                }
                // Item 0 is always refreshed with the "location" payload, on success and on
                // failure, so it can show the new location state.
                fragment.adapter.notifyItemChanged(0, "location")
                if (shouldNotify) {
                    fragment.viewModel.requestPopularCityList()
                }
            }
            28 -> {
                val apiImpl = p0 as NewsApi
                val mediaId = (target as NewsMediaV2).mediaId
                // Like kind 7, this returns the API result: a follow request built from the
                // target's mediaId.
                return apiImpl.followMedia(FollowMediaReq(mediaId))
            }
            else -> {
                (target as MeFragment).pendingReactionScroll = true
            }
        }
        // Every branch without its own return gives Unit.
        return Unit
    }
}

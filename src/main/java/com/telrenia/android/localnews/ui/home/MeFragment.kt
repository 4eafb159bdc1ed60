/*
 * Builds the signed-in user's "me" page: a header with avatar, name, join date and follow and
 * favor counts, a settings red dot, a location label, a VIP entry and a pager of content pages at
 * positions 0, 1 and 2. initViews sets up the views and pager and starts the first data load.
 * setupListeners wires the click handlers, the unread-count observer and the event bus
 * subscriptions. onResume refreshes the badge, location, VIP state and data each time the page
 * comes back. reactionCount and postCount start at -1, and that value blocks both the default tab
 * choice and the show logging until real counts are set.
 */
package com.telrenia.android.localnews.ui.home

import app.util.GsonProvider
import app.chat.UserCenter
import app.meltevan.UiCallback as SettingClickCallback
import android.animation.ObjectAnimator
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.callbacks.DispatchFunction as CommentDeleteCallback
import app.callbacks.CallbackDispatcher as LoginClickCallback
import app.callbacks.CallbackDispatcher3 as UnreadCountCallback
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent2
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.MeFragmentRefreshTabBadge
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeEvent
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeRefreshEvent
import com.telrenia.android.localnews.core.eventbus.OnUserPostAutoRefresh
import com.telrenia.android.localnews.core.eventbus.OnUserReactionAutoRefresh
import com.telrenia.android.localnews.core.eventbus.PostElectionContentEvent
import com.telrenia.android.localnews.core.eventbus.PostUserContentEvent
import com.telrenia.android.localnews.core.eventbus.ReceiveFcmEvent
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.core.eventbus.UpLoadCommentLikeSuccess
import com.telrenia.android.localnews.core.eventbus.UpLoadNewsLikeSuccess
import com.telrenia.android.localnews.core.eventbus.UpLoadReplyLikeSuccess
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.tencent.mmkv.MMKV
import common.EditNickNameCallback
import app.dao.HistoryTodayHelper
import app.dao.ClickDispatchLambda as ReadHistoryCallback
import app.dao.UiEventHandler as ReplyEventCallback
import ui.binding.FragmentMeBinding
import app.viewmodel.SharedViewModels as EventBusProvider
import app.news.detail.CodeBlock as AppIconClickCallback
import app.home.MultiCaseCallback as MeAvatarLoadCallback
import app.home.MeEventHandler2 as MeFavorCallback
import app.home.MeFragmentListener2 as MeFavorClickCallback
import app.home.MeEventHandler as MeFcmCallback
import home.MeFollowCallback
import app.home.MeFragmentClickHandler as MeFollowClickCallback
import app.home.MeFragmentEventHandler2 as MeLocationCallback
import app.home.MeFragmentClickHandler2 as MeNoticeClickCallback
import app.home.MeFragmentListener as MeTabBadgeCallback
import app.home.MeTabSelectedListener
import app.home.MeTabsAdapter
import app.home.cleanNoticeBadge
import app.home.MeFragmentClickHandler3 as MeUserCallback
import app.home.MeViewModel
import home.MeVipCardCallback
import home.MeVipGuideCallback
import push.NotificationHelper as ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.CityLocator
import post.PostState
import app.media.refresh.MediaFollowRefreshTask
import shared.TabConfigCallback
import time.DateFormatCache
import app.util5.DeviceUtils
import app.util5.UpEventUtils
import app.util5.dpToPx
import app.util5.headerColorRes
import app.util5.isRapidRepeatClick
import app.util5.setDebouncedClickListener
import common.startPulseAnimation
import java.util.Date

class MeFragment : BaseBindingFragment<FragmentMeBinding>() {

    /**
     * Scoped to the host activity through activityViewModels, so every fragment of that activity
     * that gets MeViewModel this way shares this instance.
     */
    val viewModel: MeViewModel by activityViewModels()
    /**
     * -1 means no reaction count has been set yet. This class only reads it, and treats -1 as "not
     * loaded" in selectDefaultTab and onResume.
     */
    var reactionCount = -1L
    /**
     * When set, the next onResume with reactionCount loaded calls showPostTab and clears the flag.
     * While it is set, onResume skips its show logging.
     */
    var pendingReactionScroll = false
    /**
     * Same -1 rule as reactionCount. Both counts must be set before selectDefaultTab leaves page
     * 0.
     */
    var postCount = -1L
    /**
     * When set, the next onResume with postCount loaded calls showReactionTab and clears the flag.
     * While it is set, onResume also skips its show logging.
     */
    var pendingPostScroll = false
    var currentTabIndex = 0
    /**
     * Counts selectDefaultTab calls while PostState.jumpToPostTab is set. It goes 0, 1, 2 and then
     * resets to 0.
     */
    var switchCount = 0
    /**
     * Holds the running pulse on vipLottie. updateVipStatus cancels it before choosing a new
     * state, and onPause cancels it, so at most one pulse is kept alive.
     */
    var vipAnimator: ObjectAnimator? = null
    /**
     * True only between onResume and onPause.
     */
    var isPageResumed = false

    /**
     * Logs the page-0 show events. It runs from onResume when page 0 is current, and from
     * selectDefaultTab when both counts are 0.
     */
    fun top_topic_showLog() {
        UpEventUtils.instance.run {
            logSimpleEvent("Me_TopNews_Show")
            logEventWithPair("TopNews_Show", "From", "Me_Topnews")
        }
    }

    override fun initViews() {
        binding?.let {
            // Applies TopMarginInsetsListener to the root view so the top inset is handled there.
            ViewCompat.setOnApplyWindowInsetsListener(it.root, androidx.media3.container.TopMarginInsetsListener())
            // The VIP guide starts visible only on devices that are not low on memory.
            // updateVipStatus does nothing on low-memory devices, so there the guide stays hidden.
            if (!DeviceUtils.isLowMemoryDevice()) {
                it.vipGuide.visibility = View.VISIBLE
            } else {
                it.vipGuide.visibility = View.GONE
            }
            it.cardVip.visibility = View.GONE
        }

        MediaFollowRefreshTask.run(null)
        updateRedBadge()
        viewModel.loadMeData()

        bindUserInfo()

        binding?.let {
            // The pages are child fragments bound to the view lifecycle. That is why showPostTab
            // and showReactionTab search childFragmentManager.fragments to find them.
            val adapter = MeTabsAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
            it.pager.adapter = adapter

            it.tabLayout.addOnTabSelectedListener(MeTabSelectedListener(this))

            // The adapter must be set before attach, because TabLayoutMediator throws if the
            // ViewPager2 has no adapter.
            TabLayoutMediator(it.tabLayout, it.pager, TabConfigCallback(this, 10)).attach()

            // Pages up to two positions from the current one are created and kept. From page 0,
            // that means pages 1 and 2 also exist as child fragments.
            it.pager.offscreenPageLimit = 2
            // false switches without a scroll animation, so the page opens on position 0 directly.
            it.pager.setCurrentItem(0, false)
        }
    }

    override fun setupListeners() {
        binding?.let {
            it.vipGuide.setDebouncedClickListener(MeVipGuideCallback(this, 0))
        }

        // Observes with the fragment itself as lifecycle owner, not viewLifecycleOwner.
        viewModel.unreadCount.observe(this, Observer(UnreadCountCallback(this, 24)::invoke))

        binding?.apply {
            ivSetting.setDebouncedClickListener(SettingClickCallback(this@MeFragment, 17))
            loginLabel.setDebouncedClickListener(LoginClickCallback(this@MeFragment, 21))
            ivEditNickName.setDebouncedClickListener(EditNickNameCallback(this@MeFragment, 22))
            appIcon.setDebouncedClickListener(AppIconClickCallback(this@MeFragment, 20))
            layoutRead.setDebouncedClickListener(ReadHistoryCallback(this@MeFragment, 18))
            layoutFollow.setDebouncedClickListener(MeFollowClickCallback(this@MeFragment, 1))
            layoutFavor.setDebouncedClickListener(MeFavorClickCallback(this@MeFragment, 1))
            layoutNotice.setDebouncedClickListener(MeNoticeClickCallback(this@MeFragment, 1))
            cardVip.setDebouncedClickListener(MeVipCardCallback(0))
        }

        // LocationEvent, FollowEvent2 and RefreshPowerEvent are registered through
        // observeActiveEvent with Lifecycle.State.RESUMED. Every other event below uses
        // observeEvent with Lifecycle.State.CREATED.
        EventBusProvider.getEventBus()?.observeActiveEvent(
            this, LocationEvent::class.java.name, Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate, false, MeLocationCallback(this, 1)
        )
        EventBusProvider.getEventBus()?.observeEvent(
            this, RefreshUserEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, MeUserCallback(this, 1)
        )
        EventBusProvider.getEventBus()?.observeEvent(
            this, FavorNewsEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, MeFavorCallback(this, 1)
        )
        EventBusProvider.getEventBus()?.observeActiveEvent(
            this, FollowEvent2::class.java.name, Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate, false, MeFollowCallback(this, 1)
        )
        EventBusProvider.getEventBus()?.observeEvent(
            this, NoticeBadgeEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, MeVipGuideCallback(this, 1)
        )
        EventBusProvider.getEventBus()?.observeEvent(
            this, MeFragmentRefreshTabBadge::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, MeTabBadgeCallback(this, 1)
        )
        EventBusProvider.getEventBus()?.observeEvent(
            this, ReceiveFcmEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, MeFcmCallback(this, 1)
        )
        EventBusProvider.getEventBus()?.observeEvent(
            this, OnUserReactionAutoRefresh::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, MeFollowClickCallback(this, 0)
        )
        EventBusProvider.getEventBus()?.observeEvent(
            this, OnUserPostAutoRefresh::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, MeFavorClickCallback(this, 0)
        )
        EventBusProvider.getEventBus()?.observeEvent(
            this, AddCommentEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, MeNoticeClickCallback(this, 0)
        )
        EventBusProvider.getEventBus()?.observeEvent(
            this, AddReplyEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, { ReplyEventCallback(this, 29)(it) }
        )
        EventBusProvider.getEventBus()?.observeEvent(
            this, DelCommentEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, { CommentDeleteCallback(this, 24)(it) }
        )
        EventBusProvider.getEventBus()?.observeEvent(
            this, UpLoadNewsLikeSuccess::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, MeLocationCallback(this, 0)
        )
        EventBusProvider.getEventBus()?.observeEvent(
            this, UpLoadCommentLikeSuccess::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, MeUserCallback(this, 0)
        )
        EventBusProvider.getEventBus()?.observeEvent(
            this, UpLoadReplyLikeSuccess::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, MeFavorCallback(this, 0)
        )
        EventBusProvider.getEventBus()?.observeEvent(
            this, PostElectionContentEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, MeFollowCallback(this, 0)
        )
        EventBusProvider.getEventBus()?.observeEvent(
            this, PostUserContentEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, MeTabBadgeCallback(this, 0)
        )
        // Takes the same branch as noticeCheck. It runs in lifecycleScope, which is cancelled when
        // the fragment is destroyed.
        EventBusProvider.getEventBus()?.observeEvent(
            this, NoticeBadgeRefreshEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) {
            lifecycleScope.launch {
                // While the notice page is shown the badge is cleared instead of refreshed
                if (MainActivity.currentTag != NoticeFragment::class.java.name) {
                    viewModel.refreshNoticeBadge()
                } else {
                    viewModel.cleanNoticeBadge()
                }
            }
        }
        EventBusProvider.getEventBus()?.observeActiveEvent(
            this, RefreshPowerEvent::class.java.name, Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate, false
        ) {
            // Rebuilds the VIP entry and restarts or stops its pulse to match the current user
            // power.
            lifecycleScope.launch {
                updateVipStatus()
            }
        }
    }

    override fun createBinding(): FragmentMeBinding {
        // Inflated without a parent view. BaseBindingFragment owns the binding, and the code here
        // reaches it only through the nullable binding property.
        return FragmentMeBinding.inflate(layoutInflater)
    }

    /**
     * Picks the pager page from the two counts. If either count is still -1, it goes to page 0.
     * Next, a pending post-tab jump goes to page 2. Otherwise the larger non-zero count wins:
     * reactions 5 and posts 3 go to page 1, reactions 0 and posts 4 go to page 2. Equal counts
     * leave the page unchanged.
     */
    fun selectDefaultTab() {
        binding?.let {
            val reaction = reactionCount
            val pager = it.pager
            val post = postCount
            // A count that is still -1 means its data is not in yet, so the page falls back to 0.
            if (reaction == -1L || post == -1L) {
                pager.setCurrentItem(0, false)
            } else if (PostState.jumpToPostTab) {
                // The pending jump to the post tab is cleared on the second call
                if (++switchCount == 1) {
                    // The show event is logged here only when page 2 is already current before the
                    // switch.
                    if (pager.currentItem == 2) {
                        UpEventUtils.instance.logSimpleEvent("Me_Post_Show")
                    }
                    pager.setCurrentItem(2, false)
                }
                // Reached on the second call after the flag was set. That call does not switch
                // again. It clears the flag and resets the counter, so the third call picks by
                // counts again.
                if (switchCount == 2) {
                    PostState.jumpToPostTab = false
                    switchCount = 0
                }
            } else if (reaction > post && reaction != 0L) {
                if (pager.currentItem == 1) {
                    UpEventUtils.instance.logSimpleEvent("Me_Reaction_Show")
                }
                pager.setCurrentItem(1, false)
            } else if (reaction < post && post != 0L) {
                if (pager.currentItem == 2) {
                    UpEventUtils.instance.logSimpleEvent("Me_Post_Show")
                }
                pager.setCurrentItem(2, false)
            }
        }
        // Uses the fields rather than the locals, which hold the same values. If both are still
        // -1, no log is made.
        if (reactionCount == 0L && postCount == 0L) {
            top_topic_showLog()
        }
    }

    fun updateRedBadge() {
        binding?.let {
            // The red dot stays until both the settings and the language entries were clicked
            val hideRed = if ((CityLocator.locationInfo != null)) {
                val settingClicked = try {
                    MMKV.defaultMMKV().decodeBool("preference_red_brade_click", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (settingClicked) {
                    try {
                        // Read only after the settings flag is true. Its value decides the result:
                        // true hides the dot.
                        MMKV.defaultMMKV().decodeBool("languag_red_brade_click", false)
                    } catch (e: Exception) {
                        e.toString()
                        false
                    }
                } else {
                    false
                }
            } else {
                false
            }
            it.ivSettingRed.visibility = if (hideRed) View.GONE else View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs before any logging, so the VIP pulse restarts on every return to the page.
        updateVipStatus()
        isPageResumed = true

        // Logs only when both counts are loaded and no pending refresh is waiting. If binding is
        // null, currentItem is null and the else branch logs Me_Post_Show.
        if (reactionCount != -1L && postCount != -1L && !pendingReactionScroll && !pendingPostScroll) {
            when (binding?.pager?.currentItem) {
                0 -> top_topic_showLog()
                1 -> {
                    UpEventUtils.instance.logSimpleEvent("Me_Reaction_Show")
                }

                else -> {
                    UpEventUtils.instance.logSimpleEvent("Me_Post_Show")
                }
            }
        }

        updateRedBadge()
        updateLocation()
        // Requests fresh data. The counts, and so the tab choice, are updated outside this method.
        viewModel.refreshMeData()

        // A flag whose count is still -1 is kept, and is handled again on a later resume.
        if (pendingReactionScroll && reactionCount != -1L) {
            showPostTab()
            pendingReactionScroll = false
        }
        if (pendingPostScroll && postCount != -1L) {
            showReactionTab()
            pendingPostScroll = false
        }
    }

    fun showPostTab() {
        // Finds the first child fragment whose current tab type is 0 and refreshes it with
        // refresh(true, false). If that page has not been created, nothing happens. The inner type
        // check repeats the search condition.
        childFragmentManager.fragments.find { it is UserReactionAndPostFragment && it.getCurrentTabType() == 0 }
            ?.let { fragment ->
                (fragment as? UserReactionAndPostFragment)?.apply {
                    if (getCurrentTabType() == 0) {
                        refresh(true, false)
                    }
                }
            }
    }

    fun showReactionTab() {
        // Same as showPostTab but for tab type 1. It is called from onResume when
        // pendingPostScroll is set.
        childFragmentManager.fragments.find { it is UserReactionAndPostFragment && it.getCurrentTabType() == 1 }
            ?.let { fragment ->
                (fragment as? UserReactionAndPostFragment)?.apply {
                    if (getCurrentTabType() == 1) {
                        refresh(true, false)
                    }
                }
            }
    }

    override fun onPause() {
        super.onPause()
        isPageResumed = false
        // Stops the pulse so it does not run while the page is paused. updateVipStatus starts it
        // again from onResume.
        if (binding != null) {
            vipAnimator?.cancel()
            vipAnimator = null
        }
    }

    /** Refreshes the notice badge, or clears it while the notice page is shown. */
    suspend fun noticeCheck() {
        if (MainActivity.currentTag != NoticeFragment::class.java.name) {
            viewModel.refreshNoticeBadge()
        } else {
            viewModel.cleanNoticeBadge()
        }
    }

    fun updateLocation() {
        binding?.let {
            // The text comes from CityLocator each time, so it follows location changes made while
            // the page was away.
            it.tvLocation.text = CityLocator.getCurrentDisplayName()
        }
    }

    fun launchLoginIfNeeded() {
        // Swallows rapid repeat clicks before any storage read.
        if (isRapidRepeatClick()) {
            return
        }

        // Loads any stored third-party sign-in. Both a failed read and a missing key turn into "".
        // Gson returns null for empty input, and malformed JSON throws and also gives null.
        val thirdAuth: ThirdAuthModel? = try {
            val json = try {
                MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            GsonProvider.getGson().fromJson(json, ThirdAuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        // The login screen opens only when no stored third-party sign-in parses. If one exists,
        // the click does nothing here.
        if (thirdAuth == null) {
            activity?.let {
                val intent = Intent(it, LoginActivity::class.java)
                intent.putExtra("extra_key_is_get_result", false)
                intent.putExtra("extra_key_from", LoginActivity.From.Me)
                it.startActivity(intent)
            }
        }
    }

    /**
     * Fills the header from UserCenter's current user and any stored third-party sign-in. With no
     * current user it returns before touching the views.
     */
    fun bindUserInfo() {
        val user = UserCenter.getCurrentUser() ?: return
        binding?.let {
            // The avatar background color comes from the user id, so a given id gets the same
            // color each time.
            val color = user.id.headerColorRes()
            it.appIcon.setBackgroundResource(color)

            // joinTime is multiplied by 1000 because Date takes milliseconds, which treats
            // joinTime as seconds.
            it.tvJoinTime.text = getString(
                R.string.App_Registration_Date, DateFormatCache.format(
                    "yyyy/MM/dd", Date(user.joinTime * 1000)
                )
            )

            it.followNum.text = user.followCount.toString()
            it.favorNum.text = user.favorCount.toString()
            val thirdAuth: ThirdAuthModel? = try {
                val json = try {
                    MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                GsonProvider.getGson().fromJson(json, ThirdAuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            // The third-party name is preferred. The monogram is the first character of the
            // trimmed name: "  ann" gives "a", and a blank name gives "U".
            val name = thirdAuth?.name ?: user.name
            val monogram = name.trim().firstOrNull()?.toString() ?: "U"

            // The user photo wins if it is non-empty. Otherwise the third-party avatar is used,
            // and if that is missing too, "" is passed on.
            val avatarUrl = user.photo.takeIf { photo -> photo.isNotEmpty() }
                ?: thirdAuth?.avatar ?: ""

            // Loads the avatar at 200 by 200. The callback receives the binding and the monogram
            // for its own use.
            ImageLoader.launchFloatTask(200F, 200F, avatarUrl, MeAvatarLoadCallback(this, it, monogram, 0))

            if (thirdAuth != null) {
                it.thirdType.visibility = View.VISIBLE
                // Only types 2 and 3 set an icon. Any other type leaves thirdType visible with
                // whatever image it already had.
                when (thirdAuth.type) {
                    2 -> {
                        it.thirdType.setImageResource(R.drawable.ic_facebook)
                    }

                    3 -> {
                        it.thirdType.setImageResource(R.drawable.ic_google)
                    }
                }

                // Copies the third-party name into the current user object when the user has no
                // name of its own. That changes the object UserCenter returned.
                if (user.name.isEmpty() && !thirdAuth.name.isNullOrEmpty()) {
                    user.name = thirdAuth.name ?: ""
                }
            } else {
                it.tvHeader.text = monogram
                // Resource 0 clears the icon image, so only the colored background and the
                // monogram in tvHeader show.
                it.appIcon.setImageResource(0)
                it.thirdType.visibility = View.GONE
            }

            if (user.name.isEmpty()) {
                it.loginLabel.setText(R.string.App_Nickname_No)
            } else {
                it.loginLabel.text = user.name
            }

            val screenWidth = HistoryTodayHelper.displayMetrics.widthPixels
            // The label may use the screen width minus 140dp. For example, on a 1080px-wide screen
            // at density 3, 140dp is 420px, so the limit is 660px.
            val maxWidth = screenWidth - 140.dpToPx()
            val maxWidthPx = maxWidth.toInt()

            val minSize = 12f
            val initialSize = 20f

            with(it.loginLabel) {
                // Shrinks the text one pixel at a time until it fits or reaches the minimum size
                fun TextView.setAutoSize(min: Float, initial: Float, maxWidth: Int) {
                    // Sizes are in pixels. The paint is resized directly for each measurement, and
                    // the final size is applied once through setTextSize.
                    var currentSize = initial
                    paint.textSize = currentSize

                    var textWidth = paint.measureText(text.toString())

                    // At density 3 it starts at 60px (20sp) and stops at 36px (12sp), so it takes
                    // at most 24 one-pixel steps.
                    while (textWidth > maxWidth && currentSize > min) {
                        currentSize -= 1f
                        paint.textSize = currentSize
                        textWidth = paint.measureText(text.toString())
                    }

                    setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize)
                    // If the text still overflows at the minimum size, the width is capped at
                    // maxWidth. Otherwise the label is exactly as wide as its measured text.
                    val finalWidth = if (textWidth <= maxWidth) textWidth.toInt() else maxWidth
                    val params = layoutParams as ViewGroup.LayoutParams
                    params.width = finalWidth
                    layoutParams = params
                }

                setAutoSize(
                    min = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        minSize,
                        resources.displayMetrics
                    ), initial = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        initialSize,
                        resources.displayMetrics
                    ), maxWidth = maxWidthPx
                )
            }
        }
    }

    fun updateVipStatus() {
        // Does nothing on low-memory devices, which keeps the VIP guide hidden there as initViews
        // set it.
        if (!DeviceUtils.isLowMemoryDevice()) {
            binding?.let {
                val power = UserCenter.getUserPower()
                it.tvJoin.text =
                    getString(R.string.App_VIP_Title1, getString(R.string.App_VIP_Title2))
                // A null power counts as not VIP.
                val isVipActive = power?.isVip() ?: false
                // Any previous pulse is cancelled before the branch, so repeated calls from
                // onResume and RefreshPowerEvent never stack pulses.
                vipAnimator?.cancel()
                vipAnimator = null
                if (isVipActive) {
                    it.vipGuide.visibility = View.GONE
                    it.vipLottie.setImageResource(R.drawable.vip_not_opened2)
                } else {
                    it.vipGuide.visibility = View.VISIBLE
                    it.vipLottie.setImageResource(R.drawable.vip_not_opened)
                    // The pulse is stored only for non-VIP users, and onPause cancels it through
                    // vipAnimator.
                    vipAnimator = it.vipLottie.startPulseAnimation()
                }
            }
        }
    }
}

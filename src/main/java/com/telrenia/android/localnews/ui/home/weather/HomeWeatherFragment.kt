/*
 * Shows the weather of one city on a home tab and keeps a recommended-news list and two native ad
 * slots beneath it. initViews sets the city through updateCity, which requests weather and alerts,
 * and builds the news adapter; setupListeners wires the clicks, the shared-event receivers and the
 * observers of WeatherDetailViewModel's current, hourly, daily and news data. Each weather
 * observer re-places the sun icon on its arc after the next layout. The companion's currentCity is
 * shared by every instance. The two ad-loaded flags stop repeat loads while a slot stays visible,
 * and they are cleared when the slot leaves view and in onPause.
 */
package com.telrenia.android.localnews.ui.home.weather

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnNextLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ad.novamob.AdAnalytics
import ad.control.AdController
import com.jalvator.ads.optAdApi.renderview.IRenderView
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import com.telrenia.android.localnews.core.eventbus.RefreshWeatherUnitEvent
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.event.CoreFunctionUseEvent
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.telrenia.android.localnews.utils.VipInteractionHelper
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import news.CommentGuideController
import app.dao.NullaryDispatcher
import ui.binding.FragmentHomeWeatherBinding
import app.view.decor.SectionDecoration
import app.news.detail.ViewEventHandler
import app.coroutine.CoroutineLauncher
import app.interaction.ClickListenerDispatcher
import app.ui.callbacks.ActivityResultHandler2
import app.weather.AlertWeatherCoroutine
import app.weather.SetWeatherBackgroundLambda
import app.news.detail2.HistoryTodayViewHolder
import app.news.detail2.NewsDetailHeaderHolder
import app.news.detail2.SmallNewsDetailViewHolder
import app.weather.AddWidgetTipSpan
import app.weather.DividerDecider
import app.weather.IconPositionListener
import app.weather.NewsActionHandler
import app.weather.WeatherDetailViewModel
import app.weather.WeatherSmoothScroller
import app.weather.WeatherShareClickHandler
import app.dao.ActionLambda
import app.install.source.InstallSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location.CityLocator
import com.telrenia.android.localnews.model.SmallNews
import app.news.adapter.SmallNewsAdapter
import notice.FragmentLauncherFactory
import notice.NoticeManager
import app.repository.MMKVWeatherRepository
import app.viewmodel.SharedViewModels
import app.util5.DateUtils
import app.util5.NotificationPermissionHelper
import app.util5.UpEventUtils
import app.util5.UserStatus
import app.util5.isFullyVisible
import util.px
import app.util5.setDebouncedClickListener
import kotlin.math.cos

class HomeWeatherFragment : BaseBindingFragment<FragmentHomeWeatherBinding>() {

    companion object {
        /**
         * This lives in the companion, so all instances and helper handlers share one city.
         * updateCity writes it. refresh, pull to refresh and the unit receiver read it and do
         * nothing while it is null.
         */
        var currentCity: City? = null

        /**
         * The cached URL lookup runs on the caller's dispatcher. The result is stored on the
         * fragment even when it is null. Only a non-null URL starts SetWeatherBackgroundLambda in
         * the fragment's lifecycleScope, and that launch is made on Dispatchers.Main.
         */
        suspend fun loadBackground(fragment: HomeWeatherFragment, description: String, isNight: Boolean) {
            val backgroundUrl = MMKVWeatherRepository.getBackgroundUrl(description, isNight)
            fragment.backgroundUrl = backgroundUrl

            withContext(Dispatchers.Main) {
                backgroundUrl?.let { CoroutineLauncher.launch(fragment.lifecycleScope, null, null, SetWeatherBackgroundLambda(it, fragment, null)) }
            }
        }

        /**
         * 贝塞尔曲线插值函数
         * B(t) = (1-t)^3 * p0 + 3 * (1-t)^2 * t * p1 + 3 * (1-t) * t^2 * p2 + t^3 * p3
         */
        fun bezier(t: Float, p0: Float, p1: Float, p2: Float, p3: Float): Float {
            // k is the weight of the start side. At t = 0.5 the weights are 0.125, 0.375, 0.375
            // and 0.125. With the points 0, 29.77, 42.33 and 70 this gives 11.16 + 15.87 + 8.75 ≈
            // 35.79. At t = 0 the result is p0, and at t = 1 it is p3.
            val k = 1f - t
            return k * k * k * p0 + 3f * k * k * t * p1 + 3f * k * t * t * p2 + t * t * t * p3
        }

        /**
         * The target height comes before the width. The source is scaled by the larger of the two
         * ratios, so it covers the target fully, and it is centred. Whatever falls outside the new
         * bitmap is cut off. Example: a 200×100 source into 100×100 gives scaleX 0.5 and scaleY 1.
         * The scale is 1, so dx = -50 and 50 px are lost on each side. The method returns null for
         * a zero-sized source or one that reports no config.
         */
        fun cropToFill(source: Bitmap, targetHeight: Int, targetWidth: Int): Bitmap? {
            val srcWidth = source.width
            val srcHeight = source.height
            if (srcWidth == 0 || srcHeight == 0) return null

            val scaleX = targetWidth.toFloat() / srcWidth.toFloat()
            val scaleY = targetHeight.toFloat() / srcHeight.toFloat()

            // The smaller ratio would leave empty bands on one axis. The larger one makes both
            // scaled sides at least the target size.
            val scale = if (scaleX >= scaleY) scaleX else scaleY

            val scaledWidth = srcWidth * scale
            val scaledHeight = srcHeight * scale
            val dx = (targetWidth - scaledWidth) / 2f
            val dy = (targetHeight - scaledHeight) / 2f

            val dst = RectF(dx, dy, dx + scaledWidth, dy + scaledHeight)
            val config = source.config ?: return null
            val bitmap = Bitmap.createBitmap(targetWidth, targetHeight, config)
            val canvas = Canvas(bitmap)
            // A null source rect draws the whole bitmap into dst, and Canvas does the scaling.
            // Parts of dst beyond the bitmap's edges are clipped.
            canvas.drawBitmap(source, null, dst, null)
            return bitmap
        }

        /**
         * 检查可见范围内的新闻项并上报show事件
         */
        fun reportVisibleNews(
            firstVisible: Int,
            lastVisible: Int,
            layoutManager: LinearLayoutManager,
            recyclerView: RecyclerView
        ) {
            // Both ends of the range are inclusive. Each call reports every fully visible news
            // item again, so the same item is reported on every idle scroll state and on every
            // resume while it stays on screen. Items only partly visible are skipped until a later
            // check finds them whole.
            for (position in firstVisible..lastVisible) {
                val holder = recyclerView.findViewHolderForAdapterPosition(position)

                val view = layoutManager.findViewByPosition(position)
                if (view != null && holder != null && isFullyVisible(view)) {
                    // Only these three holder types give a news item. Any other holder yields null
                    // and is not reported.
                    val news = when (holder) {
                        is NewsDetailHeaderHolder -> holder.news
                        is SmallNewsDetailViewHolder -> holder.currentNews
                        is HistoryTodayViewHolder -> holder.news
                        else -> null
                    }
                    news?.let {
                        RecommendModuleActionEvent.onEvent("Weather", "feed", "show", it)
                    }
                }
            }
        }
    }

    override fun createBinding(): FragmentHomeWeatherBinding {
        return FragmentHomeWeatherBinding.inflate(layoutInflater)
    }

    val viewModel: WeatherDetailViewModel by viewModels()
    /**
     * The controller is built the first time value is read, which happens in onPause, in onResume
     * or when the content is scrolled to the bottom.
     */
    private val commentGuide = lazy { NullaryDispatcher(this, 15)() as CommentGuideController }

    /**
     * The launcher is registered as a field initializer, because activity result launchers have to
     * be registered before the fragment is started. The changeCity click launches it with 0, and
     * ActivityResultHandler2 receives the result.
     */
    private val resultLauncher = registerForActivityResult(CitySearchActivity.CityResultContract()) { ActivityResultHandler2(this, 3).onActivityResult(it) }

    /**
     * Each flag blocks a second load while its slot stays visible. checkFirstAdVisible and
     * checkSecondAdVisible clear it when the slot scrolls out of view, and onPause clears both, so
     * the next appearance loads a new ad.
     */
    private var firstAdLoaded = false
    private var secondAdLoaded = false

    var currentWeather: WeatherInfo? = null

    /**
     * The NestedScrollView listener removes any queued scrollRunnable before it posts a new one.
     * Many scroll callbacks before the next message therefore lead to one pair of ad checks.
     */
    val handler = Handler(Looper.getMainLooper())
    private val scrollRunnable = Runnable {
        checkFirstAdVisible()
        checkSecondAdVisible()
    }

    var adapter: SmallNewsAdapter? = null

    // 当前的背景URL
    var backgroundUrl: String? = null

    private var retryCount = 0

    /**
     * This is created in initViews only when an activity is attached. While it is null, the
     * notification row's click does nothing and requestPermission is skipped.
     */
    private var noticeManager: NoticeManager? = null
    /**
     * It is set when the full-screen settings page is opened. onResume logs the "Opened" event
     * once and then clears it.
     */
    private var fullScreenPermissionRequested = false
    /**
     * These two guards let each show event be logged at most once per fragment instance.
     */
    private var allowNoticeShown = false
    private var fullScreenShown = false

    private var pendingRefresh: Boolean = false

    /**
     * The views are kept so an old ad can be destroyed before it is replaced, and so onDestroy can
     * release both.
     */
    private var firstAd: IRenderView? = null
    private var secondAd: IRenderView? = null

    /** How many weather alerts the current city has; sent along when the weather is shared. */
    var alertCount = 0

    /** Set when a visible-news check is scheduled; the scheduled run clears it. */
    var pendingScrollCheck = false

    /** Runs the scheduled visible-news check once scrolling has stopped for a while. */
    val scrollEndRunnable: Runnable = app.weather.WeatherScrollRunnable(this, 0)

    /** The city search launcher, under the name the click handlers use. */
    val tracker get() = resultLauncher

    fun weatherViewModel() = viewModel

    /** The weather cards open the hourly detail, as the title bars do. */
    fun onActionClick() = openHourlyDetail()

    /**
     * A toggle change recomputes the notification tip, including whether it shows at all.
     */
    fun onToggleChanged() = updateNotificationTip()

    /** Blocked media drop out of the list, so the recommended news are loaded again. */
    fun onMediaBlocked(event: BlockMediaEvent) {
        // While currentCity is still null, an empty city id is sent.
        viewModel.loadRecommendNews(currentCity?.serviceCityId ?: "")
    }

    /**
     * The flag is cleared first. refresh() then does nothing while no city is set.
     */
    fun runDelayedRefresh() {
        pendingRefresh = false
        refresh()
    }

    override fun initViews() {
        // This runs first, so currentCity is set before loadRecommendNews below reads it. If
        // binding is null, the city is still stored but no weather is requested.
        updateCity(CityLocator.getCurrentCity(), false)
        activity?.also { act ->
            val startCount = ActivityLifecycleListener.appStarted
            // Both the permission request from handleNotificationClick and the logged events use
            // "PageSwitch" as the location.
            noticeManager = NoticeManager(
                act,
                { isGranted ->
                },
                "PageSwitch",
                FragmentLauncherFactory(this)
            )

            // The adapter is built only while the fragment is added and its activity is neither
            // finishing nor destroyed. Otherwise adapter stays null, the news list is not filled
            // and scrollToNextNews returns at once.
            if (isAdded && activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                activity?.apply {
                    adapter = SmallNewsAdapter(
                        this,
                        NewsActionHandler(this@HomeWeatherFragment, this),
                        ViewEventHandler(this, 4)
                    )
                }

                binding?.apply {
                    list.adapter = adapter
                    // The divider is 6 px-converted units high and uses colour c1_1.
                    // DividerDecider decides which rows get it.
                    val space = SectionDecoration(requireActivity(), 6.px.toInt(), ContextCompat.getColor(requireActivity(), UiR.color.c1_1)).also {
                        it.filter = DividerDecider(this@HomeWeatherFragment)
                    }
                    list.addItemDecoration(space)
                    // With no item animator, submitList updates and the "resumeNative" rebinds in
                    // onResume change rows in place without animation.
                    list.itemAnimator = null
                }

            }

            viewModel.loadRecommendNews(currentCity?.serviceCityId ?: "")

            binding?.apply {
                // The status-bar inset becomes the toolbar's top padding. The insets are returned
                // unconsumed, so other views still receive them.
                ViewCompat.setOnApplyWindowInsetsListener(toolbar) { v, insets ->
                    v.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
                    insets
                }
                // A VIP has the card hidden here. refreshPowerInfo hides it, and the guide lines,
                // again if the status changes later.
                if (UserStatus.isVip()) {
                    cardVip.isVisible = false
                }

                val clickText = act.getString(R.string.App_UserBlocked_Click)
                val text = act.getString(R.string.App_Widget_Tip3, clickText)
                val spannable = SpannableString(text)
                // The formatted tip must contain clickText. Otherwise indexOf gives -1 and setSpan
                // rejects the negative start. Example: a tip "Tap here to add" with clickText
                // "here" gives start 4 and end 8.
                val start: Int = text.indexOf(clickText)
                val end: Int = clickText.length + start
                spannable.setSpan(
                    AddWidgetTipSpan(act),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // setTextColor
                spannable.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            root.context,
                            UiR.color.c5
                        )
                    ),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvAddWidgetTip.text = spannable
                try {
                    // A link movement method is needed so that spans in the tip get tap events.
                    tvAddWidgetTip.movementMethod = LinkMovementMethod.getInstance()
                } catch (e: Throwable) {
                    e.message
                }

            }
        }
    }

    /**
     * Everything is wired inside binding's apply, so a null binding leaves the screen without
     * listeners or observers.
     */
    override fun setupListeners() {
        (binding as FragmentHomeWeatherBinding?)?.apply {
            VipInteractionHelper(
                requireActivity(),
                viewLifecycleOwner,
                this.ivVip,
                this.tvRemainNoAdDuration
            ).bindCardClick(cardVip, "Weather", "Weather")
            swipeRefresh.apply {
                setColorSchemeColors(*IntArray(1) {
                    ContextCompat.getColor(
                        requireContext(),
                        UiR.color.c5
                    )
                })

                // Pull to refresh calls updateCity with false. Weather and alerts reload, but the
                // news list and its paging token stay as they are.
                setOnRefreshListener {
                    val city = currentCity ?: return@setOnRefreshListener
                    updateCity(city, false)
                }
            }
            iconTemp.setDebouncedClickListener {
                openHourlyDetail()
            }
            // Listen to scroll state and visible News items.
            this.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Visibility is reported only when scrolling stops, not on every scrolled frame.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                        val firstVisible = layoutManager.findFirstVisibleItemPosition()
                        val lastVisible = layoutManager.findLastVisibleItemPosition()
                        reportVisibleNews(firstVisible, lastVisible, layoutManager, recyclerView)
                    }
                }
            })

            // 添加推送权限点击监听
            llNotification.setDebouncedClickListener {
                // This row reacts only once noticeManager exists. The switch below calls
                // handleNotificationClick without that check.
                noticeManager?.also { nm ->
                    handleNotificationClick()
                }
            }
            // 添加开关点击监听
            switchNotification.setDebouncedClickListener {
                handleNotificationClick()
            }
            changeCity.setDebouncedClickListener {
                resultLauncher.launch(0)
            }
            weatherAlert.setDebouncedClickListener {
                // Tapping the alert banner toggles the warning panel open or closed.
                weatherWarnning.isVisible = !weatherWarnning.isVisible
            }
            weatherWarnning.setDebouncedClickListener(app.home.ViewEventHandler(this, 11))
            tvMoreNews.setDebouncedClickListener {
            }
            cardShare.setDebouncedClickListener(WeatherShareClickHandler(this@HomeWeatherFragment, this, 1))
            hourlyTitleBar.setDebouncedClickListener {
                openHourlyDetail()
            }
            detailTitleBar.setDebouncedClickListener {
                openHourlyDetail()
            }
            weatherUltraviolet.setDebouncedClickListener {
                openHourlyDetail()
            }

            weatherHumidity.setDebouncedClickListener {
                openHourlyDetail()
            }
            weatherVisibility.setDebouncedClickListener {
                openHourlyDetail()
            }
            weatherDewPoint.setDebouncedClickListener {
                openHourlyDetail()
            }

            weatherAirPressure.setDebouncedClickListener {
                openHourlyDetail()
            }

            weatherRainFall.setDebouncedClickListener {
                openHourlyDetail()
            }

            // Hour weather view listeners
            this.hourChart.onMoreClickListener = {
                openHourlyDetail()
            }

            weeklyTitleBar.setDebouncedClickListener(ClickListenerDispatcher(this@HomeWeatherFragment, 17))

            val blockMediaReceiver: (BlockMediaEvent) -> Unit = {
                viewModel.loadRecommendNews(currentCity?.serviceCityId ?: "")
            }
            // createViewModel may return null, and then this event is not observed. Blocked media
            // reload the recommended news for the current city.
            SharedViewModels.createViewModel()?.observeEvent(
                this@HomeWeatherFragment,
                BlockMediaEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false,
                blockMediaReceiver
            )
            // All three weather observers schedule updateSunPosition after the next layout. The
            // icon depends on the daily sunrise and sunset, on the first hourly timestamp and on
            // the laid-out arc size, so whichever arrives last places the icon with complete data.
            viewModel.currentWeather.observe(this@HomeWeatherFragment) {
                ActionLambda<HomeWeatherFragment, FragmentHomeWeatherBinding, WeatherInfo?>(10, this@HomeWeatherFragment, this)(it)
                // The unit label is updated only for non-null weather.
                if (it != null) tvCurTempUnit.text = WeatherConst.getUnit()
                this.scrollView.doOnNextLayout {
                    updateSunPosition()
                }

            }
            viewModel.hourlyWeather.observe(this@HomeWeatherFragment) {
                WeatherListUpdater(this, it).run()
                this.scrollView.doOnNextLayout {
                    updateSunPosition()
                }
            }
            viewModel.dailyWeather.observe(this@HomeWeatherFragment) {
                // The sun info update is a suspend call, so it runs in lifecycleScope.
                lifecycleScope.launch { SunInfoUpdate(it, this@apply, this@HomeWeatherFragment).update() }
                this.scrollView.doOnNextLayout {
                    updateSunPosition()
                }
            }

            viewModel.recommendNews.observe(this@HomeWeatherFragment) {
                // Each news item is wrapped in SmallNews.Item before the list is diffed.
                adapter?.submitList(it.map { news -> SmallNews.Item(news) })
            }
            this.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                handler.removeCallbacks(scrollRunnable)
                handler.post(scrollRunnable)
            })
            // Every vertical scroll checks both ad slots directly. When the content cannot scroll
            // further down, the comment guide is shown if needed; otherwise the list moves to the
            // next news item.
            this.contentLayout.setOnVerticalScrollChangeListener { scroller, _, _, _ ->
                checkFirstAdVisible()
                checkSecondAdVisible()
                if (!scroller.canScrollVertically(1)) {
                    if (!commentGuide.value.showGuideIfNeeded()) {
                        scrollToNextNews()
                    }
                }
            }
            this.actionChangeUnit.setDebouncedClickListener(app.dao.CallbackDispatcher(this@HomeWeatherFragment, 27))

            // A unit change reloads with true, so the news paging starts over as well as the
            // weather.
            val unitReceiver: (RefreshWeatherUnitEvent) -> Unit = {
                currentCity?.let { city -> updateCity(city, true) }
            }
            SharedViewModels.createViewModel()?.observeEvent(
                this@HomeWeatherFragment,
                RefreshWeatherUnitEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false,
                unitReceiver
            )

            val powerReceiver: (RefreshPowerEvent) -> Unit = {
            }
            SharedViewModels.createViewModel()?.observeActiveEvent(
                this@HomeWeatherFragment,
                RefreshPowerEvent::class.java.name,
                Lifecycle.State.RESUMED,
                Dispatchers.Main.immediate,
                false,
                powerReceiver
            )

            val locationReceiver: (LocationEvent) -> Unit = { event ->
                // Only a successful location (code 0) carries a new current city.
                if (event.code == 0) updateCity(CityLocator.getCurrentCity(), true)
            }
            SharedViewModels.createViewModel()?.observeActiveEvent(
                this@HomeWeatherFragment,
                LocationEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false,
                locationReceiver
            )
        }
    }

    /**
     * adapter.lastPosition marks a position to move past, and -1 means none. Example: 5 items and
     * lastPosition 2 smooth-scroll to 3; lastPosition 4 returns, because 4 is the last item. After
     * a scroll is started, the mark is reset to -1, so each mark moves the list once.
     */
    fun scrollToNextNews() {
        val adapter = adapter ?: return

        // Errors while scrolling are caught and dropped, so a failed scroll leaves the screen
        // unchanged.
        try {
            // 检查是否有可滚动的新闻项
            val lastPos = adapter.lastPosition
            if (lastPos == -1) return
            if (lastPos >= adapter.itemCount - 1) return // 已经是最后一个

            val nextPos = adapter.lastPosition + 1
            if (nextPos >= adapter.itemCount) return

            binding?.apply {
                val recyclerView = list
                val context = recyclerView.context
                val scroller = WeatherSmoothScroller(context).apply {
                    targetPosition = nextPos
                }
                recyclerView.layoutManager?.startSmoothScroll(scroller)
            }
            adapter.lastPosition = -1
        } catch (e: Throwable) {
            e.message
        }
    }

    /**
     * The row is hidden when no prompt is needed. Otherwise noNotify is true only when
     * areNotificationsEnabled2 and isEligibleForAttribution(true) both hold and either overlay
     * drawing is not allowed or the float-window switch is off. noNotify picks the floating-window
     * texts and the "FloatingWindow" log style.
     */
    fun updateNotificationTip() {
        binding?.apply {
            if (!NotificationPermissionHelper.shouldPromptPermission()) {
                llNotification.isVisible = false
            } else {
                llNotification.isVisible = true
                if (NotificationPermissionHelper.shouldPromptPermission()) {
                    val noNotify = NotificationPermissionHelper.areNotificationsEnabled2(NewsApplication.getInstance()) &&
                            InstallSource.isEligibleForAttribution(true) &&
                            (!Settings.canDrawOverlays(NewsApplication.getInstance()) ||
                                    !NewsNotificationSettingsActivity.isFloatWindowSwitchOn())
                    // 添加日志统计
                    if (!allowNoticeShown) {
                        // The guard is set before logging, so only the first display is logged,
                        // with the style that applied then.
                        allowNoticeShown = true
                        val noticeStyle = if (noNotify) "FloatingWindow" else "Notify"
                        UpEventUtils.logEventWithParams("AllowNotice_Permission_Show",
                            "location", "PageSwitch", "Style", noticeStyle)
                    }
                    if (noNotify) {
                        tvNotification.setText(R.string.App_NotificaionSetting_Content10)
                        descNotification.setText(R.string.App_Notification_NewTip19)
                    } else {
                        tvNotification.setText(R.string.App_Notification_NewTip19)
                        descNotification.setText(R.string.App_Notification_NewTip20)
                    }
                } else {
                    // 添加日志统计
                    if (!fullScreenShown) {
                        fullScreenShown = true
                        UpEventUtils.logEventWithPair("FullScreen_Permission_Show",
                            "location", "PageSwitch")
                    }
                    tvNotification.setText(R.string.App_FSI_Turnonpop)
                    descNotification.setText(R.string.App_FSI_Fullscreen_PopTips)
                }
            }
        }
    }

    /**
     * When a prompt is needed, the permission is requested through noticeManager. Otherwise the
     * full-screen-intent settings are opened. adLaunch is set before any page is started.
     */
    fun handleNotificationClick() {
        binding?.apply {
            if (NotificationPermissionHelper.shouldPromptPermission()) {
                // 添加日志统计
                UpEventUtils.logEventWithPair("AllowNotice_Permission_Click",
                    "location", "PageSwitch")
                noticeManager?.requestPermission(false)
            } else {
                // 添加日志统计
                UpEventUtils.logEventWithPair("FullScreen_Permission_Click",
                    "location", "PageSwitch")
                // The flag is set before the attempts start, so onResume logs "Opened" even if
                // every intent below fails.
                fullScreenPermissionRequested = true
                // 打开全屏通知权限设置页面
                val context = root.context
                ActivityLifecycleListener.adLaunch = true
                try {
                    // Three intents are tried in order, each only if the previous startActivity
                    // threw. The first is full-screen-intent settings with a package URI. The
                    // second is the same action with a package extra and no new-task flag. The
                    // last is the app's notification settings.
                    Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT)
                        .setData(Uri.fromParts("package", context.packageName, null))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .also {
                            context.startActivity(it)
                        }
                } catch (e: Throwable) {
                    try {
                        Intent().apply {
                            action = Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT
                            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        }.also {
                            context.startActivity(it)
                        }
                    } catch (e: Throwable) {
                        e.message
                        try {
                            val intent = Intent().apply {
                                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            context.startActivity(intent)
                        } catch (e: Throwable) {
                            e.message
                        }
                    }
                }
            }
        }
    }

    /**
     * clickEvent is static and is set before the start, so the detail activity can read it.
     */
    fun openHourlyDetail() {
        activity?.let { context ->
            HourlyWeatherDetailActivity.clickEvent = "WeatherDetail_Click"
            context.startActivity(Intent(context, HourlyWeatherDetailActivity::class.java))
        }
    }

    /**
     * The phase is reduced to the range 0–1, and illumination = (1 − cos 2πp) / 2. Phases below
     * 0.5 take indices 1–3, the others 5–7, and dayDiff then shifts the result. Example: 0.3 gives
     * cos(0.6π) ≈ −0.309 and illumination ≈ 0.65, which is index 3. With dayDiff 2 this becomes
     * index 5. A null phase counts as 0, which is index 0.
     */
    fun getMoonPhaseName(phase: Float?, dayDiff: Int): String {
        val moonPhases = arrayOf(
            R.string.App_Weather_NewMoon,
            R.string.App_Weather_WaxingCrescent,
            R.string.App_Weather_FirstQuarter,
            R.string.App_Weather_WaxingGibbous,
            R.string.App_Weather_FullMoon,
            R.string.App_Weather_WaningGibbous,
            R.string.App_Weather_LastQuarter,
            R.string.App_Weather_WaningCrescent
        )

        // 规范化相位值到0-1范围
        var normalizedPhase = phase?.rem(1) ?: 0f
        // Kotlin's rem keeps the sign of the dividend. So −0.25 becomes −0.25 and then 0.75, which
        // gives illumination 0.5 and index 6.
        if (normalizedPhase < 0) normalizedPhase += 1

        // 化简公式
        val illuminationDouble = (1 - cos(2 * normalizedPhase * Math.PI)) / 2
        val illumination = illuminationDouble.toFloat()

        val decrease = normalizedPhase < 0.5f
        val phaseIndex = when {
            illumination < 0.02f -> 0 // 新月 (0-0.02)
            illumination < 0.25f -> if (decrease) 1 else 7 // 蛾眉月/残月 (0.02-0.25)
            illumination < 0.55f -> if (decrease) 2 else 6 // 上弦月/下弦月 (0.25-0.55)
            illumination < 0.9f -> if (decrease) 3 else 5 // 盈凸月/亏凸月 (0.55-0.9)
            else -> 4 // 满月 (0.9-1.0)
        }

        // floorMod keeps negative sums in 0–7. Index 0 with dayDiff −1 gives 7.
        val index = Math.floorMod(phaseIndex + dayDiff, 8)

        return getString(moonPhases[index])
    }

    /**
     * Both ad views are released when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        firstAd?.destroy()
        secondAd?.destroy()
    }

    /**
     * Clearing both flags makes onResume's checks load fresh ads into any slot that is visible.
     */
    override fun onPause() {
        super.onPause()
        commentGuide.value.dismissGuide()
        firstAdLoaded = false
        secondAdLoaded = false
    }

    /** After the user's power changed, a VIP no longer sees the VIP card and guide. */
    fun refreshPowerInfo() {
        if (UserStatus.isVip()) {
            (binding as FragmentHomeWeatherBinding?)?.apply {
                cardVip.isVisible = false
                vipGuideView.isVisible = false
                vipLine.isVisible = false
                vipLineTop.isVisible = false
            }
        }
    }

    override fun onResume() {
        super.onResume()

        CoreFunctionUseEvent.onCoreEvent("WeatherDetail_Show")

        val isPremium = UserStatus.isPremium()
        (binding as FragmentHomeWeatherBinding?)?.apply {
            val adsDisabled = AdController.isAdsDisabled()

            // The VIP guide and its lines are hidden when ads are disabled or the user is premium
            // or VIP. Otherwise they are shown and placed with an empty argument.
            if (adsDisabled || isPremium || UserStatus.isVip()) {
                vipGuideView.isVisible = false
                vipLine.isVisible = false
                vipLineTop.isVisible = false
            } else {
                vipGuideView.isVisible = true
                vipLine.isVisible = true
                vipLineTop.isVisible = true
                vipGuideView.updatePosition("")
            }
            if (MelteVanHelper.isWidgetAdded()) {
                tvAddWidgetTip.isVisible = false
            } else {
                tvAddWidgetTip.isVisible = true
            }
        }
        if (fullScreenPermissionRequested) {
            fullScreenPermissionRequested = false
            UpEventUtils.logEventWithPair("FullScreen_Permission_Opened",
                "location", "PageSwitch")
        }
        updateNotificationTip()
        checkHourlyVisibleItems()
        checkFirstAdVisible()
        checkSecondAdVisible()
        // The weather tracker is re-enabled with no last position. If an item had been reported
        // (not -1), that row is rebound with the "resumeNative" payload.
        adapter?.apply {
            with(weatherTracker) {
                enabled = true
                lastPosition = -1
                lastReportedPosition.takeIf { it != -1 }?.let {
                    notifyItemChanged(it, "resumeNative")
                }
            }
        }
        // This is the same guide-or-advance step the bottom-of-scroll listener uses.
        if (!commentGuide.value.showGuideIfNeeded()) {
            scrollToNextNews()
        }
    }

    /**
     * Rows may already be on screen without any scroll since the resume, so they are reported
     * here.
     */
    fun checkHourlyVisibleItems() {
        binding?.apply {
            list.apply {
                val layoutManager = layoutManager as? LinearLayoutManager ?: return
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()

                // 使用统一的上报逻辑
                reportVisibleNews(firstVisible, lastVisible, layoutManager, this)
            }
        }
    }

    fun checkFirstAdVisible() {
        try {
            binding?.apply {
                val rect = Rect()
                // getLocalVisibleRect returns true when some part of the slot is on screen, so a
                // partly shown slot loads its ad.
                if (layoutAd.getLocalVisibleRect(rect)) {
                    loadFirstAd()
                } else {
                    // Once the slot is off screen, the flag is cleared. Its next appearance
                    // destroys the old ad and loads a new one.
                    firstAdLoaded = false
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun checkSecondAdVisible() {
        try {
            binding?.apply {
                val rect = Rect()
                if (layoutAd2.getLocalVisibleRect(rect)) {
                    loadSecondAd()
                } else {
                    secondAdLoaded = false
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The loaded check comes first. Only ads-disabled or premium hide the slot here. A pending
     * insert skip marks the slot loaded and decrements the "Weather_First" count instead of
     * loading, so one skip uses up one visible period. The flag is set before showDetailNativeAd,
     * so scroll checks made during the load do not start a second one.
     */
    fun loadFirstAd() {
        if (firstAdLoaded) return
        (binding as FragmentHomeWeatherBinding?)?.apply {
            val isPremium = UserStatus.isPremium()
            val adsDisabled = AdController.isAdsDisabled()
            if (adsDisabled || isPremium) {
                layoutAd.isVisible = false
                adBottomLine.isVisible = false
                return
            }
            if (AdController.hasPendingInsertSkip()) {
                firstAdLoaded = true
                AdController.decrementInsertCount("Weather_First")
                return
            }

            layoutAd.isVisible = true

            firstAd?.destroy()
            if (AdAnalytics.isEnabled()) {
                (layoutAd.layoutParams as? LinearLayout.LayoutParams)?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                adBottomLine.isVisible = true
            }
            firstAdLoaded = true
            firstAd = AdController.showDetailNativeAd(
                layoutAd,
                "Weather_First",
                AdBottomLineListener(this)
            )
        }
    }

    /**
     * This method has no insert-skip step. The loaded check comes after the slot is made visible,
     * so ads-disabled or premium hide the slot even when an ad is already loaded.
     */
    fun loadSecondAd() {
        (binding as FragmentHomeWeatherBinding?)?.apply {
            val isPremium = UserStatus.isPremium()
            val adsDisabled = AdController.isAdsDisabled()
            if (adsDisabled || isPremium) {
                layoutAd2.isVisible = false
                adBottomLine2.isVisible = false
                return
            }

            layoutAd2.isVisible = true
            if (secondAdLoaded) return
            secondAd?.destroy()
            if (AdAnalytics.isEnabled()) {
                (layoutAd2.layoutParams as? LinearLayout.LayoutParams)?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                adBottomLine2.isVisible = true
            }

            secondAdLoaded = true
            secondAd = AdController.showDetailNativeAd(
                layoutAd2,
                "Weather_Second",
                AdBottomLine2Listener(this)
            )
        }
    }

    /** Reloads the weather of the current city, as a pull to refresh does; nothing before a city is set. */
    fun refresh() {
        val city = currentCity ?: return
        updateCity(city, false)
    }

    /**
     * currentCity is stored even when binding is null, but requests are made only with a binding.
     * A city change clears nextPageToken before loading news, so paging restarts from the first
     * page.
     */
    fun updateCity(city: City, fromCityChanged: Boolean) {
        currentCity = city
        binding?.apply {
            this.tvLocation.text = city.cityName
            viewModel.requestWeather(city.serviceCityId, city.cityNameAscii, city.lat, city.lng)
            if (fromCityChanged) {
                viewModel.apply {
                    nextPageToken = ""
                    loadRecommendNews(city.serviceCityId)
                }
            }
            // The alerts are loaded off the main thread; the banner shows their count.
            lifecycleScope.launch(Dispatchers.IO) {
                AlertWeatherCoroutine.run(this@HomeWeatherFragment, city)
            }
            val unit = WeatherConst.getUnit()
            this.tvCurTempUnit.text = unit
        }
    }

    /**
     * The first daily entry gives sunrise and sunset. The first hourly timestamp, or the current
     * time in seconds, gives "now". Example: sunrise 21600, sunset 64800 and now 43200 give a
     * progress of 0.5. Missing or reversed times, or a moment outside daylight, give −1, which
     * hides the icon.
     */
    fun updateSunPosition() {
        // 1. 获取当天日出日落（从dailyWeather）
        val sys = viewModel.dailyWeather.value?.getOrNull(0)?.sys ?: return
        val currentWeatherTs = viewModel.hourlyWeather.value?.firstOrNull()?.dt ?: (System.currentTimeMillis() / 1000)
        DateUtils.logDateTime(currentWeatherTs * 1000)
        DateUtils.logDateTime(sys.sunrise * 1000)
        DateUtils.logDateTime(sys.sunset * 1000)
        // 2. 太阳时间数据验证
        val sunProgress = if (sys.sunrise == 0L || sys.sunset == 0L || sys.sunset <= sys.sunrise) {
            -1f // 无效数据
        } else {
            when {
                // 正常日出日落区间
                currentWeatherTs >= sys.sunrise && currentWeatherTs <= sys.sunset -> {
                    (currentWeatherTs - sys.sunrise).toFloat() / (sys.sunset - sys.sunrise)
                }
                else -> -1f
            }
        }

        binding?.apply {
            val sunView = imgSunriseSetSun
            // Inside runCatching, this is the sun view. The return statements leave
            // updateSunPosition entirely, and a thrown error is caught by onFailure.
            sunView.runCatching {
                if (sunProgress !in 0f..1f) {

                    this.isVisible = false
                    return
                }

                this.isVisible = true

                val earthView = imgSunriseSetLine

                // A line not yet laid out has no size, so IconPositionListener receives the
                // progress and places the icon after layout.
                if (!earthView.isLaidOut || earthView.isLayoutRequested) {
                    earthView.addOnLayoutChangeListener(IconPositionListener(sunProgress, this@apply, this@HomeWeatherFragment))
                } else {
                    var earthWidth = earthView.width.toFloat()
                    var earthHeight = earthView.height.toFloat()

                    if (earthWidth == 0f || earthHeight == 0f) return
                    var xOffset = 0f
                    var yOffset = 0f
                    // 保持宽高比 (140:54 = 2.5925925)
                    if (earthWidth / earthHeight > 2.5925925f) {
                        val newWidth = 2.5925925f * earthHeight
                        xOffset = (earthWidth - newWidth) / 2
                        earthWidth = newWidth
                    } else {
                        val newHeight = earthWidth / 2.5925925f
                        yOffset = (earthHeight - newHeight) / 2
                        earthHeight = newHeight
                    }
                    // 太阳轨迹的坐标系和控制点坐标 (设计宽度140, 高度54)
                    val startX = 0f
                    val endX = 140f
                    val startY = 52f // 地平线
                    val endY = 18f // 最高点
                    val controlPoint1X = 29.77f
                    val controlPoint1Y = startY
                    val controlPoint2X = 42.33f
                    val controlPoint2Y = endY
                    val controlPoint3X = 70f // 顶点
                    val controlPoint3Y = endY
                    val controlPoint4X = 97.67f
                    val controlPoint4Y = endY
                    val controlPoint5X = 106.98f
                    val controlPoint5Y = startY
                    // 判断太阳进度在曲线的哪个部分
                    val isHalfDay = sunProgress <= 0.5f
                    val x: Float
                    val y: Float
                    // The arc is two cubic segments that meet at the top point (70, 18). Example:
                    // progress 0.75 gives t = 0.5 on the second segment, with x ≈ 8.75 + 36.63 +
                    // 40.12 + 17.5 = 102.99 and y = 35.
                    if (isHalfDay) {
                        // 日出到正午上半段 (0~0.5)
                        val t = sunProgress * 2f
                        x = bezier(t, startX, controlPoint1X, controlPoint2X, controlPoint3X)
                        y = bezier(t, startY, controlPoint1Y, controlPoint2Y, controlPoint3Y)
                    } else {
                        // 正午到日落下半段 (0.5~1.0)
                        val t = 2f * (sunProgress - 0.5f)
                        x = bezier(
                            t, controlPoint3X, controlPoint4X, controlPoint5X, endX
                        )
                        y = bezier(
                            t, controlPoint3Y, controlPoint4Y, controlPoint5Y, startY
                        )
                    }
                    // 缩放坐标到实际尺寸
                    val baseWidth = 140f
                    val baseHeight = 54f
                    // Design units are scaled to the fitted arc and moved by the fitting offsets.
                    val scaledX = x / baseWidth * earthWidth + xOffset
                    val scaledY = y / baseHeight * earthHeight + yOffset
                    // An icon that has not been measured counts as 32 dp on each side.
                    val iconWidth = this.width.takeIf { it > 0 }?.toFloat()
                        ?: (this@HomeWeatherFragment.resources.displayMetrics.density * 32f)
                    val iconHeight = this.height.takeIf { it > 0 }?.toFloat()
                        ?: (32f * this@HomeWeatherFragment.resources.displayMetrics.density)
                    // 居中偏移
                    this.translationX = scaledX - iconWidth / 2f
                    this.translationY = scaledY - iconHeight / 2f
                }
            }.onFailure {
                it.message
            }
        }
    }

}

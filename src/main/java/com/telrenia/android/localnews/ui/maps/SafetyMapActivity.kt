/*
 * Shows a city safety report: a grid of per-category report counts and a list of category news
 * entries, both filled from one SafetyMapDataCache query keyed by city, reportType, forCity and
 * category. initViews reads the intent extras and the stored crime config, fills the labels and
 * the widget tip, and prepares the list and pull-to-refresh. initListeners wires the clicks and
 * event-bus observers and then starts the first loadData. Picking a city or receiving a
 * LocationEvent replaces city and reloads, while the type, day, full-report and item clicks open
 * the report screen through reportLauncher with the current reportType, forCity and city as JSON.
 * The banner follows pause, resume and destroy, and finish clears the data cache on a background
 * scope.
 */
package com.telrenia.android.localnews.ui.maps

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.loadmore.BaseActivity as ViewBindingActivity
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AcceptLocalNoticeTipPopDismissEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.network.event.CoreFunctionUseEvent
import com.telrenia.android.localnews.network.req.CrimeCategoryMap
import com.telrenia.android.localnews.network.req.CrimeTypeConfig
import com.telrenia.android.localnews.network.rsp.QuerySafetyReportAndNewsResp
import com.telrenia.android.localnews.network.rsp.SafetyCategoryNews
import com.telrenia.android.localnews.network.rsp.SafetyCityReport
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.ad.BannerAdContainer
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.widget.SafetyReportGridView
import com.tencent.mmkv.MMKV
import ui.binding.ActivitySafetyMapsBinding
import ui.binding.ItemSafetyMapNewsBinding
import ui.binding.LayoutSafetyMapTopBinding
import decoration.SpaceItemDecoration
import app.widget2.NoNetworkView as NetworkErrorView
import app.viewmodel.EventBus as EventBusCore
import app.viewmodel.SharedViewModels as EventBusProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.CityLocator as CityProvider
import app.maps.eventnews.CrimeMapLookups
import app.maps.eventnews.SafetyMapDataCache
import app.util5.AppScopes as AppScope
import app.util5.UpEventUtils as EventLogger
import utils.PageTracker
import utils.SystemBarUtils
import app.util5.dp2px
import app.util5.onSingleClick
import app.news.detail.ActionHandler
import app.ui.callbacks2.ActivityResultDispatcher
import app.util.JsonUtil
class SafetyMapActivity : ViewBindingActivity<ActivitySafetyMapsBinding>() {

    val tag = "SafetyMapTag"

    /**
     * Set to true by the permission tip dialog's callback and cleared again on the next onResume.
     */
    var pendingResume: Boolean = false

    /**
     * Parsed from stored JSON in initViews and null when the key is absent or cannot be parsed;
     * when set, its list supplies the placeholder categories for a response with no reports.
     */
    var crimeTypeConfig: CrimeTypeConfig? = null
    /**
     * Result of the latest loadData, stored even when that result is null.
     */
    var queryResp: QuerySafetyReportAndNewsResp? = null

    /**
     * Starts as the locator's current city and is replaced by the city picker result or a
     * LocationEvent; every load and every report-screen launch uses the value at that moment.
     */
    var city = CityProvider.getCurrentCity()
    /**
     * Selects the date range in updateDateLabel (1, 2 or 3) and is the key for dayLabels;
     * overwritten from the KEY_REPORT_TYPE extra, default 1.
     */
    var reportType = 1
    /**
     * Sent to every load and used as the key for the type label; "all" is also the key skipped
     * when placeholder categories are built from the label map.
     */
    var category = "all"
    /**
     * Read from the KEY_FOR_CITY extra with default 1 and passed to loads and to the report
     * screen.
     */
    var forCity = 1

    /**
     * Built once with arg_type 0 and shown from initViews; its callback is set there before it is
     * shown.
     */
    private val permissionTipFragment: NoticePermissionTipDialogFragment =
        NoticePermissionTipDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("arg_type", 0)
            }
        }
    val loadingDialog = lazy { LoadingDialogFragment() }

    /**
     * Every loadData reads this first, so the error view is created and added to the layout on the
     * first load only and afterwards just toggled between visible and gone.
     */
    private val networkViewLazy = lazy {
        val view = NetworkErrorView(this)
        // In the place of the refreshing content, below the city bar (own params: a copy of the list's would share its
        // constraint widget, and the hidden error view would hide the list too).
        (binding.swipeRefresh.parent as ViewGroup).addView(view, ConstraintLayout.LayoutParams(0, 0).apply {
            topToBottom = R.id.layout_top; bottomToTop = R.id.v_bottom_bg; startToStart = ConstraintLayout.LayoutParams.PARENT_ID; endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        })
        view.setOnRetryClick {
            loadData()
        }
        return@lazy view
    }

    companion object {
        /** Read by the factories that build this screen's parts, so this class is loaded first. */
        const val INIT_FLAG = 1
        const val NO_RESULT = 0
        const val KEY_FROM = "from"
    }

    override fun hasToolbar(): Boolean = false

    /**
     * Looks up each required child in turn, assigning id before every lookup, so the first missing
     * view makes the run block return early while id still names it; card_type and v_bottom_bg are
     * checked but not passed to the binding.
     */
    override fun createBinding(parent: ViewGroup?): ActivitySafetyMapsBinding {
        val view = layoutInflater.inflate(R.layout.activity_safety_maps, parent, false)
        // The id of the view being looked up; reported if it is missing
        var id = R.id.banner_ad
        run bind@{
            val bannerAd = ViewBindings.findChildViewById<BannerAdContainer>(view, id) ?: return@bind
            id = R.id.btn_full
            val btnFull = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@bind
            id = R.id.card_type
            ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@bind
            id = R.id.fl_content
            val flContent = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = R.id.grid_view
            val gridView = ViewBindings.findChildViewById<SafetyReportGridView>(view, id) ?: return@bind
            id = R.id.iv_day_arrow
            val ivDayArrow = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            id = R.id.iv_type_arrow
            val ivTypeArrow = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            id = R.id.layout_top
            val layoutTopView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            // The included top bar gets its own binding, which later supplies tvCity, clStart and
            // actionClose.
            val layoutTop = LayoutSafetyMapTopBinding.bind(layoutTopView)
            id = R.id.list_news
            val listNews = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind
            id = R.id.ll_day
            val llDay = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.ll_type
            val llType = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.sv_content
            val svContent = ViewBindings.findChildViewById<NestedScrollView>(view, id) ?: return@bind
            id = R.id.swipe_refresh
            val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id) ?: return@bind
            id = R.id.tv_add_widget_tip
            val tvAddWidgetTip = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@bind
            id = R.id.tv_day
            val tvDay = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@bind
            id = R.id.tv_time
            val tvTime = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@bind
            id = R.id.tv_type
            val tvType = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@bind
            id = R.id.v_bottom_bg
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            return ActivitySafetyMapsBinding(
                view as ConstraintLayout, bannerAd, btnFull, flContent, gridView,
                ivDayArrow, ivTypeArrow, layoutTop, listNews, llDay,
                llType, svContent, swipeRefresh, tvAddWidgetTip, tvDay,
                tvTime, tvType
            )
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initViews() {
        try {
            // Any storage failure is caught and ignored, so the screen still opens.
            MMKV.defaultMMKV().encode("MMKV_KEY_HINT_MAP", true)
        } catch (e: Exception) {
            e.toString()
        }
        SystemBarUtils.setup(this)
        val resources = this.resources
        val navigationBarHeightId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (navigationBarHeightId > 0) {
            resources.getDimensionPixelSize(navigationBarHeightId)
        }

        // The "from" extra is logged as it stands, with an empty value when the extra or the
        // intent is absent.
        EventLogger.logEvent("CrimeMap_Show", "from", intent?.getStringExtra("from") ?: "")
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        // Both extras must be read before the labels below and before updateDateLabel, which
        // depend on reportType.
        reportType = intent?.getIntExtra("KEY_REPORT_TYPE", 1) ?: 1
        forCity = intent?.getIntExtra("KEY_FOR_CITY", 1) ?: 1
        city.toString()

        binding.layoutTop.tvCity.text = city.displayCityName
        // The label stays empty when category has no entry in crimeTypeLabels.
        binding.tvType.text = CrimeMapLookups.crimeTypeLabels[category]?.let { getString(it) }
        binding.tvDay.text = getString(CrimeMapLookups.dayLabels[reportType] ?: 0)
        updateDateLabel()

        permissionTipFragment.callback = { pendingResume = true }
        permissionTipFragment.showDialog(supportFragmentManager)
        // Builds the widget tip with the operate text inside it; the first occurrence of that text
        // becomes a clickable, c5-coloured span, e.g. a tip of 20 characters with operate starting
        // at 10 and 3 long gets spans over 10 to 13.
        val operate = getString(R.string.App_UserBlocked_Click)
        val tips = getString(R.string.App_Widget_Tip2, operate)
        val tipsSsb = SpannableString(tips)
        val index = tips.indexOf(operate)
        tipsSsb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                MelteVanHelper.addWidget(this@SafetyMapActivity)
            }
        }, index, index + operate.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tipsSsb.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    binding.root.context, UiR.color.c5
                )
            ), index, index + operate.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvAddWidgetTip.text = tipsSsb
        try {
            // Without a movement method the TextView does not dispatch clicks to the
            // ClickableSpan; any failure setting it is caught and ignored.
            binding.tvAddWidgetTip.movementMethod = LinkTouchMethod()
        } catch (e: Throwable) {
            e.message
        }
        // A missing key yields an empty string, which Gson turns into null, and any parse or
        // storage error also leaves the config null.
        crimeTypeConfig = try {
            app.util.GsonProvider.getGson().fromJson(
                try {
                    MMKV.defaultMMKV().decodeString("KEY_CRIME_TYPE_CONFIG") ?: ""
                } catch (e: Exception) {
                    e.toString();""
                }, CrimeTypeConfig::class.java
            )
        } catch (e: Exception) {
            e.toString()
            null
        }
        val crimeCategoryMap = try {
            app.util.GsonProvider.getGson().fromJson(
                try {
                    MMKV.defaultMMKV().decodeString("KEY_CRIME_CATEGORY_MAP") ?: ""
                } catch (e: Exception) {
                    e.toString();""
                }, CrimeCategoryMap::class.java
            )
        } catch (e: Exception) {
            e.toString()
            null
        }
        CoreFunctionUseEvent.Companion.onCoreEvent("CrimeMap_Show")
        // The first access creates the adapter; loadData later fills the same instance.
        binding.listNews.adapter = adapterLazy.value
        // The 14 dp values are converted to pixels for the item gap and the outer gap.
        binding.listNews.addItemDecoration(
            SpaceItemDecoration(
                this,
                dp2px(14).toInt(),
                ContextCompat.getColor(this, UiR.color.transparent)
            ).apply {
                borderGap = dp2px(14).toInt()
            })
        // The spinner is shown at once because the first load only starts at the end of
        // initListeners; a pull gesture reruns loadData.
        binding.swipeRefresh.apply {
            setColorSchemeColors(ContextCompat.getColor(this@SafetyMapActivity, UiR.color.c5))
            isRefreshing = true
            setOnRefreshListener { loadData() }
        }
    }


    /**
     * Runs in lifecycleScope, so a load still pending when the activity is destroyed is cancelled
     * with it. A null result shows the retry view; any other result fills the grid and the news
     * list.
     */
    fun loadData() {
        lifecycleScope.launch {
            binding.swipeRefresh.isRefreshing = true
            networkViewLazy.value.visibility = View.GONE
            binding.svContent.visibility = View.VISIBLE

            // Controls that start another screen or depend on the current query stay disabled
            // until the cache call returns, so they are not used while the data is changing.
            binding.layoutTop.clStart.isEnabled = false
            binding.llType.isEnabled = false
            binding.llDay.isEnabled = false
            binding.btnFull.isEnabled = false
            val resp = SafetyMapDataCache.getSafetyData(
                city, reportType, forCity, 1, category
            )
            binding.layoutTop.clStart.isEnabled = true
            binding.llType.isEnabled = true
            binding.llDay.isEnabled = true
            binding.btnFull.isEnabled = true
            binding.swipeRefresh.isRefreshing = false
            this@SafetyMapActivity.queryResp = resp
            if (resp == null) {
                networkViewLazy.value.visibility = View.VISIBLE
                binding.svContent.visibility = View.GONE
            } else {
                networkViewLazy.value.visibility = View.GONE
                binding.svContent.visibility = View.VISIBLE
                // With no reports, placeholder entries with zero counts are built, e.g. label keys
                // "all", "a" and "b" give entries for "a" and "b" only; with a config, each of its
                // topCategory values is used instead.
                if (resp.list.isEmpty()) {
                    // No reports yet: show every known category with empty counts
                    val list = ArrayList<SafetyCityReport>()
                    val typeConfig = crimeTypeConfig
                    if (typeConfig == null) {
                        CrimeMapLookups.crimeTypeLabels.keys.forEach {
                            if (it != "all") {
                                list.add(
                                    SafetyCityReport(
                                        it, it, 0, 0
                                    )
                                )
                            }
                        }
                    } else {
                        // A config whose list is null leaves the placeholder list empty.
                        typeConfig.list?.forEach {
                            list.add(
                                SafetyCityReport(
                                    it.topCategory, it.topCategory, 0, 0
                                )
                            )
                        }
                    }
                    // The forCity sent to the grid comes from the response, not from the field.
                    binding.gridView.setReportData(
                        1, this@SafetyMapActivity.city, reportType, resp.forCity, list
                    )
                } else {
                    binding.gridView.setReportData(
                        1, this@SafetyMapActivity.city, reportType, resp.forCity, resp.list
                    )
                }
                // The adapter's contents are replaced wholesale by the response's categoryNewsList
                // and redrawn in full.
                val adapter = adapterLazy.value
                adapter.items.clear()
                adapter.items.addAll(resp.categoryNewsList)
                adapter.notifyDataSetChanged()
            }
        }
    }


    override fun initListeners() {
        binding.layoutTop.clStart.onSingleClick {
            // The picker is started with the current country's iso; its result is filtered in
            // cityLauncher.
            cityLauncher.launch(city.iso)
        }
        binding.layoutTop.actionClose.onSingleClick {
            finish()
        }
        // The type selector, the day selector and the full-report button all open the report
        // screen with the same three extras.
        binding.llType.onSingleClick {
            reportLauncher.launch(
                Bundle().apply {
                    putInt("KEY_REPORT_TYPE", reportType)
                    putInt("KEY_FOR_CITY", forCity)
                    putString("KEY_CITY", JsonUtil.toJson(city))
                }
            )
        }
        binding.llDay.onSingleClick {
            reportLauncher.launch(
                Bundle().apply {
                    putInt("KEY_REPORT_TYPE", reportType)
                    putInt("KEY_FOR_CITY", forCity)
                    putString("KEY_CITY", JsonUtil.toJson(city))
                }
            )
        }
        binding.btnFull.onSingleClick {
            reportLauncher.launch(
                Bundle().apply {
                    putInt("KEY_REPORT_TYPE", reportType)
                    putInt("KEY_FOR_CITY", forCity)
                    putString("KEY_CITY", JsonUtil.toJson(city))
                }
            )
        }
        // On a location event the city is re-read from the locator, shown and reloaded; it is
        // registered with Lifecycle.State.RESUMED.
        val onLocationEvent: (LocationEvent) -> Unit = {
            city = CityProvider.getCurrentCity()
            binding.layoutTop.tvCity.text = city.displayCityName
            loadData()
        }
        EventBusProvider.createViewModel()?.observeEvent(
            this, LocationEvent::class.java.name, Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate, false, onLocationEvent
        )

        // Registered with Lifecycle.State.CREATED; the event closes this screen.
        val onDismissEvent: (AcceptLocalNoticeTipPopDismissEvent) -> Unit = {
            finish()
        }
        EventBusProvider.createViewModel()?.observeEvent(
            this, AcceptLocalNoticeTipPopDismissEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, onDismissEvent
        )
        // The listener's callbacks are empty, so a banner being shown or failing changes nothing
        // here.
        binding.bannerAd.setBannerShowListener(BannerAdListener2())
        // The first data load happens here, after every listener is in place.
        loadData()
    }

    class BannerAdListener2 : BannerAdContainer.BannerShowListener {
        override fun onBannerShown() {
        }

        override fun onBannerFailed() {
        }
    }

    /**
     * A picked city is used only if it has the same iso as the current one and a different
     * serviceCityId; a city from another country, or the same city picked again, is ignored with
     * no reload.
     */
    private val cityLauncher =
        registerForActivityResult(SafetyMapSelectCityActivity.CitySearchContract()) {
            if (it != null && it.iso == city.iso && city.serviceCityId != it.serviceCityId) {
                city = it
                binding.layoutTop.tvCity.text = it.displayCityName
                updateDateLabel()
                loadData()
            }
        }

    /** A city picked on the report screen comes back here and reloads the map for it. */
    val reportLauncher =
        registerForActivityResult(SafetyReportActivity.ReportContract()) { ActivityResultDispatcher(this, 1).onActivityResult(it) }

    /**
     * Ranges always end yesterday. Type 1 shows yesterday alone; type 2 steps back six more days,
     * giving the seven days ending yesterday; type 3 steps back twenty-nine more, giving thirty
     * days. Any other value leaves tvTime as it was.
     */
    private fun updateDateLabel() {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -1)
        // Formatted with the device's default locale.
        val now = SimpleDateFormat("MM/dd").format(cal.time)
        when (reportType) {
            1 -> binding.tvTime.text = now
            2 -> {
                cal.add(Calendar.DATE, -6)
                binding.tvTime.text = SimpleDateFormat("MM/dd").format(cal.time) + "-" + now
            }
            3 -> {
                cal.add(Calendar.DATE, -29)
                binding.tvTime.text = SimpleDateFormat("MM/dd").format(cal.time) + "-" + now
            }
        }
    }

    private val adapterLazy = lazy {
        CategoryNewsAdapter()
    }

    /**
     * Items are owned and replaced by loadData; each row shows one SafetyCategoryNews.
     */
    inner class CategoryNewsAdapter : RecyclerView.Adapter<CategoryNewsViewHolder>() {
        val items = ArrayList<SafetyCategoryNews>()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CategoryNewsViewHolder {
            // Uses the same lookup pattern as createBinding: id always names the view being looked
            // up, for the exception message.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_safety_map_news, parent, false)
            var id = R.id.cl_content
            run bind@{
                val clContent = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
                id = R.id.iv_cover
                val ivCover = ViewBindings.findChildViewById<ShapeableImageView>(view, id) ?: return@bind
                id = R.id.iv_icon
                val ivIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
                id = R.id.ll_info
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
                id = R.id.ll_type
                val llType = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
                id = R.id.tv_time
                val tvTime = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@bind
                id = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@bind
                id = R.id.tv_type
                val tvType = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@bind
                return CategoryNewsViewHolder(
                    ItemSafetyMapNewsBinding(
                        view as CardView, clContent, ivCover, ivIcon, llType, tvTime, tvTitle, tvType
                    )
                )
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        override fun getItemCount(): Int = items.size

        /**
         * Cover, title and time are set only when the entry has newsInfo; the icon and type label
         * are set for every entry.
         */
        override fun onBindViewHolder(holder: CategoryNewsViewHolder, position: Int) {
            val news = items[position]
            holder.news = news
            val newsInfo = news.newsInfo
            val itemBinding = holder.itemBinding
            if (newsInfo != null) {
                Glide.with(itemBinding.ivCover).load(newsInfo.getCover())
                    .placeholder(R.drawable.small_news_loading).into(itemBinding.ivCover)
                itemBinding.tvTitle.text = newsInfo.getShowTitle()
                itemBinding.tvTime.text = newsInfo.getPublish(itemBinding.tvTime.context)
            }
            // Categories missing from the icon map fall back to ic_incidents.
            itemBinding.ivIcon.setImageResource(
                CrimeMapLookups.crimeSubtypeIcons[news.categoryKey]
                    ?: R.drawable.ic_incidents
            )
            // The type label comes from the subtype label map, or from the raw category text when
            // the key is not mapped.
            itemBinding.tvType.text = CrimeMapLookups.crimeSubtypeLabels[news.categoryKey]?.let {
                itemBinding.tvType.context.getString(it) ?: news.category
            } ?: news.category
        }
    }

    /**
     * The click listener is attached once per holder and reads news at click time, so it always
     * acts on the item bound most recently.
     */
    inner class CategoryNewsViewHolder(val itemBinding: ItemSafetyMapNewsBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        var news: SafetyCategoryNews? = null

        init {
            // Clicks before any item is bound do nothing; otherwise the report screen opens with
            // the item's categoryKey as well.
            itemBinding.clContent.onSingleClick {
                val item = news ?: return@onSingleClick Unit
                reportLauncher.launch(
                    Bundle().apply {
                        putInt("KEY_REPORT_TYPE", reportType)
                        putInt("KEY_FOR_CITY", forCity)
                        putString("KEY_CITY", JsonUtil.toJson(city))
                        putString("KEY_CATEGORY", item.categoryKey)
                    }
                )
            }
            // Tapping the type chip on an item ("see more") opens the event list of its category.
            itemBinding.llType.onSingleClick(ActionHandler(9, this, this@SafetyMapActivity))
        }
    }

    /**
     * Finds the ClickableSpan under the touch point from the layout's line and character offset. A
     * down or up over a link is consumed and the click fires only on up; other touches return
     * false.
     */
    class LinkTouchMethod : LinkMovementMethod() {
        override fun onTouchEvent(
            widget: TextView,
            buffer: Spannable,
            event: MotionEvent
        ): Boolean {
            val action = event.action
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                val x = event.x.toInt()
                val y = event.y.toInt()
                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                val links =
                    buffer.getSpans(off, off, ClickableSpan::class.java)
                if (links.isNotEmpty()) {
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(widget)
                    }
                    return true
                }
            }

            return false
        }
    }

    /**
     * Pausing records the page and stops the banner's timers; onResume starts the banner again.
     */
    override fun onPause() {
        super.onPause()
        PageTracker.track(this)
        binding.bannerAd.cancelTimers()
    }

    /** Runs on a back press before the page closes: the banner's timers stop at once. */
    fun onExit() {
        binding.bannerAd.cancelTimers()
    }

    /**
     * The widget tip's visibility is recomputed here, and the banner is shown again after the
     * pause cancelled its timers.
     */
    override fun onResume() {
        super.onResume()
        setStatusBarColor2(this, ContextCompat.getColor(this, UiR.color.c1_1))

        // The tip is shown only when MelteVanHelper.isSupportWidget() returns false, and it is
        // re-checked on every resume.
        if (MelteVanHelper.isSupportWidget()) {
            binding.tvAddWidgetTip.visibility = View.GONE
        } else {
            binding.tvAddWidgetTip.visibility = View.VISIBLE
        }
        PageTracker.track(this)
        if (pendingResume) {
            pendingResume = false
        }
        binding.bannerAd.showBanner()

    }

    /**
     * The banner is destroyed after the superclass has run its own destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.bannerAd.destroy()
    }

    /**
     * The cache is cleared on an application-wide scope, so the clear keeps running after this
     * activity is gone.
     */
    override fun finish() {
        super.finish()
        AppScope.defaultScope.launch {
            SafetyMapDataCache.clearAllCache()
        }
    }
}

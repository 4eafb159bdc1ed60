/*
 * Shows a list of event news under a VIP toolbar that is built in code. EventNewsListLauncher
 * packs the title and filter values into intent extras. The lazy properties read them back on
 * first use, and initViews passes them to the list fragment's factory and adds that fragment to
 * R.id.main_content. createContentContainer creates the toolbar binding and the VIP helper;
 * initViews may hide the VIP card, and a refresh-power event received while the screen is resumed
 * refreshes the VIP state and reloads the fragment's events.
 */
package com.telrenia.android.localnews.ui.maps

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.loadmore.BaseActivity
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import com.telrenia.android.localnews.utils.VipInteractionHelper
import ui.binding.ActivityEventNewsBinding
import ui.binding.ToolbarVipBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util5.DeviceUtils
import app.util5.setDebouncedClickListener
import androidx.viewbinding.ViewBindings
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels

class EventNewsListActivity : BaseActivity<ActivityEventNewsBinding>() {

    companion object {
        /** Read by the factories that build this screen's parts, so this class is loaded first. */
        const val INIT_FLAG = 1
        /**
         * These keys link the launcher, which writes the extras, to the lazy properties below,
         * which read them, so each key must match on both sides.
         */
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_SCENE = "KEY_SCENE"
        private const val KEY_REPORT_TYPE = "KEY_REPORT_TYPE"
        private const val KEY_TOP_CATEGORY = "KEY_TOP_CATEGORY"
        private const val KEY_CATEGORY = "KEY_CATEGORY"
        private const val KEY_LAT = "KEY_LAT"
        private const val KEY_LON = "KEY_LON"
        private const val KEY_COUNTRY = "KEY_COUNTRY"
        private const val KEY_ADMIN_NAME = "KEY_ADMIN_NAME"
        private const val KEY_CITY_NAME = "KEY_CITY_NAME"
        private const val KEY_CITY_ID = "KEY_CITY_ID"
        private const val KEY_FOR_CITY = "KEY_FOR_CITY"
        /**
         * Fallback for missing integer extras: scene, report type and the city flag.
         */
        const val defaultIndex = 0
    }

    /**
     * Set only when createContentContainer finds every required view; later uses reach it through
     * safe calls.
     */
    var toolbarVipBinding: ToolbarVipBinding? = null
    /**
     * Assigned in initViews; it stays null if creating or adding the fragment throws, and then
     * refresh events only refresh the VIP state.
     */
    var fragment: EventNewsListFragment? = null
    var vipHelper: VipInteractionHelper? = null

    /**
     * Each value is read from the intent once, on first access, and then cached; a missing string
     * becomes empty and a missing number falls back to defaultIndex or 0.0.
     */
    val scene by lazy { intent.getIntExtra(KEY_SCENE, defaultIndex) }
    val reportType by lazy { intent.getIntExtra(KEY_REPORT_TYPE, defaultIndex) }
    val topCategory by lazy { intent.getStringExtra(KEY_TOP_CATEGORY) ?: "" }
    val category by lazy { intent.getStringExtra(KEY_CATEGORY) ?: "" }
    /**
     * EventNewsListLauncher always writes 0.0 for both coordinates, so a launch through it yields
     * latitude and longitude of 0.0.
     */
    val latitude by lazy { intent.getDoubleExtra(KEY_LAT, 0.0) }
    val longitude by lazy { intent.getDoubleExtra(KEY_LON, 0.0) }
    val country by lazy { intent.getStringExtra(KEY_COUNTRY) ?: "" }
    val adminName by lazy { intent.getStringExtra(KEY_ADMIN_NAME) ?: "" }
    val cityName by lazy { intent.getStringExtra(KEY_CITY_NAME) ?: "" }
    val cityId by lazy { intent.getStringExtra(KEY_CITY_ID) ?: "" }
    val forCity by lazy { intent.getIntExtra(KEY_FOR_CITY, defaultIndex) }

    override fun createBinding(group: ViewGroup?): ActivityEventNewsBinding {
        // Inflated without attaching to group; the cast below requires the layout's root to be a
        // FrameLayout.
        val view = layoutInflater.inflate(R.layout.activity_event_news, group, false)
            ?: throw NullPointerException("rootView")
        val frameLayout = view as FrameLayout
        // The same FrameLayout fills both binding slots, as the root and as the binding's only
        // view.
        return ActivityEventNewsBinding(frameLayout, frameLayout)
    }

    // Binds the VIP toolbar; fails if a required view is missing.
    override fun createContentContainer(): ViewGroup? {
        val view = layoutInflater.inflate(R.layout.toolbar_vip, null, false)
        // id is updated before each lookup, so when a lookup fails, the exception at the end names
        // the first view that was not found.
        var id = R.id.action_back
        val actionBack = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView?
        if (actionBack != null) {
            id = R.id.card_vip
            val cardVip = ViewBindings.findChildViewById<View>(view, id) as CardView?
            if (cardVip != null) {
                id = R.id.iv_vip
                val ivVip = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView?
                if (ivVip != null) {
                    id = R.id.toolbar
                    // The toolbar ConstraintLayout is only checked for presence; the binding does
                    // not receive it.
                    if ((ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?) != null) {
                        id = R.id.tv_remain_no_ad_duration
                        val tvRemainNoAdDuration = ViewBindings.findChildViewById<View>(view, id) as TextView?
                        if (tvRemainNoAdDuration != null) {
                            id = R.id.tv_title
                            val tvTitle = ViewBindings.findChildViewById<View>(view, id) as TextView?
                            if (tvTitle != null) {
                                // The cast requires the toolbar layout's root to be a
                                // LinearLayout.
                                toolbarVipBinding = ToolbarVipBinding(
                                    view as LinearLayout,
                                    actionBack,
                                    cardVip,
                                    ivVip,
                                    tvRemainNoAdDuration,
                                    tvTitle
                                )
                                actionBack.setDebouncedClickListener { finish() }
                                // The title comes from the KEY_TITLE extra and is empty if that
                                // extra is absent.
                                tvTitle.text = intent?.getStringExtra(KEY_TITLE) ?: ""
                                // The helper is stored so that initListeners can call
                                // refreshVipState on it when a refresh event arrives.
                                vipHelper = VipInteractionHelper(this, this, ivVip, tvRemainNoAdDuration).apply {
                                    bindCardClick(
                                        cardVip = cardVip,
                                        productEvent = "MapIcon",
                                        blockEvent = "MapIcon"
                                    ) {
                                    }
                                }
                                return toolbarVipBinding?.root
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null; getResourceName turns the last tried id into
        // a readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun initViews() {
        try {
            // The intent values go to the factory positionally, so reordering these arguments
            // changes which value the fragment receives.
            fragment = EventNewsListFragment.Factory.newInstance(
                scene,
                reportType,
                topCategory,
                category,
                latitude,
                longitude,
                country,
                adminName,
                cityName,
                cityId,
                forCity
            )
            // commitAllowingStateLoss lets the add go through even after the activity's state is
            // saved, but the add is then lost if the activity is restored from that saved state.
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.main_content,
                    fragment!!,
                    EventNewsListFragment::class.java.name
                )
                .commitAllowingStateLoss()
        } catch (e: Throwable) {
            // Any failure while creating or adding the fragment is printed and swallowed, so the
            // screen still opens and fragment may stay null.
            e.printStackTrace()
        }

        toolbarVipBinding?.let {
            // On low-memory devices the VIP card is hidden; nothing happens if the toolbar binding
            // was never built.
            if (DeviceUtils.isLowMemoryDevice()) it.cardVip.visibility = View.GONE
        }
    }

    override fun initListeners() {
        // If the shared view model lookup yields null, no listener is registered and refresh
        // events are never handled.
        val eventBus = SharedViewModels.get() as EventBus?
        eventBus?.observeEvent(
            this,
            RefreshPowerEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate,
            false
        ) {
            // Runs in lifecycleScope, so it is cancelled with the activity; refreshVipState is
            // called first, then loadEvents(true) on the fragment if one exists.
            lifecycleScope.launch {
                vipHelper?.refreshVipState()
                fragment?.loadEvents(true)
            }
        }
    }

    /**
     * Builds and fires the launch intent; a non-Activity context has no task of its own, so
     * FLAG_ACTIVITY_NEW_TASK is added for it.
     */
    object EventNewsListLauncher {
        fun start(
            context: Context,
            title: String,
            scene: Int,
            reportType: Int,
            topCategory: String,
            category: String,
            country: String,
            adminName: String,
            cityName: String,
            cityId: String,
            forCity: Int
        ) {
            val intent = Intent(context, EventNewsListActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_SCENE, scene)
            intent.putExtra(KEY_REPORT_TYPE, reportType)
            intent.putExtra(KEY_TOP_CATEGORY, topCategory)
            intent.putExtra(KEY_CATEGORY, category)
            // start takes no coordinates, so both are written as 0.0.
            intent.putExtra(KEY_LAT, 0.0)
            intent.putExtra(KEY_LON, 0.0)
            intent.putExtra(KEY_COUNTRY, country)
            intent.putExtra(KEY_ADMIN_NAME, adminName)
            intent.putExtra(KEY_CITY_NAME, cityName)
            intent.putExtra(KEY_CITY_ID, cityId)
            intent.putExtra(KEY_FOR_CITY, forCity)
            context.startActivity(intent)
        }
    }
}

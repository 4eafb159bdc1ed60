/*
 * Shows a safety report for one city over a time window picked by the launching intent, and hands
 * the chosen city back when it closes. initViews reads the city, report type and scope from the
 * extras, writes the date range, sets up the tip link, the refresh spinner and the tip list, and
 * loads the cached crime-type config. Reports load through LoadDataCoroutine in a job kept in
 * loadJob, which allows only one load at a time. The city picker and pull-to-refresh restart that
 * load. finish returns the current city as JSON under KEY_CITY, which ReportContract.parseResult
 * reads back.
 */
package com.telrenia.android.localnews.ui.maps

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.event.CoreFunctionUseEvent
import com.telrenia.android.localnews.network.req.CrimeTypeConfig
import com.telrenia.android.localnews.ui.R as UiR
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util.JsonUtil
import app.location.CityLocator
import app.viewmodel.EventBus
import app.viewmodel.EventBus as EventBusCore
import app.maps.eventnews.LinkClickSpan
import app.loadmore.BaseActivity
import app.util5.UpEventUtils
import app.util5.dpToPx
import app.util5.setUnClickAction
import app.util5.setStatusBarColor
import app.viewmodel.SharedViewModels
import app.widget2.NoNetworkView as NetworkErrorView
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import app.view.decor.SectionDecoration
import ui.binding.CardTextBinding
import ui.binding.SafetyReportBinding

class SafetyReportActivity : BaseActivity<SafetyReportBinding>() {

    /**
     * startLoadingReports checks this job and skips while it is active, so the city picker must
     * cancel and clear it before asking for a new load.
     */
    private var loadJob: Job? = null

    var crimeTypeConfig: CrimeTypeConfig? = null

    /**
     * Starts as CityLocator's current city when the activity is built; initViews replaces it only
     * when the KEY_CITY extra parses to a non-null City.
     */
    var city: City = CityLocator.getCurrentCity()

    var forCity = 1

    /**
     * Values 1, 2 and 3 pick the date window in initViews; any other value leaves tvTime as the
     * layout set it.
     */
    var reportType = 1

    private val from by lazy {
        // Falls back to "Unknown" when the extra is absent; it is logged with the show event and
        // passed as input to the city picker.
        intent?.getStringExtra(SafetyMapActivity.KEY_FROM) ?: "Unknown"
    }

    private val topBinding by lazy {
        binding.layoutTop
    }

    private val tipList by lazy {
        binding.listTips
    }

    val adapter by lazy {
        ReportTipAdapter()
    }

    /**
     * Registered while the activity is built, as the Activity Result API requires before it
     * starts. A null result, as when the picker closes with no choice, changes nothing, and any
     * exception in the callback is dropped.
     */
    val cityPickerLauncher =
        registerForActivityResult(SafetyMapSelectCityActivity.CitySearchContract()) { city ->
            try {
                if (city != null) {
                    this.city = city
                    // Without this cancel, startLoadingReports would return early while the old
                    // city's load is still running, and the new city would never load.
                    loadJob?.cancel()
                    loadJob = null
                    binding.layoutTop.tvCity.text = city.displayCityName
                    startLoadingReports()
                }
            } catch (e: Throwable) {
            }
        }

    private val locator by lazy {
        CityLocator()
    }

    private val gridView by lazy {
        binding.gridView
    }

    val loadingDialog by lazy { LoadingDialogFragment() }

    val loadingError by lazy {
        NetworkErrorView(this).apply {
            setOnRetryClick { startLoadingReports() }
            // In the place of the refreshing content, below the city bar (own params: a copy of the content's would share
            // its constraint widget, and the hidden error view would hide the content too).
            (binding.swipeRefresh.parent as ViewGroup).addView(this, ConstraintLayout.LayoutParams(0, 0).apply {
                // With 0 by 0 sizes these constraints stretch the view from the bottom of
                // layout_top to the parent's bottom and across its full width.
                topToBottom = R.id.layout_top; bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID; startToStart = ConstraintLayout.LayoutParams.PARENT_ID; endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }
    }

    /**
     * Maps each config entry's topCategory to its name in list order; a repeated topCategory keeps
     * its first position but takes the last name.
     */
    private val categoryNames = LinkedHashMap<String, String>()

    /** Set while reports wait for the network; a network change then loads them. */
    var needReload = false

    fun startLoadingReports() {
        if (loadJob?.isActive == true) return
        // The spinner is cleared only when loadData returns normally, and that job then ends the
        // spinner for refreshes that were skipped while it ran.
        loadJob = lifecycleScope.launch {
            LoadDataCoroutine(this@SafetyReportActivity).loadData()
            binding.swipeRefresh.isRefreshing = false
        }
    }

    override fun finish() {
        // Every path through finish reports RESULT_OK with the current city, including the close
        // button, so the caller always gets the last city picked here.
        val intent = Intent()
        intent.putExtra("KEY_CITY", JsonUtil.toJson(city))
        setResult(RESULT_OK, intent)
        super.finish()
    }

    override fun onResume() {
        super.onResume()
        // Set again on each resume so the colour is restored after another screen has changed it.
        setStatusBarColor(this, ContextCompat.getColor(this, UiR.color.c1_1))
    }

    override fun initViews() {
        UpEventUtils.instance.logEvent("CrimeMap_CrimeReport_Show", "From", from)
        CoreFunctionUseEvent.onCoreEvent("CrimeMap_Show")

        try {
            // A missing or bad extra keeps the city from construction; the exception is only
            // printed.
            val city = JsonUtil.fromJson(intent?.getStringExtra("KEY_CITY"), City::class.java)
            if (city != null) {
                this.city = city
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // A null intent or a missing extra both give 1.
        reportType = intent?.getIntExtra("KEY_REPORT_TYPE", 1) ?: 1
        forCity = intent?.getIntExtra("KEY_FOR_CITY", 1) ?: 1

        binding.layoutTop.tvCity.text = city.displayCityName

        // The range ends yesterday. If today is 06/30, yesterday is 06/29. Type 2 moves back 6
        // more days to 06/23 and shows "06/23-06/29", seven days inclusive. Type 3 moves back 29
        // days to 05/31.
        val calendar1 = Calendar.getInstance().apply {
            add(Calendar.DATE, -1)
        }
        // With no locale given, the formatter uses the device's default locale.
        val currentTimeStr = SimpleDateFormat("MM/dd").format(calendar1.time)
        // 1: yesterday, 2: the last 7 days, 3: the last 30 days
        when (reportType) {
            1 -> {
                binding.tvTime.text = currentTimeStr
            }

            2 -> {
                calendar1.add(Calendar.DATE, -6)
                val startTimeStr = SimpleDateFormat("MM/dd").format(calendar1.time)
                binding.tvTime.text = "$startTimeStr-$currentTimeStr"
            }

            3 -> {
                calendar1.add(Calendar.DATE, -29)
                val startTimeStr = SimpleDateFormat("MM/dd").format(calendar1.time)
                binding.tvTime.text = "$startTimeStr-$currentTimeStr"
            }

        }
        val moreStr = getString(R.string.App_UserBlocked_Click)
        val s = getString(R.string.App_Widget_Tip2, moreStr)
        val spannable = SpannableString(s)

        // The span covers the first place where moreStr appears in the formatted tip.
        val startIndex = s.indexOf(moreStr)
        val endIndex = startIndex + moreStr.length
        spannable.setSpan(
            LinkClickSpan(this, 1), startIndex,
            endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(binding.root.context, UiR.color.c5)), startIndex,
            endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.apply {
            tvAddWidgetTip.text = spannable
            kotlin.runCatching {
                // A failure here is dropped; the tip still shows, but its link may not respond to
                // taps.
                tvAddWidgetTip.movementMethod = ClickableLinkMovementMethod()
            }.onFailure {
                it.message
            }
        }

        binding.apply {
            swipeRefresh.apply {
                setColorSchemeColors(ContextCompat.getColor(this@SafetyReportActivity, UiR.color.c5))
                // The spinner shows from the start because initListeners starts the first load
                // right after this.
                isRefreshing = true
                setOnRefreshListener {
                    startLoadingReports()
                }
            }


            listTips.apply {
                adapter = this@SafetyReportActivity.adapter
                // The spacing passed is 12dp converted to pixels, with a transparent colour.
                addItemDecoration(
                    SectionDecoration(
                        this@SafetyReportActivity, 12.dpToPx().toInt(),
                        ContextCompat.getColor(this@SafetyReportActivity, UiR.color.transparent)
                    )
                )
            }
        }
        // Any failure while reading the MMKV value or parsing it leaves the config null, so
        // categoryNames stays empty.
        val parsedConfig: Any? = try {
            val crimeConfig = try {
                MMKV.defaultMMKV().decodeString("KEY_CRIME_TYPE_CONFIG") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            app.util.GsonProvider.getGson().fromJson(crimeConfig, CrimeTypeConfig::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        // parsedConfig holds either the parsed CrimeTypeConfig or null, so this cast does not
        // fail.
        crimeTypeConfig = parsedConfig as CrimeTypeConfig?
        crimeTypeConfig?.list?.forEach {
            categoryNames[it.topCategory] = it.name
        }
    }

    override fun initListeners() {
        // Each network change rebinds the first list item on the main thread while the activity is
        // at least CREATED.
        SharedViewModels.getEventBus()?.observeEvent(
            this, NetworkChangeEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) {
            adapter.notifyItemChanged(0)
        }
        binding.layoutTop.apply {
            clStart.setUnClickAction {
                cityPickerLauncher.launch(from)
            }
            actionClose.setUnClickAction {
                finish()
            }
        }

        // This runs the first load; later loads come from refresh, retry and city changes.
        startLoadingReports()
    }

    override fun needsWindowBackground(): Boolean {
        return false
    }

    /**
     * Hit-tests the touch by taking the text line under y and the character offset under x on that
     * line, then looking for a ClickableSpan at that offset. It returns false for touches outside
     * a link and does not call the parent method, so those touches are not consumed here.
     */
    inner class ClickableLinkMovementMethod : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            var ret = false
            val action = event.action
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                val x = event.x.toInt()
                val y = event.y.toInt()
                val layout: Layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                val links = buffer.getSpans(
                    off, off,
                    ClickableSpan::class.java
                )
                if (links.isNotEmpty()) {
                    ret = true
                    // Only ACTION_UP fires the link; ACTION_DOWN is still claimed above
                    // so that the UP for the same gesture reaches this method.
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(widget)
                    }
                }
            }
            return ret
        }
    }


    override fun createBinding(group: ViewGroup?): SafetyReportBinding {
        return SafetyReportBinding.inflate(layoutInflater, group, false)
    }

    /**
     * Each tip is trimmed when bound. Nothing here refreshes the list, so code that fills tips
     * must also notify the adapter.
     */
    inner class ReportTipAdapter : RecyclerView.Adapter<TipViewHolder>() {
        val tips = ArrayList<String>()

        override fun getItemCount(): Int {
            return tips.size
        }

        override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
            val data = tips[position]
            holder.binding.text.text = data.trim()

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipViewHolder {
            return TipViewHolder(
                CardTextBinding.inflate(layoutInflater, parent, false)
            )
        }
    }

    inner class TipViewHolder(val binding: CardTextBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The input Bundle is copied in as extras, so the caller supplies KEY_CITY, KEY_REPORT_TYPE
     * and KEY_FOR_CITY. A non-Activity context adds FLAG_ACTIVITY_NEW_TASK, which Android needs to
     * start an activity from outside an activity.
     */
    class ReportContract : ActivityResultContract<Bundle, City?>() {
        override fun createIntent(context: Context, input: Bundle): Intent {
            val intent = Intent(context, SafetyReportActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(input)
            return intent
        }

        override fun getSynchronousResult(
            context: Context,
            input: Bundle
        ): ActivityResultContract.SynchronousResult<City?>? {
            // Returning null means every launch really starts the activity.
            return null
        }

        /**
         * Ignores resultCode. It returns null when KEY_CITY is missing, empty or fails to parse;
         * the parse error is printed.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): City? {
            var result: City? = null
            if (intent?.getStringExtra("KEY_CITY")?.isNotEmpty() == true) {
                runCatching {
                    JsonUtil.fromJson(intent.getStringExtra("KEY_CITY"), City::class.java)?.let {
                        result = it
                    }
                }.onFailure {
                    it.printStackTrace()
                }
            }
            return result
        }
    }

    object TextUtil {
        @JvmStatic
        fun buildBoldText(text: String, vararg boldTexts: String): SpannableStringBuilder {
            val spannableBuilder = SpannableStringBuilder(text)
            boldTexts.forEach { subString ->
                val startIndex = spannableBuilder.indexOf(subString)
                if (startIndex != -1) {
                    val endIndex = startIndex + subString.length
                    spannableBuilder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableBuilder.setSpan(
                        AbsoluteSizeSpan(22, true),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            return spannableBuilder
        }
    }
}

/*
 * Shows a screen that previews each home-screen widget and gives every widget a button that calls
 * MelteVanHelper.requestPinWidget with its WidgetType. The caller's WidgetSource reaches the
 * screen through createIntent. createBinding inflates the layout by hand, checks that each
 * required child exists and groups the views into one binding object per widget. initViews then
 * reads the source back and logs it, fills the static previews with fixed sample text and images,
 * and starts one coroutine per live preview. initListeners and initViews both cast binding to
 * MelteVanBinding, so they rely on binding holding what createBinding returned.
 */
package com.telrenia.android.localnews.ui.meltevan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.meltevan.BonusWidgetUpdater
import app.meltevan.NewsWidgetUpdater
import app.meltevan.QuickAddNewsLoader
import app.meltevan.QuickAddWeatherJob
import app.meltevan.WeatherWidgetUpdater
import app.loadmore.BaseActivity
import app.location.CityLocator
import app.util5.DateUtils
import app.util5.UpEventUtils
import app.util5.dpToPx
import app.util5.setDebouncedClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import kotlinx.coroutines.launch
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ui.binding.BigRewardsCenterWidgetTipBinding
import ui.binding.MelteVanBinding
import ui.binding.WeatherBinding
import ui.binding.WeatherContentBinding
import ui.binding.MinCheckInWidgetTipBinding
import ui.binding.MinNewsWidgetTipBinding
import ui.binding.MinRewardsCenterWidgetTipBinding
import ui.binding.MinSafetyMapWidgetTipBinding
import ui.binding.MinTrendsWidgetTipBinding
import ui.binding.MinWeatherWidgetTipBinding
import ui.binding.SafetyMapWidgetTipBinding
import ui.binding.TrendsWidgetTipBinding

class MelteVanQuickAddActivity : BaseActivity<MelteVanBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * The source is stored as its enum name under the key EX_KEY_FROM, and initViews turns it
         * back with valueOf. The key string and the enum constant names must therefore stay in
         * step: an intent carrying a name that no longer exists makes valueOf throw
         * IllegalArgumentException there.
         */
        fun createIntent(context: Context, from: MelteVanHelper.WidgetSource): Intent {
            val intent = Intent(context, MelteVanQuickAddActivity::class.java)
            intent.putExtra("EX_KEY_FROM", from.name)
            // Starting an activity from a context that is not an Activity, such as the application
            // context, requires FLAG_ACTIVITY_NEW_TASK. When the caller is an Activity, the flag
            // is left off and the screen opens in the caller's task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }
    }

    private val adCode: String by lazy { "" }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout params and the root is not
     * added to it. Any missing id throws here, at creation, rather than later in initViews. The
     * layout's root must be a ConstraintLayout and each min tip root a RelativeLayout, or the
     * casts below throw ClassCastException.
     */
    override fun createBinding(parent: ViewGroup?): MelteVanBinding {
        val view = layoutInflater.inflate(R.layout.activity_desk_widget_quick_add, parent, false)

        // Looks up a required child view and fails with the resource name of the missing id
        fun <T : View> required(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )

        // These lookups discard their results. They only assert that each view exists, so a layout
        // missing one fails at creation time.
        required<CardView>(view, R.id.card_view_min_safety_map)
        required<CardView>(view, R.id.card_view_min_trends)
        required<CardView>(view, R.id.card_view_safety_map)
        val bigRewardsCenterTip =
            BigRewardsCenterWidgetTipBinding.bind(required(view, R.id.layout_big_rewards_center_widget_tip))
        val longNewsTip = WeatherBinding.bind(required(view, R.id.layout_long_news_widget_tip))
        val longWeatherTip =
            WeatherContentBinding.bind(required(view, R.id.layout_long_weather_widget_tip))

        //min check in
        val checkInRoot = required<View>(view, R.id.layout_min_check_in_widget_tip)
        // Each lookup in this block starts from checkInRoot, not from the whole layout. Ids such
        // as iv_no_data, ll_no_data or tv_title recur in several tips, and starting here makes
        // them resolve to this tip's copy rather than the first match in the screen.
        required<ImageView>(checkInRoot, R.id.iv_coin)
        required<ImageView>(checkInRoot, R.id.iv_no_data)
        required<LinearLayout>(checkInRoot, R.id.ll_no_data)
        required<LinearLayout>(checkInRoot, R.id.ll_points)
        // The cast assumes the included tip's root element is a RelativeLayout, unlike the screen
        // root, which is cast to ConstraintLayout.
        val checkInLayout = checkInRoot as RelativeLayout
        required<RelativeLayout>(checkInRoot, R.id.rl_content)
        val checkInDesc = required<TextView>(checkInRoot, R.id.tv_desc)
        required<TextView>(checkInRoot, R.id.tv_no_data)
        val checkInPoints = required<TextView>(checkInRoot, R.id.tv_points)
        required<TextView>(checkInRoot, R.id.tv_title)
        // Only the root and the description and points text views reach the binding. The other
        // children above are checked for presence but not kept.
        val minCheckInTip = MinCheckInWidgetTipBinding(checkInLayout, checkInDesc, checkInPoints)

        //min news
        val minNewsRoot = required<View>(view, R.id.layout_min_news_widget_tip)
        // Same scoping as the check-in tip: every id here is looked up below minNewsRoot, so the
        // shared names do not collide with the other tips.
        val newsFlag = required<ImageView>(minNewsRoot, R.id.iv_flg)
        val newsCover = required<ImageView>(minNewsRoot, R.id.iv_news_cover)
        required<ImageView>(minNewsRoot, R.id.iv_no_data)
        required<LinearLayout>(minNewsRoot, R.id.ll_no_data)
        required<RelativeLayout>(minNewsRoot, R.id.rl_content)
        val minNewsLayout = minNewsRoot as RelativeLayout
        val newsTitle = required<TextView>(minNewsRoot, R.id.tv_news_title)
        required<TextView>(minNewsRoot, R.id.tv_no_data)
        val minNewsTip = MinNewsWidgetTipBinding(minNewsLayout, newsFlag, newsCover, newsTitle)

        //min rewards center
        val minRewardsRoot = required<View>(view, R.id.layout_min_rewards_center_widget_tip)
        required<ImageView>(minRewardsRoot, R.id.iv_coin)
        required<ImageView>(minRewardsRoot, R.id.iv_no_data)
        required<LinearLayout>(minRewardsRoot, R.id.ll_no_data)
        required<LinearLayout>(minRewardsRoot, R.id.ll_top)
        val minRewardsLayout = minRewardsRoot as RelativeLayout
        required<RelativeLayout>(minRewardsRoot, R.id.rl_content)
        val currencyValue = required<TextView>(minRewardsRoot, R.id.tv_currency_value)
        required<TextView>(minRewardsRoot, R.id.tv_my_points_label)
        required<TextView>(minRewardsRoot, R.id.tv_no_data)
        val rewardsPoints = required<TextView>(minRewardsRoot, R.id.tv_points)
        // Of the nine views checked in this tip, the binding keeps the root plus the currency and
        // points text views.
        val minRewardsCenterTip = MinRewardsCenterWidgetTipBinding(minRewardsLayout, currencyValue, rewardsPoints)

        //min safety map
        val minSafetyRoot = required<View>(view, R.id.layout_min_safety_map_widget_tip)
        val safetyBackground = required<ImageView>(minSafetyRoot, R.id.iv_bg)
        required<ImageView>(minSafetyRoot, R.id.iv_no_data)
        required<LinearLayout>(minSafetyRoot, R.id.ll_content_info)
        required<LinearLayout>(minSafetyRoot, R.id.ll_no_data)
        val minSafetyLayout = minSafetyRoot as RelativeLayout
        required<RelativeLayout>(minSafetyRoot, R.id.rl_content)
        required<TextView>(minSafetyRoot, R.id.tv_no_data)
        val safetyTotal = required<TextView>(minSafetyRoot, R.id.tv_total)
        val safetyTotalCount = required<TextView>(minSafetyRoot, R.id.tv_total_count)
        // The safety tip keeps its background image and both total text views, which initViews
        // fills with the night-mode drawable and the sample count.
        val minSafetyMapTip =
            MinSafetyMapWidgetTipBinding(minSafetyLayout, safetyBackground, safetyTotal, safetyTotalCount)

        //min trends
        val minTrendsRoot = required<View>(view, R.id.layout_min_trends_widget_tip)
        val trendsBackground = required<ImageView>(minTrendsRoot, R.id.iv_bg)
        required<ImageView>(minTrendsRoot, R.id.iv_no_data)
        required<LinearLayout>(minTrendsRoot, R.id.ll_content_info)
        required<LinearLayout>(minTrendsRoot, R.id.ll_no_data)
        val minTrendsLayout = minTrendsRoot as RelativeLayout
        required<RelativeLayout>(minTrendsRoot, R.id.rl_content)
        val approxTraffic = required<TextView>(minTrendsRoot, R.id.tv_approx_traffic)
        val googleTrend = required<TextView>(minTrendsRoot, R.id.tv_google_trend)
        required<TextView>(minTrendsRoot, R.id.tv_no_data)
        required<TextView>(minTrendsRoot, R.id.tv_title)
        // The trends tip keeps its background image and the two text views that initViews fills
        // with the trend label and traffic sample.
        val minTrendsTip = MinTrendsWidgetTipBinding(minTrendsLayout, trendsBackground, approxTraffic, googleTrend)

        //min weather
        val minWeatherRoot = required<View>(view, R.id.layout_min_weather_widget_tip)
        val weatherNoDataImage = required<ImageView>(minWeatherRoot, R.id.iv_no_data)
        val weatherIcon = required<ImageView>(minWeatherRoot, R.id.iv_weather)
        val weatherNoData = required<LinearLayout>(minWeatherRoot, R.id.ll_no_data)
        val weatherContent = required<RelativeLayout>(minWeatherRoot, R.id.rl_content)
        val minWeatherLayout = minWeatherRoot as RelativeLayout
        val curTemUnit = required<TextView>(minWeatherRoot, R.id.tv_cur_tem_unit)
        val curTemValue = required<TextView>(minWeatherRoot, R.id.tv_cur_tem_value)
        val weatherNoDataText = required<TextView>(minWeatherRoot, R.id.tv_no_data)
        val temRangeValue = required<TextView>(minWeatherRoot, R.id.tv_tem_rang_value)
        val weatherDesc = required<TextView>(minWeatherRoot, R.id.tv_weather_desc)
        // Unlike the other min tips, the weather tip keeps its no-data image, text and container
        // as well as the content container, ten views in all. They are passed by position, and
        // several share a type, so their order must match the constructor's parameters.
        val minWeatherTip = MinWeatherWidgetTipBinding(
            minWeatherLayout, weatherNoDataImage, weatherIcon,
            weatherNoData, weatherContent, curTemUnit, curTemValue,
            weatherNoDataText, temRangeValue, weatherDesc
        )

        // The big safety map and trends tips, like the long tips above, are built with their own
        // bind methods rather than assembled view by view.
        val safetyMapTip = SafetyMapWidgetTipBinding.bind(required(view, R.id.layout_safety_map_widget_tip))
        val trendsTip = TrendsWidgetTipBinding.bind(required(view, R.id.layout_trends_widget_tip))
        // These eleven text views are the pin buttons. initListeners attaches one WidgetType to
        // each of them.
        val tvBigRewardsCenter = required<AppCompatTextView>(view, R.id.tv_big_rewards_center)
        val tvBigSafetyMap = required<AppCompatTextView>(view, R.id.tv_big_safety_map)
        val tvBigTrends = required<AppCompatTextView>(view, R.id.tv_big_trends)
        val tvLongNews = required<AppCompatTextView>(view, R.id.tv_long_news)
        val tvLongWeather = required<AppCompatTextView>(view, R.id.tv_long_weather)
        val tvMinCheckIn = required<AppCompatTextView>(view, R.id.tv_min_check_in)
        val tvMinNews = required<AppCompatTextView>(view, R.id.tv_min_news)
        val tvMinRewardsCenter = required<AppCompatTextView>(view, R.id.tv_min_rewards_center)
        val tvMinSafetyMap = required<AppCompatTextView>(view, R.id.tv_min_safety_map)
        val tvMinTrends = required<AppCompatTextView>(view, R.id.tv_min_trends)
        val tvMinWeather = required<AppCompatTextView>(view, R.id.tv_min_weather)

        // Constructor arguments are positional and many share a type (eleven AppCompatTextViews).
        // Swapping two still compiles but wires the wrong button, so keep this order in step with
        // MelteVanBinding.
        return MelteVanBinding(
            view as ConstraintLayout, bigRewardsCenterTip,
            longNewsTip, longWeatherTip, minCheckInTip, minNewsTip, minRewardsCenterTip, minSafetyMapTip,
            minTrendsTip, minWeatherTip, safetyMapTip, trendsTip, tvBigRewardsCenter, tvBigSafetyMap,
            tvBigTrends, tvLongNews, tvLongWeather, tvMinCheckIn, tvMinNews, tvMinRewardsCenter,
            tvMinSafetyMap, tvMinTrends, tvMinWeather
        )
    }

    /**
     * Fills every preview. The trends and safety map tips get fixed sample values and bundled
     * drawables; the long weather, long news, min weather, min news and rewards previews are
     * handed to loader or updater objects that run in lifecycleScope.
     */
    override fun initViews() {
        setToolbarTitle(getString(R.string.App_Widget_Fastadd))

        toolbarBinding.actionRightMainMenu.visibility = View.GONE

        // A missing extra, as when the screen is started without createIntent, leaves from null
        // and skips the Widget_Show event. A present but unknown name throws in valueOf.
        val fromValue = intent.getStringExtra("EX_KEY_FROM")
        val from = if (fromValue != null) MelteVanHelper.WidgetSource.valueOf(fromValue) else null
        from?.let {
            UpEventUtils.logEventWithPair("Widget_Show", "From", it.label)
        }

        //init ui
        with(binding as MelteVanBinding) {
            //trending news
            layoutTrendsWidgetTip.textFour.text =
                DateUtils.formatFullDate(this@MelteVanQuickAddActivity, System.currentTimeMillis(), null)
            layoutTrendsWidgetTip.textTwo.setText(R.string.App_Widget_Tip5)
            // Hardcoded sample figure. The min trends tip below shows the same 500K, so keep the
            // two in step.
            layoutTrendsWidgetTip.textOne.text = "500K"
            layoutTrendsWidgetTip.textThree.setText(R.string.App_Widget_Tip6)
            // Glide.with(iv) ties the load to the view's lifecycle. The transform crops the
            // drawable to fill the view, then rounds its corners by 4 dp; toInt drops any fraction
            // of the pixel size.
            layoutTrendsWidgetTip.image.let { iv ->
                Glide.with(iv)
                    .load(R.drawable.dialog_notice_permission_2)
                    .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(dpToPx(4).toInt())))
                    .into(iv)
            }
            //safety map, drawable taken from the night-mode resources
            with(createConfigurationContext(Configuration(resources.configuration).apply {
                // Works on a copy of the configuration, so the activity's own configuration is
                // left untouched. In Kotlin, and, or and inv are infix calls applied left to
                // right, so this clears the night bits and then sets NIGHT_YES. For example,
                // uiMode 0x11 (normal type, night no) becomes 0x01 after masking with the inverse
                // of 0x30, then 0x21. The derived context's resources then resolve night-qualified
                // drawables whatever theme the app is in.
                uiMode = uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or Configuration.UI_MODE_NIGHT_YES
            }).resources.getDrawable(R.drawable.set_your_primary_location, null)) {
                // Inside this with block, this is the night drawable. It becomes the big safety
                // tip's background.
                layoutSafetyMapWidgetTip.root.background = this
                val currentCity = CityLocator.getCurrentCity()
                // An empty city name falls back to the state name. For example, a located city
                // with cityName "" and stateName set shows the state in the report sentence.
                val cityName = currentCity.cityName.ifEmpty { currentCity.stateName }
                // The report figures 187, 2225 and 91% are fixed samples, not loaded data.
                layoutSafetyMapWidgetTip.totalText.text = "${getString(R.string.App_Map_Report_Sum)}: 187"
                // The counts are passed with surrounding spaces, " 187 " and " 2225 ", and the
                // same padded strings go to buildBoldText below. Editing one copy without the
                // other leaves buildBoldText searching for text that is no longer in the sentence.
                val str1 = getString(
                    R.string.App_Map_Report_Detail1,
                    getString(R.string.App_Map_Day2),
                    cityName,
                    " 187 "
                )
                val str2 = getString(
                    R.string.App_Map_Report_Detail2,
                    getString(R.string.App_Map_Day2),
                    " 2225 ",
                    getString(R.string.App_Map_Report_increase),
                    "91%"
                )
                // Each call receives the formatted sentence plus the exact substrings that were
                // formatted into it. str2 marks two parts, the count and the percentage.
                layoutSafetyMapWidgetTip.detailText1.text = SafetyReportActivity.TextUtil.buildBoldText(str1, " 187 ")
                layoutSafetyMapWidgetTip.detailText2.text =
                    SafetyReportActivity.TextUtil.buildBoldText(str2, " 2225 ", "91%")
            }
            //min safety map
            with(createConfigurationContext(Configuration(resources.configuration).apply {
                // Repeats the same night-mode lookup for the min safety tip. The count below, 187,
                // is the same sample shown in the big tip.
                uiMode = uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or Configuration.UI_MODE_NIGHT_YES
            }).resources.getDrawable(R.drawable.set_your_primary_location, null)) {
                minSafetyMapTip.ivBg.setImageDrawable(this)
                minSafetyMapTip.tvTotal.setText(R.string.App_Map_Report_Sum)
                minSafetyMapTip.tvTotalCount.text = "187"
            }
            //min trending news
            minTrendsTip.tvGoogleTrend.setText(R.string.App_Widget_Tip5)
            minTrendsTip.tvApproxTraffic.text = "500K"
            // Uses the same drawable and the same crop and 4 dp rounding as the big trends
            // preview, so both previews match.
            minTrendsTip.ivBg.let { iv ->
                Glide.with(iv)
                    .load(R.drawable.dialog_notice_permission_2)
                    .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(dpToPx(4).toInt())))
                    .into(iv)
            }
            //long weather
            lifecycleScope.launch {
                // Each live preview loads in its own coroutine in lifecycleScope. The coroutines
                // start in the order written but have no dependency on one another, and all are
                // cancelled when the activity is destroyed.
                QuickAddWeatherJob(layoutLongWeatherWidgetTip, this@MelteVanQuickAddActivity).update()
            }
            //location news
            lifecycleScope.launch {
                // The long news tip binding is handed to the loader, which receives no activity
                // reference, unlike the weather job above.
                QuickAddNewsLoader(layoutLongNewsWidgetTip).load()
            }
            //min weather
            lifecycleScope.launch {
                WeatherWidgetUpdater(minWeatherTip, this@MelteVanQuickAddActivity).update()
            }
            //min news
            lifecycleScope.launch {
                // Receives only the min news binding built by hand in createBinding.
                NewsWidgetUpdater(minNewsTip).update()
            }
            //rewards
            lifecycleScope.launch {
                // Receives only the activity and no tip binding from this screen.
                BonusWidgetUpdater(this@MelteVanQuickAddActivity).update()
            }
        }
    }

    /**
     * Each button calls requestPinWidget with this activity and a fixed WidgetType, one type per
     * button. Adding a widget therefore needs a lookup in createBinding, a MelteVanBinding
     * constructor argument and a listener here.
     */
    override fun initListeners() {
        // createBinding always returns a MelteVanBinding, so this cast holds as long as binding
        // is that result.
        with(binding as MelteVanBinding) {
            tvBigTrends.setDebouncedClickListener {
                MelteVanHelper.requestPinWidget(
                    this@MelteVanQuickAddActivity,
                    MelteVanHelper.WidgetType.BIG_TRENDS
                )
            }
            tvBigSafetyMap.setDebouncedClickListener {
                MelteVanHelper.requestPinWidget(
                    this@MelteVanQuickAddActivity,
                    MelteVanHelper.WidgetType.BIG_SAFETY_MAP
                )
            }
            //min
            tvMinTrends.setDebouncedClickListener {
                MelteVanHelper.requestPinWidget(
                    this@MelteVanQuickAddActivity,
                    MelteVanHelper.WidgetType.MIN_TRENDS
                )
            }
            tvMinSafetyMap.setDebouncedClickListener {
                MelteVanHelper.requestPinWidget(
                    this@MelteVanQuickAddActivity,
                    MelteVanHelper.WidgetType.MIN_SAFETY_MAP
                )
            }
            tvMinNews.setDebouncedClickListener {
                MelteVanHelper.requestPinWidget(
                    this@MelteVanQuickAddActivity,
                    MelteVanHelper.WidgetType.MIN_NEWS
                )
            }
            tvMinWeather.setDebouncedClickListener {
                MelteVanHelper.requestPinWidget(
                    this@MelteVanQuickAddActivity,
                    MelteVanHelper.WidgetType.MIN_WEATHER
                )
            }
            //long
            tvLongNews.setDebouncedClickListener {
                MelteVanHelper.requestPinWidget(
                    this@MelteVanQuickAddActivity,
                    MelteVanHelper.WidgetType.LONG_NEWS
                )
            }
            tvLongWeather.setDebouncedClickListener {
                MelteVanHelper.requestPinWidget(
                    this@MelteVanQuickAddActivity,
                    MelteVanHelper.WidgetType.LONG_WEATHER
                )
            }
            //rewards
            tvBigRewardsCenter.setDebouncedClickListener {
                MelteVanHelper.requestPinWidget(
                    this@MelteVanQuickAddActivity,
                    MelteVanHelper.WidgetType.BIG_REWARDS_CENTER
                )
            }
            tvMinRewardsCenter.setDebouncedClickListener {
                MelteVanHelper.requestPinWidget(
                    this@MelteVanQuickAddActivity,
                    MelteVanHelper.WidgetType.MIN_REWARDS_CENTER
                )
            }
            // Check-in appears only as a min tip, so it has no big or long button.
            tvMinCheckIn.setDebouncedClickListener {
                MelteVanHelper.requestPinWidget(
                    this@MelteVanQuickAddActivity,
                    MelteVanHelper.WidgetType.MIN_CHECK_IN
                )
            }
        }
    }
}

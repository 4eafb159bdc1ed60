/*
 * Shows a tip dialog for adding the safety-map widget, with a preview card that shows a city
 * report's current total and how it changed from the previous count. createBinding inflates the
 * layout and checks it. initViews logs a show event and fills the preview from three arguments,
 * each read once on first use: the report, the city name and the report type. setupListeners wires
 * the close button and two buttons that open the safety report screen. initViews and
 * setupListeners both reach the views through the nullable binding and do nothing when it is null,
 * so they rely on createBinding's result being in place first.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.Intent
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.QueryCityReportResp
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import app.dao.ArgSupplier
import app.dao.NullaryDispatcher
import app.dao.SwitchFunction0
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener
import ui.binding.NoDataInfoBinding
import ui.binding.UserItemBinding

class AddSafetyMapWidgetTipDialog : BaseBindingDialogFragment<UserItemBinding>() {

    private val cityReport by lazy {
        // The report as JSON under EX_KEY_REPORT_INFO; a missing one yields null, and initViews then
        // leaves the report card unfilled.
        ArgSupplier(this, 3)() as QueryCityReportResp?
    }

    /**
     * Read once on first use and may be null; a null name is passed as-is into every detail string
     * format below.
     */
    private val cityName by lazy {
        NullaryDispatcher(this, 5)() as String?
    }

    private val reportType by lazy {
        // EX_KEY_CUR_REPORT_TYPE; a missing one becomes 0, which takes the same text path as type 3.
        SwitchFunction0(this, 2)() as Int
    }

    // Create the inflate method for ViewBinding
    override fun createBinding(): UserItemBinding {
        // Inflated with no parent and attachToRoot false, so the view tree is returned detached
        // and only the binding holds it.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_add_safety_map_widget_tip, null, false)
        // id always holds the last id looked up, so on failure the exception names the first
        // missing view; e.g. if card_view is absent, id is still R.id.card_view when control falls
        // out of the nested checks.
        var id = R.id.action_close
        val actionClose = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
        if (actionClose != null) {
            id = R.id.card
            // card, card_view, news_content, tv_widget_dec and tv_widget_title are only checked
            // for presence; the binding keeps just the root, close button, nested tip binding,
            // tvAdd and tvMore.
            if (ViewBindings.findChildViewById<MaterialCardView>(view, id) != null) {
                id = R.id.card_view
                if (ViewBindings.findChildViewById<CardView>(view, id) != null) {
                    id = R.id.layout_widget_tip
                    val layoutWidgetTip = ViewBindings.findChildViewById<View>(view, id)
                    if (layoutWidgetTip != null) {
                        val userInfo = NoDataInfoBinding.bind(layoutWidgetTip)
                        id = R.id.news_content
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                            // If the layout root is not a ConstraintLayout, this cast throws a
                            // ClassCastException rather than the missing-view error below.
                            val root = view as ConstraintLayout
                            id = R.id.tv_add
                            val tvAdd = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                            if (tvAdd != null) {
                                id = R.id.tv_more
                                val tvMore = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                if (tvMore != null) {
                                    id = R.id.tv_widget_dec
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                        id = R.id.tv_widget_title
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                            return UserItemBinding(root, actionClose, userInfo, tvAdd, tvMore)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // Logged on every initViews call, before the binding and report checks, so it fires even
        // when no preview text is filled.
        UpEventUtils.logEventWithPair(
            "WidgetList_Show",
            "From",
            "CrimeMap"
        )
        binding?.let { itemBinding ->
            cityReport?.let {
                // Load the drawable from a context forced into night mode
                val newConfiguration = Configuration(resources.configuration)
                // Kotlin's infix and/or run left to right, so this clears the night bits and then
                // sets NIGHT_YES, keeping the other uiMode bits; the change is made on a copy, so
                // the fragment's own configuration is untouched.
                newConfiguration.uiMode = newConfiguration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or
                        Configuration.UI_MODE_NIGHT_YES
                // requireActivity throws if the dialog is no longer attached to an activity.
                val applyOverrideConfiguration =
                    requireActivity().createConfigurationContext(newConfiguration)
                // Resolving through the night-mode context picks a night-qualified version of the
                // drawable when one exists, whatever the current system theme.
                val drawable = applyOverrideConfiguration.resources.getDrawable(
                    R.drawable.set_your_primary_location,
                    null
                )
                itemBinding.userInfo.apply {
                    ivBg.setImageDrawable(drawable)
                    tvTotal.text = ads.dispatch.MultiAdapter.concatFields(it.count1, getString(R.string.App_Map_Report_Sum), ": ")

                    // Stays 0 unless a branch below sets it, which happens only when both counts
                    // are 0 or count2 is negative and count1 is 0.
                    var percent = 0
                    // Picks the increase or decrease label and the change relative to count2; only
                    // a positive count2 is used as a divisor, so the division never runs on zero.
                    val type = when {
                        it.count2 > 0 -> {
                            if (it.count1 >= it.count2) {
                                // Integer division truncates: count1=15, count2=10 gives 50;
                                // count1=10, count2=3 gives 233.
                                percent = (it.count1 - it.count2) * 100 / it.count2
                                getString(R.string.App_Map_Report_increase)
                            } else {
                                // count1=7, count2=10 gives 30; count1=0 with count2 above 0 gives
                                // 100.
                                percent = (it.count2 - it.count1) * 100 / it.count2
                                getString(R.string.App_Map_Report_decrease)
                            }
                        }
                        // Both counts zero: shown as an increase of 0%.
                        it.count1 == 0 -> getString(R.string.App_Map_Report_increase)
                        else -> {
                            // A non-zero count1 with no positive count2 to compare against is
                            // shown as a 100% increase.
                            percent = 100
                            getString(R.string.App_Map_Report_increase)
                        }
                    }
                    // Type 1 uses the Detail3/Detail4 strings with no period word, 2 uses the Day1
                    // period, and 3 and every other value use Day2, so those last two branches
                    // produce identical text.
                    when (reportType) {
                        1 -> {
                            val detail1 = getString(
                                R.string.App_Map_Report_Detail3,
                                cityName,
                                " ${it.count1} "
                            )
                            val detail2 = getString(
                                R.string.App_Map_Report_Detail4,
                                " ${it.count2} ",
                                type,
                                "$percent%"
                            )
                            // The bold arguments are the same space-padded strings that were
                            // formatted into the detail text, so the two stay identical.
                            tvDetail1.text = SafetyReportActivity.TextUtil.buildBoldText(
                                detail1,
                                " ${it.count1} "
                            )
                            // Only the previous count and the percentage are bolded; the increase
                            // or decrease word is left plain.
                            tvDetail2.text = SafetyReportActivity.TextUtil.buildBoldText(
                                detail2,
                                " ${it.count2} ",
                                "$percent%"
                            )
                        }

                        2 -> {
                            val detail1 = getString(
                                R.string.App_Map_Report_Detail1,
                                getString(R.string.App_Map_Day1),
                                cityName,
                                " ${it.count1} "
                            )
                            val detail2 = getString(
                                R.string.App_Map_Report_Detail2,
                                getString(R.string.App_Map_Day1),
                                " ${it.count2} ",
                                type,
                                "$percent%"
                            )
                            tvDetail1.text = SafetyReportActivity.TextUtil.buildBoldText(
                                detail1,
                                " ${it.count1} "
                            )
                            tvDetail2.text = SafetyReportActivity.TextUtil.buildBoldText(
                                detail2,
                                " ${it.count2} ",
                                "$percent%"
                            )
                        }

                        3 -> {
                            val detail1 = getString(
                                R.string.App_Map_Report_Detail1,
                                getString(R.string.App_Map_Day2),
                                cityName,
                                " ${it.count1} "
                            )
                            val detail2 = getString(
                                R.string.App_Map_Report_Detail2,
                                getString(R.string.App_Map_Day2),
                                " ${it.count2} ",
                                type,
                                "$percent%"
                            )
                            tvDetail1.text = SafetyReportActivity.TextUtil.buildBoldText(
                                detail1,
                                " ${it.count1} "
                            )
                            tvDetail2.text = SafetyReportActivity.TextUtil.buildBoldText(
                                detail2,
                                " ${it.count2} ",
                                "$percent%"
                            )
                        }

                        else -> {
                            val detail1 = getString(
                                R.string.App_Map_Report_Detail1,
                                getString(R.string.App_Map_Day2),
                                cityName,
                                " ${it.count1} "
                            )
                            val detail2 = getString(
                                R.string.App_Map_Report_Detail2,
                                getString(R.string.App_Map_Day2),
                                " ${it.count2} ",
                                type,
                                "$percent%"
                            )
                            tvDetail1.text = SafetyReportActivity.TextUtil.buildBoldText(
                                detail1,
                                " ${it.count1} "
                            )
                            tvDetail2.text = SafetyReportActivity.TextUtil.buildBoldText(
                                detail2,
                                " ${it.count2} ",
                                "$percent%"
                            )
                        }
                    }
                }
            }

        }
    }

    /**
     * The three buttons use debounced listeners, so rapid repeated taps fire once.
     */
    override fun setupListeners() {
        binding?.apply {
            actionClose.setDebouncedClickListener {
                dismiss()
            }

            // Add and More both start the same activity with the host activity as context; the
            // dialog is not dismissed and stays open behind it.
            tvAdd.setDebouncedClickListener {
                // 进入地图
                // 打开地图
                startActivity(
                    Intent(
                        requireActivity(),
                        SafetyReportActivity::class.java
                    )
                )

            }

            tvMore.setDebouncedClickListener {
                // 进入地图
                // 打开地图
                startActivity(
                    Intent(
                        requireActivity(),
                        SafetyReportActivity::class.java
                    )
                )

            }
        }
    }
}

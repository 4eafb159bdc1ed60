/*
 * Shows a daily block-ads reward dialog that counts the reward ads watched so far and lights up
 * one of three step items per ad. The companion decides whether it appears. newInstance tags the
 * launch as a first or repeat open. showDialog passes those tags through shouldShowBlockAds, which
 * checks VIP status, boot count, any running benefit and the last shown day, then resets the
 * reward counters. Showing records the day and starts the reward block through AdController. On
 * dismissal the fragment may open the product guide, and for open-app launches it resumes
 * MainActivity's dialog queue.
 */
package com.telrenia.android.localnews.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.telrenia.analysis.DateSyncInterceptor
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.tencent.mmkv.MMKV
import app.util5.Analytics
import app.util5.DateUtils
import app.util5.KvStore
import app.util5.UserStatus
import app.util5.applyBoldColor
import app.util5.setDebouncedClickListener
import ui.binding.DialogAdBlockAdsBinding
import ad.control.AdController
import java.util.Calendar
import kotlinx.coroutines.launch

class BlockAdsDialogFragment : BaseBindingDialogFragment<DialogAdBlockAdsBinding>() {
    /**
     * Falls back to "OpenApp" when there are no arguments, so a fragment built without newInstance
     * still goes through the daily gate in showDialog.
     */
    val from: String by lazy {
        arguments?.getString("from") ?: "OpenApp"
    }

    companion object AdBlockHelper {
        /**
         * Read in onDismiss: while true, the product guide is not opened and showProductGuide
         * stays set for a later dismissal.
         */
        @JvmField
        var guideDeferred = false

        /**
         * Requests the product guide on the next dismissal; onDismiss clears it only after it
         * launches the guide.
         */
        @JvmField
        var showProductGuide = false

        fun launchFromActivity(activity: FragmentActivity) {
            // Builds the fragment through newInstance so its source tag is set, then shows it in
            // the activity's lifecycle scope, which cancels the coroutine if the activity is
            // destroyed first.
            activity.lifecycleScope.launch {
                newInstance().showDialog(activity.supportFragmentManager)
            }
        }

        // A "day" here rolls over at 05:00 instead of midnight
        fun startOfDay(time: Long): Long {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            // Example: 03:30 on the 10th is before 05:00, so it counts as the 9th and yields the
            // 9th at 05:00; 14:00 on the 10th yields the 10th at 05:00.
            if (calendar.get(Calendar.HOUR_OF_DAY) < 5) {
                calendar.add(Calendar.DATE, -1)
            }
            calendar.set(Calendar.HOUR_OF_DAY, 5)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

        fun newInstance(): BlockAdsDialogFragment {
            // A failed read counts as 0, which is treated as a first open.
            val firstOpenTime: Long = try {
                MMKV.defaultMMKV().decodeLong("first_open_app_time")
            } catch (e: Exception) {
                e.toString()
                0L
            }
            // A stored time from an earlier day gives "OpenApp"; no stored time (0) or a time from
            // today gives "FirstOpenApp". Both values take the gated path in showDialog.
            val source = if (!DateUtils.isToday(firstOpenTime) && firstOpenTime != 0L) "OpenApp" else "FirstOpenApp"
            val fragment = BlockAdsDialogFragment()
            val bundle = Bundle()
            bundle.putString("from", source)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Not a pure check: a true result also resets the watched-ad count and the benefit end
         * time, so each call that returns true restarts the reward progress.
         */
        fun shouldShowBlockAds(): Boolean {
            if (UserStatus.isVip()) {
                return false
            }
            // Keeps the dialog hidden until boot_time reaches 2.
            if (KvStore.getInt("boot_time") < 2) {
                return false
            }
            if (AdController.hasRewardBenefit()) {
                return false
            }
            // Corrected time is used here and also in saveNoTipDate, so both sides of the day
            // comparison come from the same clock.
            val now = DateSyncInterceptor.getCorrectedTime()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = now
            calendar.get(Calendar.HOUR_OF_DAY)
            DateUtils.formatDateTime(now)
            // The default 0 snaps to a day at the epoch, which never equals today, so the first
            // check passes this step.
            val lastShow = KvStore.getLong("mmkv_last_no_tip_date_show", 0L)
            val today = startOfDay(now)
            val lastShowDay = startOfDay(lastShow)
            DateUtils.formatDateTime(today)
            DateUtils.formatDateTime(lastShowDay)
            // Both times are snapped by startOfDay. For example, a show at 23:00 and a check at
            // 04:00 the next morning fall on the same day, so the dialog stays hidden.
            if (today == lastShowDay) {
                return false
            }
            KvStore.putInt("mmkv_watch_reward_ad_times", 0)
            KvStore.putLong("mmkv_key_reward_block_ads_benefit_end_time", 0L)
            return true
        }

        /** True while the benefit of the block-ads rewards is running. */
        fun isAdsBlocked() = AdController.hasRewardBenefit()

        /**
         * Stores the corrected current time that shouldShowBlockAds compares against; a failed
         * write is ignored, so the dialog can show again on the same day.
         */
        fun saveNoTipDate() {
            val now = DateSyncInterceptor.getCorrectedTime()
            try {
                MMKV.defaultMMKV().encode("mmkv_last_no_tip_date_show", now)
            } catch (e: Exception) {
                e.toString()
            }
            DateUtils.formatDateTime(now)
        }
    }

    override fun createBinding(): DialogAdBlockAdsBinding {
        return DialogAdBlockAdsBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.dialog_ad_blockads, null, false)
        )
    }

    override fun initViews() {
        binding?.let {
            it.mbVip.visibility = View.GONE
        }
        binding?.let {
            val tip1 = getString(R.string.App_VIP_Tip1)
            // The first string is inserted into the second, and applyBoldColor is given that
            // inserted part and white, so only that phrase is styled inside the full sentence; the
            // next two blocks repeat this pattern.
            val tip2String = getString(R.string.App_VIP_Tip2, tip1)
            val text1 = SpannableString(tip2String)
            applyBoldColor(
                text1,
                tip1,
                "#FFFFFF".toColorInt()
            )
            it.textFeature1.text = text1
        }
        binding?.let {
            val tip5 = getString(R.string.App_VIP_Tip5)
            val tip6String = getString(R.string.App_VIP_Tip6, tip5)
            val text5 = SpannableString(tip6String)
            applyBoldColor(
                text5,
                tip5,
                "#FFFFFF".toColorInt()
            )
            it.textFeature2.text = text5
        }
        binding?.let {
            val tip25 = getString(R.string.App_VIP_Tip25)
            val tip24String = getString(R.string.App_VIP_Tip24, tip25)
            val text25 = SpannableString(tip24String)
            applyBoldColor(
                text25,
                tip25,
                "#FFFFFF".toColorInt()
            )
            it.textFeature3.text = text25
        }
        binding?.let {
            var number = 0
            try {
                // This is the counter that shouldShowBlockAds resets when it allows the dialog; a
                // failed read leaves number at 0.
                number = MMKV.defaultMMKV().decodeInt("mmkv_watch_reward_ad_times", 0)
            } catch (e: Exception) {
                e.toString()
            }

            it.tvTip.text = getString(R.string.NoADCumulative_Pop_Content17, number.toString())

            val context = it.root.context

            val color_1 = ContextCompat.getColor(context, R.color.white)
            val color_2 = ContextCompat.getColor(context, R.color.white_60)
            val textColor = "#7C4011".toColorInt()

            // Each watched ad lights one more step item with bg_ad_min_num and textColor, and the
            // rest keep bg_ad_min_num_2 with white and white_60. Example: number 2 lights items 1
            // and 2 and leaves item 3 plain; 3 or more, or any value outside 0 to 2, lights all
            // three.
            when (number) {
                0 -> {
                    it.llItem1.setBackgroundResource(R.drawable.bg_ad_min_num_2)
                    it.tvReward1.setTextColor(color_1)
                    it.tvStatus1.setTextColor(color_2)

                    it.llItem2.setBackgroundResource(R.drawable.bg_ad_min_num_2)
                    it.tvReward2.setTextColor(color_1)
                    it.tvStatus2.setTextColor(color_2)

                    it.llItem3.setBackgroundResource(R.drawable.bg_ad_min_num_2)
                    it.tvReward3.setTextColor(color_1)
                    it.tvStatus3.setTextColor(color_2)
                }

                1 -> {
                    it.llItem1.setBackgroundResource(R.drawable.bg_ad_min_num)
                    it.tvReward1.setTextColor(textColor)
                    it.tvStatus1.setTextColor(textColor)

                    it.llItem2.setBackgroundResource(R.drawable.bg_ad_min_num_2)
                    it.tvReward2.setTextColor(color_1)
                    it.tvStatus2.setTextColor(color_2)

                    it.llItem3.setBackgroundResource(R.drawable.bg_ad_min_num_2)
                    it.tvReward3.setTextColor(color_1)
                    it.tvStatus3.setTextColor(color_2)
                }

                2 -> {
                    it.llItem1.setBackgroundResource(R.drawable.bg_ad_min_num)
                    it.tvReward1.setTextColor(textColor)
                    it.tvStatus1.setTextColor(textColor)

                    it.llItem2.setBackgroundResource(R.drawable.bg_ad_min_num)
                    it.tvReward2.setTextColor(textColor)
                    it.tvStatus2.setTextColor(textColor)

                    it.llItem3.setBackgroundResource(R.drawable.bg_ad_min_num_2)
                    it.tvReward3.setTextColor(color_1)
                    it.tvStatus3.setTextColor(color_2)
                }

                else -> {
                    it.llItem1.setBackgroundResource(R.drawable.bg_ad_min_num)
                    it.tvReward1.setTextColor(textColor)
                    it.tvStatus1.setTextColor(textColor)

                    it.llItem2.setBackgroundResource(R.drawable.bg_ad_min_num)
                    it.tvReward2.setTextColor(textColor)
                    it.tvStatus2.setTextColor(textColor)

                    it.llItem3.setBackgroundResource(R.drawable.bg_ad_min_num)
                    it.tvReward3.setTextColor(textColor)
                    it.tvStatus3.setTextColor(textColor)
                }
            }
        }

        // Logged each time the views are set up, tagged with the source from the arguments.
        Analytics.logEvent(
            "NoADCumulative_Pop_Show",
            "From",
            from
        )
    }

    override fun setupListeners() {
        binding?.let { viewBinding ->
            viewBinding.mbWatchAd.setDebouncedClickListener {
                dismiss()
            }
            viewBinding.content.setDebouncedClickListener {
                // Swallows clicks so they don't reach the root
            }
            viewBinding.root.setDebouncedClickListener {
                dismiss()
            }
            viewBinding.actionClose.setDebouncedClickListener {
                dismiss()
            }
            viewBinding.mbVip.setDebouncedClickListener {
                dismiss()
            }
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        // Only open-app sources are gated by the daily check; any other source is shown
        // unconditionally, still saving the date and starting the reward block.
        if (from == "OpenApp" || from == "FirstOpenApp") {
            if (shouldShowBlockAds()) {
                // The date is saved and the reward block started before the fragment is shown, and
                // the shouldShowBlockAds call above has already reset the counter that initViews
                // reads.
                saveNoTipDate()
                AdController.startRewardBlock()
                super.showDialog(fragmentManager)
            } else {
                // When the gate fails the fragment is never added, so onDismiss does not run; the
                // dismiss listener is called directly instead.
                onDismissListener?.dismiss()
            }
        } else {
            saveNoTipDate()
            AdController.startRewardBlock()
            super.showDialog(fragmentManager)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Handles back only on key release and consumes it, so back goes through dismiss() and
            // the work in onDismiss; key-down and other keys return false and get default
            // handling.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    dismiss()
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The mmkv_guide_product flag is written before launching so later dismissals skip the
        // guide; when the flag is already set, showProductGuide is left as it is.
        if (showProductGuide) {
            activity?.let {
                val guided: Boolean = try {
                    MMKV.defaultMMKV().decodeBool("mmkv_guide_product", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                val deferred = guideDeferred
                if (!guided) {
                    if (!deferred) {
                        try {
                            MMKV.defaultMMKV().encode("mmkv_guide_product", true)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        showProductGuide = false
                        ProductionActivity.Starter.start(it, "Inters", null)
                    } else {
                        // While deferred, the request is kept so a later dismissal can open the
                        // guide.
                        showProductGuide = true
                    }
                }
            }
        }
        // For open-app sources, dismissal marks MainActivity's dialogQueue resumed and asks it for
        // the next dialog; this is skipped when the activity is finishing or destroyed.
        if (from == "OpenApp" || from == "FirstOpenApp") {
            (activity as? MainActivity)?.let { main ->
                if (!main.isFinishing && !main.isDestroyed) {
                    main.dialogQueue.apply {
                        resumed = true
                        showNext()
                    }
                }
            }

        }
    }
}

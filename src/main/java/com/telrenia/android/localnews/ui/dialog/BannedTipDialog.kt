/*
 * Tells a blocked user about the block. initViews reads the source, block type and end time from
 * the arguments and logs the show event. It then picks the message from the value
 * FeatureManager.daysUntilExpiry returns. Both buttons only dismiss, and setupListeners is empty
 * because the listeners are set in initViews.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.analytics.FeatureManager
import ui.binding.TextPairBinding
import app.util5.Analytics
import app.util5.setDebouncedClickListener
import java.util.Calendar

class BannedTipDialog : BaseBindingDialogFragment<TextPairBinding>() {

    /**
     * Checks btn_cancle, btn_ok and tv_banned_tip_title in order. id holds the last one tried, so
     * the exception names the first missing view. The root must be a ConstraintLayout.
     */
    override fun createBinding(): TextPairBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_banned_tip, null, false)
        var id = R.id.btn_cancle
        val btnCancle = ViewBindings.findChildViewById<TextView>(view, id)
        if (btnCancle != null) {
            id = R.id.btn_ok
            val btnOk = ViewBindings.findChildViewById<TextView>(view, id)
            if (btnOk != null) {
                id = R.id.tv_banned_tip_title
                val tvBannedTipTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (tvBannedTipTitle != null) {
                    return TextPairBinding(view as ConstraintLayout, btnCancle, btnOk, tvBannedTipTitle)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private var blackType: Int? = null
    private var blackEndTime: Long? = null
    var from: String = ""
    override fun initViews() {
        from = arguments?.getString("from", "") ?: ""
        blackType = arguments?.getInt("blackType", 0) ?: 0
        // The defaults differ: no arguments at all gives the current time, but arguments without
        // the key give 0.
        blackEndTime = arguments?.getLong("blackEndTime", 0L) ?: System.currentTimeMillis()
        Analytics.logEventWithParam("UserBlocked_Appeal_Show", "From", from)
        binding?.run {
            val days = FeatureManager.daysUntilExpiry(blackType, blackEndTime)
            // A result of 0 closes the dialog at once, and -1 shows the fixed Mention2 text. Any
            // other value shows the end date.
            when (days) {
                0 -> dismissAllowingStateLoss()
                -1 -> tvBannedTipTitle.setText(R.string.App_UserBlocked_Mention2)
                else -> {
                    val calendar = Calendar.getInstance()
                    val endTime = blackEndTime ?: System.currentTimeMillis()
                    calendar.timeInMillis = endTime
                    val day = calendar[Calendar.DAY_OF_MONTH]
                    // Calendar months start at 0, so an end time in March gives MONTH 2 and shows
                    // 3. The date uses the device's default time zone.
                    val month = calendar[Calendar.MONTH] + 1
                    val year = calendar[Calendar.YEAR]
                    // Year, month and day fill the Mention1 template, followed by the Appeal1
                    // text.
                    tvBannedTipTitle.text = tvBannedTipTitle.context.getString(
                        R.string.App_UserBlocked_Mention1,
                        year.toString(),
                        month.toString(),
                        day.toString(),
                        tvBannedTipTitle.context.getString(R.string.App_UserBlocked_Appeal1)
                    )
                }
            }
            btnOk.setDebouncedClickListener {
                dismiss()
            }
            btnCancle.setDebouncedClickListener {
                dismiss()
            }
        }
    }

    override fun setupListeners() {}

}

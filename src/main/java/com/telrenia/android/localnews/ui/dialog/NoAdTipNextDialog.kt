/*
 * Shows a prompt offering to watch another reward ad, in one of two variants chosen by rewardTime.
 * rewardTime is read from the fragment arguments in onCreate, before the views are built. The
 * value 1 selects one title, text layout and analytics event names, and any other value selects
 * the second variant. createBinding checks that every needed view exists. initViews fills the
 * chosen variant and logs that it was shown. Tapping outside the content or the exit button closes
 * the dialog, and the watch button logs a click and shows a toast before closing. Back key
 * handling is passed to BackKeyListener.
 */
package com.telrenia.android.localnews.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import callbacks.BackKeyListener
import com.google.android.material.button.MaterialButton
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.NoAdTipNextDialogBinding
import kotlinx.coroutines.launch
import app.util5.Analytics
import app.util5.setDebouncedClickListener
import app.util5.showToast

class NoAdTipNextDialog : BaseBindingDialogFragment<NoAdTipNextDialogBinding>() {
    /**
     * Stays 1 when there are no arguments or the key is absent; for example, an argument of 2
     * gives the Content12 title and the ThirdAD_Pop_Show event.
     */
    var rewardTime = 1

    companion object {
        /**
         * Bundle key callers use to pass the reward count in the fragment arguments.
         */
        const val REWARD_TIME_KEY = "reward_time"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            rewardTime = it.getInt(REWARD_TIME_KEY, 1)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sends the dialog's key events, including back, to BackKeyListener, which is given this
        // fragment.
        dialog.setOnKeyListener(BackKeyListener(this))
        return dialog
    }

    /**
     * Same lookup chain as the other dialogs: ll_bottom is only checked for presence, and all
     * other found views go into the binding.
     */
    override fun createBinding(): NoAdTipNextDialogBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_no_ad_next, null, false)
        var id = R.id.content
        val content = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (content != null) {
            id = R.id.ll_bottom
            if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                id = R.id.mb_exit
                val mbExit = ViewBindings.findChildViewById<MaterialButton>(view, id)
                if (mbExit != null) {
                    id = R.id.mb_watch_ad
                    val mbWatchAd = ViewBindings.findChildViewById<MaterialButton>(view, id)
                    if (mbWatchAd != null) {
                        id = R.id.tv_dialog_content
                        val tvDialogContent = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvDialogContent != null) {
                            id = R.id.tv_dialog_content1
                            val tvDialogContent1 = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvDialogContent1 != null) {
                                id = R.id.tv_dialog_title
                                val tvDialogTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvDialogTitle != null) {
                                    id = R.id.tv_unit
                                    val tvUnit = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (tvUnit != null) {
                                        return NoAdTipNextDialogBinding(
                                            view as ConstraintLayout, content, mbExit, mbWatchAd,
                                            tvDialogContent, tvDialogContent1, tvDialogTitle, tvUnit
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first required view that was not found, and its resource name goes into the
        // exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        binding?.run {
            // Both branches set all three visibilities, so the result does not depend on layout
            // defaults; 1 shows tvDialogContent1 and tvUnit, and any other value shows only
            // tvDialogContent.
            if (rewardTime == 1) {
                tvDialogTitle.text = getString(R.string.NoADCumulative_Pop_Content9)
                tvDialogContent.visibility = View.GONE
                tvDialogContent1.visibility = View.VISIBLE
                tvUnit.visibility = View.VISIBLE
                // Logged each time the views are set up, not when the dialog is dismissed.
                Analytics.logEvent("SecondAD_Pop_Show")
            } else {
                tvDialogTitle.text = getString(R.string.NoADCumulative_Pop_Content12)
                tvDialogContent.visibility = View.VISIBLE
                tvDialogContent1.visibility = View.GONE
                tvUnit.visibility = View.GONE
                Analytics.logEvent("ThirdAD_Pop_Show")
            }
        }
    }

    override fun setupListeners() {
        binding?.run {
            // 点击空白关闭弹窗
            root.setDebouncedClickListener {
                dismissAllowingStateLoss()
            }

            // 内容区域点击事件，防止点击内容区域关闭弹窗
            content.setDebouncedClickListener {
            }

            mbWatchAd.setDebouncedClickListener {
                // Uses the same rewardTime test as initViews, so the click event always matches
                // the variant that was shown.
                Analytics.logEvent(
                    if (rewardTime == 1) {
                        "No_Ad_Click_Btn"
                    } else {
                        "Third_Free_Ad_Click_Btn"
                    }
                )
                // Called before dismissing, while the fragment is still attached and getActivity
                // can return the host.
                startWatchAd()
                dismissAllowingStateLoss()
            }
            mbExit.setDebouncedClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    fun startWatchAd() {
        // Without an attached activity nothing is shown and nothing is launched.
        val activity = getActivity() ?: return
        showToast(activity.getString(R.string.App_NoADpop_Working))
        // The coroutine is scoped to the host activity rather than this dialog, so it is not
        // cancelled when the dialog closes.
        activity.lifecycleScope.launch {
        }
    }
}

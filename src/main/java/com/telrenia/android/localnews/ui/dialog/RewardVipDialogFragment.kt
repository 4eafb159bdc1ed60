/*
 * Shows an offer dialog where the user can either watch a rewarded video or open the VIP screen,
 * with the icon, texts and a source tag picked from an integer argument. showDialog asks for a
 * reward ad reload before showing. createBinding builds an EventCardBinding, and initViews and
 * setupListeners cast binding back to that type. initViews reads the type through a cached lazy,
 * fills the views and sets fromSource, which the show event and every close event log as From, so
 * it has to run before any listener fires. Closing through the root or the close card also calls
 * callback.onCancel, while the back key only logs.
 */
package com.telrenia.android.localnews.ui.dialog

import app.callbacks.CallbackDispatcher2
import app.dao.ClickDispatchLambda
import ad.control.AdController
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.EventCardBinding
import app.util5.DeviceUtils
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener

/**
 * 观看激励视频以获取会员体验弹框
 */
class RewardVipDialogFragment : BaseBindingDialogFragment<ViewBinding>() {
    /**
     * Optional; only its onCancel is used here, called right after dismiss when the user closes
     * through the root or the close card.
     */
    var callback: AdController.AppOpenRetryTask? = null
    /**
     * Set in initViews from the dialog type; types outside 1 to 8 leave it at its initial value,
     * and every event this class logs carries that value.
     */
    var fromSource = ""

    /**
     * Registered as a field so the registration happens at construction, before the fragment
     * starts, as the result API requires. An OK result confirms the dialog and resumes the pending
     * action.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) ClickDispatchLambda(this, 9)(it)
        }

    /**
     * Read once, on first access, from the arg_reward_vip_from argument; a missing bundle or key
     * gives 0, which matches no branch in initViews.
     */
    val dialogTypeLazy = lazy { arguments?.getInt("arg_reward_vip_from", 0) ?: 0 }

    fun getDialogType(): Int {
        return dialogTypeLazy.value
    }

    override fun createBinding(): ViewBinding {
        // Inflated with no parent, so the root's XML layout params are not applied by this call.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_reward_vip, null, false)
        // id is reassigned before each lookup, so when a lookup fails the exception below names
        // the first missing view.
        var id = R.id.action_close
        val actionClose = ViewBindings.findChildViewById<MaterialCardView>(view, id)
        if (actionClose != null) {
            id = R.id.content
            val content = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
            if (content != null) {
                id = R.id.iv_hint
                val ivHint = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (ivHint != null) {
                    id = R.id.mb_vip
                    val mbVip = ViewBindings.findChildViewById<MaterialButton>(view, id)
                    if (mbVip != null) {
                        id = R.id.mb_watch_ad
                        val mbWatchAd = ViewBindings.findChildViewById<MaterialButton>(view, id)
                        if (mbWatchAd != null) {
                            id = R.id.tv_desc
                            val tvDesc = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvDesc != null) {
                                id = R.id.tv_tip
                                val tvTip = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvTip != null) {
                                    // All seven children were found; the root is cast to
                                    // ConstraintLayout, which throws if the layout's root is
                                    // another type.
                                    return EventCardBinding(
                                        view as ConstraintLayout, actionClose, content, ivHint, mbVip, mbWatchAd,
                                        tvDesc, tvTip
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full
        // package:type/entry name of that id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        (binding as EventCardBinding?)?.let {
            // The VIP button always shows (CallbackDispatcher2 11 opens the VIP screen). The
            // watch-ad button is shown unless the device reports low memory.
            it.mbVip.visibility = View.VISIBLE
            if (DeviceUtils.isLowMemoryDevice()) {
                it.mbWatchAd.visibility = View.GONE
            } else {
                it.mbWatchAd.visibility = View.VISIBLE
            }

            val type = getDialogType()
            val contentView = it.tvDesc
            val hintView = it.titleView
            val icon = it.ivHint
            // Each type sets icon, title, description and source tag; for example type 4 shows the
            // interstitial artwork and texts but logs From=Weather. Any other value keeps the
            // layout's own texts and leaves fromSource unchanged.
            when (type) {
                1 -> {
                    icon.setImageResource(R.drawable.timeline_read)
                    hintView.text = getString(R.string.App_Ad_Guide_Title1)
                    contentView.text = getString(R.string.App_Ad_Guide_Content1)
                    fromSource = "TimeLine"
                }

                2, 4, 5 -> {
                    icon.setImageResource(R.drawable.inter_ad_read)
                    hintView.text = getString(R.string.App_Subscribe_Content2)
                    contentView.text = getString(R.string.App_Ad_Guide_Content3)
                    // The lazy caches the type, so this second read returns the same 2, 4 or 5 as
                    // the outer when; the else arm just keeps the current value.
                    fromSource = when (getDialogType()) {
                        2 -> "Interstitial"
                        4 -> "Weather"
                        5 -> "Natived"
                        else -> fromSource
                    }
                }

                3 -> {
                    fromSource = "ReadingMode"
                    icon.setImageResource(R.drawable.immersion_read)
                    hintView.text = getString(R.string.App_VIP_Tip16)
                    contentView.text = getString(R.string.App_Ad_Guide_Content2)
                }

                6 -> {
                    fromSource = "AiSummary"
                    icon.setImageResource(R.drawable.ai_summary_reward)
                    hintView.text = getString(R.string.AISummary_Pop_Title) //AI摘要
                    contentView.text = getString(R.string.AISummary_Pop_Content)
                }

                7 -> {
                    fromSource = "Aiqa"
                    icon.setImageResource(R.drawable.chat_ai_reward)
                    hintView.text = getString(R.string.App_Ad_Guide_AIqa) //AI问答 弹框
                    contentView.text = getString(R.string.App_AIqa_Content8)
                }

                8 -> {
                    fromSource = "Listen"
                    icon.setImageResource(R.drawable.immersion_listen)
                    hintView.text = getString(R.string.App_ListenNews_Title) //听新闻 弹框
                    contentView.text = getString(R.string.App_ListenNews_Content)
                }
            }

            // Logged every time initViews runs, with the fromSource chosen above.
            UpEventUtils.logEventWithPair("NoAD30min_Pop_Show", "From", fromSource)
        }
    }

    override fun setupListeners() {
        (binding as EventCardBinding?)?.let {
            // A tap on the root outside the card counts as a close; the empty listener on content
            // below consumes taps inside the card so they never reach this one.
            it.rootView.setDebouncedClickListener {
                // Dismiss comes before onCancel, so the callback runs with the dialog already
                // closing.
                dismiss()
                callback?.onCancel()
                UpEventUtils.logEventWithPair("NoAD30min_Pop_Close", "From", fromSource)
            }
            it.content.setDebouncedClickListener {}
            it.actionClose.setDebouncedClickListener {
                dismiss()
                callback?.onCancel()
                UpEventUtils.logEventWithPair("NoAD30min_Pop_Close", "From", fromSource)
            }
            // Opens the reward video through this fragment's launcher and logs the close with
            // isEvent=WatchAD. The dialog stays open for the launcher's result, which closes it.
            it.mbWatchAd.setDebouncedClickListener {
                WatchRewardVideoActivity.start(
                    launcher = {
                        resultLauncher.launch(it)
                    },
                    from = fromSource
                )
                // Logged right after start returns, before any result from the reward screen
                // arrives.
                UpEventUtils.logEventWithParams(
                    "NoAD30min_Pop_Close", "From",
                    fromSource, "isEvent", "WatchAD"
                )
            }
            // Opens the subscription screen (through this fragment's launcher for type 2).
            it.mbVip.setDebouncedClickListener(CallbackDispatcher2(this@RewardVipDialogFragment, 11))
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        // The reload is requested on every show, before the base class shows the dialog.
        AdController.reloadRewardAd()
        super.showDialog(fragmentManager)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Returning false leaves the key unconsumed, so the default back handling still cancels
        // the dialog. Only the release is logged, so one press gives one event, and unlike the
        // close controls this path does not call callback.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                UpEventUtils.logEventWithPair("NoAD30min_Pop_Close", "From", fromSource)
            }
            false
        }
        return dialog
    }
}

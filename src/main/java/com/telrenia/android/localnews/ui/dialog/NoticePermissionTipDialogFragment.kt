/*
 * Shows a prompt asking for notification permission, with its emoji and texts chosen by a
 * NoticeTipType read from the "arg_type" argument. showDialog decides whether to show at all,
 * using NotificationPermissionHelper and a last-show timestamp kept in the default MMKV store,
 * then logs a show event and stores the time. initViews builds the NoticeManager and fills the
 * card through the updateUi extension. useFloatingWindow chooses between notification and
 * floating-window wording and also sets the logged style. mapPending and callback link showDialog
 * to onDismiss: the callback runs on dismissal only while mapPending is true.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.DialogInterface
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.callbacks.ActionHandler2
import app.callbacks.CallbackDispatcher
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.ui.R.color
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.tencent.mmkv.MMKV
import ui.binding.DialogNoticePermissionTipBinding
import app.meltevan.UiCallback
import app.install.source.InstallSource
import app.dao.ActionHandler3
import notice.FragmentLauncherFactory
import notice.NoticeManager
import app.ui.callbacks.NoticeTipType
import app.util5.DateUtils
import app.util5.NotificationPermissionHelper
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener

class NoticePermissionTipDialogFragment :
    BaseBindingDialogFragment<DialogNoticePermissionTipBinding>() {

    /**
     * Null until initViews or showDialog reads it from the arguments. Both map the stored int to
     * an enum constant by ordinal.
     */
    var type: NoticeTipType? = null
    /**
     * Created in initViews only when a context is available; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomPopup: NoticeManager

    // Floating-window texts are used when notifications are on but the overlay permission
    // or the floating-window switch is still missing.
    val useFloatingWindow =
        NotificationPermissionHelper.areNotificationsEnabled2(NewsApplication.instance) &&
            InstallSource.isEligibleForAttribution(true) &&
            (!Settings.canDrawOverlays(NewsApplication.instance) ||
                !NewsNotificationSettingsActivity.isFloatWindowSwitchOn())
    /**
     * Derived from useFloatingWindow, which is evaluated in the property initializer when the
     * fragment is constructed, so permission changes after construction alter neither value. It is
     * sent as the "Style" parameter of the show event.
     */
    val style = if (useFloatingWindow) "FloatingWindow" else "Notify"

    override fun createBinding(): DialogNoticePermissionTipBinding {
        return DialogNoticePermissionTipBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun initViews() {
        // A missing arguments bundle or key gives ordinal 0, the first NoticeTipType, while an int
        // outside the enum's range throws ArrayIndexOutOfBoundsException.
        type = NoticeTipType.values()[arguments?.getInt("arg_type") ?: 0]
        if (type == null) return
        val ctx = context
        if (ctx != null) {
            // Receives a handler bound to this fragment, the "BottomPop" label and a
            // FragmentLauncherFactory for this fragment. Without a context the lateinit stays
            // unset.
            bottomPopup = NoticeManager(
                ctx,
                ActionHandler2(this, 10)::invoke,
                "BottomPop",
                FragmentLauncherFactory(this)
            )
        }
        binding?.run {
            NotificationPermissionHelper.isPermissionGranted(NewsApplication.instance)
            tvName.setText(R.string.App_Home_Notice)
            // updateUi is an extension on the enum, so the current type is the receiver and the
            // binding is passed in explicitly.
            type?.updateUi(this, useFloatingWindow)
        }
    }

    /**
     * Sets the emoji, title and description for the receiver constant. Except for COIN2 and
     * REDEMPTION, each branch swaps only the description between a notification string and a
     * floating-window string. COIN2 uses one description whatever the flag.
     */
    private fun NoticeTipType.updateUi(
        binding: DialogNoticePermissionTipBinding,
        useFloatingWindow: Boolean,
    ) {
        binding.run {
            when (this@updateUi) {
                NoticeTipType.FOLLOW -> {
                    ivEmoji.setImageResource(R.drawable.emoji_finger)
                    tvTitle.text = "        " + getString(R.string.App_Notification_NewTip1)
                    tvDesc.text =
                        if (useFloatingWindow) getString(R.string.App_Notification_NewTip25) else getString(
                            R.string.App_Notification_NewTip2
                        )
                }
                NoticeTipType.COMMENT -> {
                    ivEmoji.setImageResource(R.drawable.emoji_chat)
                    tvTitle.text = "        " + getString(R.string.App_Notification_NewTip3)
                    tvDesc.text =
                        if (useFloatingWindow) getString(R.string.App_Notification_NewTip26) else getString(
                            R.string.App_Notification_NewTip4
                        )
                }
                NoticeTipType.LIKE -> {
                    ivEmoji.setImageResource(R.drawable.emoji_trumpet)
                    tvTitle.text = "        " + getString(R.string.App_Notification_NewTip5)
                    tvDesc.text =
                        if (useFloatingWindow) getString(R.string.App_Notification_NewTip27) else getString(
                            R.string.App_Notification_NewTip6
                        )
                }
                NoticeTipType.NEWS -> {
                    ivEmoji.setImageResource(R.drawable.emoji_bell)
                    tvTitle.text = "        " + getString(R.string.App_Notification_NewTip7)
                    tvDesc.text =
                        if (useFloatingWindow) getString(R.string.App_Notification_NewTip28) else getString(
                            R.string.App_Notification_NewTip8
                        )
                }
                NoticeTipType.COIN2 -> {
                    ivEmoji.setImageResource(R.drawable.emoji_gft)
                    tvTitle.text = "        " + getString(R.string.App_Notification_NewTip9)
                    tvDesc.text = getString(R.string.App_Notification_NewTip10)
                }
                NoticeTipType.SAFETY -> {
                    ivEmoji.setImageResource(R.drawable.emoji_position)
                    tvTitle.text = "        " + getString(R.string.App_Notification_NewTip11)
                    tvDesc.text =
                        if (useFloatingWindow) getString(R.string.App_Notification_NewTip29) else getString(
                            R.string.App_Notification_NewTip12
                        )
                }
                NoticeTipType.NEW_EMAILS -> {
                    ivEmoji.setImageResource(R.drawable.emoji_mail)
                    tvTitle.text = "        " + getString(R.string.App_Notification_NewTip13)
                    tvDesc.text =
                        if (useFloatingWindow) getString(R.string.App_Notification_NewTip30) else getString(
                            R.string.App_Notification_NewTip14
                        )
                }
                NoticeTipType.DAILY_READ -> {
                    ivEmoji.setImageResource(R.drawable.emoji_trumpet)
                    tvTitle.text = "        " + getString(R.string.App_Notification_NewTip15)
                    tvDesc.text =
                        if (useFloatingWindow) getString(R.string.App_Notification_NewTip31) else getString(
                            R.string.App_Notification_NewTip16
                        )
                }
                NoticeTipType.REDEMPTION -> {
                    ivEmoji.setImageResource(R.drawable.emoji_bell)
                    tvTitle.text = "        " + getString(R.string.App_RewardsCenter_Content13)
                    // The description is body text followed by a button label, with the label
                    // coloured c5. For a 20-character body and a 6-character label, start is 20
                    // and end is 26. indexOf takes the first occurrence of the label in the
                    // combined text. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either
                    // edge uncoloured.
                    if (useFloatingWindow) {
                        val buttonText = getString(R.string.App_Open_Permission_Now)
                        val itemText =
                            "${getString(R.string.App_Notification_NewTip32)}$buttonText"
                        val stringBuilder = SpannableString(itemText)
                        val start = itemText.indexOf(buttonText)
                        val end = start + buttonText.length
                        stringBuilder.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    tvDesc.context,
                                    color.c5
                                )
                            ),
                            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        tvDesc.text = stringBuilder
                    } else {
                        // Same colouring as the branch above, built from the rewards-center body
                        // and button strings.
                        val buttonText = getString(R.string.App_RewardsCenter_Content15)
                        val itemText =
                            "${getString(R.string.App_RewardsCenter_Content14)}$buttonText"
                        val stringBuilder = SpannableString(itemText)
                        val start = itemText.indexOf(buttonText)
                        val end = start + buttonText.length
                        stringBuilder.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    tvDesc.context,
                                    color.c5
                                )
                            ),
                            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        tvDesc.text = stringBuilder
                    }
                }
            }
        }
    }

    override fun setupListeners() {
        binding?.run {
            // The close icon, the whole root and the card each get their own debounced listener,
            // and each handler object is given this fragment and a tag number.
            ivClose.setDebouncedClickListener(UiCallback(this@NoticePermissionTipDialogFragment, 8))
            root.setDebouncedClickListener(CallbackDispatcher(this@NoticePermissionTipDialogFragment, 8))
            card.setDebouncedClickListener(ActionHandler3(this@NoticePermissionTipDialogFragment, 9))
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        // Read again here because showDialog can run before initViews has set type, and the
        // REDEMPTION checks below depend on it.
        type = NoticeTipType.values()[arguments?.getInt("arg_type") ?: 0]
        // When no prompt is needed, or the dialog has already been shown today, the dismiss
        // listener is notified without anything being shown.
        if (NotificationPermissionHelper.shouldPromptPermission()) {
            var lastShowTime = 0L
            try {
                // A missing key or a failed read leaves lastShowTime at 0, and the day comparison
                // then runs against that epoch value.
                lastShowTime = MMKV.defaultMMKV().decodeLong(KEY_LAST_DIALOG_SHOW_TIME)
            } catch (ignored: Exception) {
                ignored.toString()
            }
            val currentTime = System.currentTimeMillis()
            DateUtils.logDateTime(lastShowTime)
            DateUtils.logDateTime(currentTime)
            // Shown at most once per day
            if (!DateUtils.isSameDay(lastShowTime, currentTime)) {
                // Cleared before each show so that a true value left over from an earlier display
                // cannot fire callback when this one is dismissed.
                mapPending = false
                super.showDialog(fragmentManager)
                // REDEMPTION displays are logged under "RewardsCenter" and every other type under
                // "BottomPop".
                val location = if (type == NoticeTipType.REDEMPTION) {
                    "RewardsCenter"
                } else {
                    "BottomPop"
                }
                NotificationPermissionHelper.isPermissionGranted(NewsApplication.instance)
                UpEventUtils.logEventWithParams(
                    "AllowNotice_Permission_Show",
                    "location",
                    location,
                    "Style",
                    style
                )
                // Only non-REDEMPTION displays store their time, so a REDEMPTION display does not
                // use up the day for the other types. It is still blocked if another type was
                // shown earlier the same day.
                if (type != NoticeTipType.REDEMPTION) {
                    val showTime = System.currentTimeMillis()
                    DateUtils.logDateTime(showTime)
                    try {
                        // The stored time is in epoch milliseconds and is taken after
                        // super.showDialog. A failed write is swallowed, and the next day check
                        // then uses whatever value was stored before.
                        MMKV.defaultMMKV().encode(KEY_LAST_DIALOG_SHOW_TIME, showTime)
                    } catch (ignored: Exception) {
                        ignored.toString()
                    }
                }
            } else {
                onDismissListener?.dismiss()
            }
        } else {
            onDismissListener?.dismiss()
        }
    }

    /**
     * Read in onDismiss. When true, it is passed on through callback (the SafetyMapActivity's).
     */
    var mapPending = false
    /**
     * onDismiss invokes this only while mapPending is true; if it is null, nothing runs.
     */
    var callback: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The activity flag is only ever set to true here, never cleared.
        if (mapPending) {
            callback?.invoke()
        }
    }

    companion object {
        /**
         * Default-MMKV key for the last show time in epoch milliseconds, read and written only by
         * showDialog.
         */
        private const val KEY_LAST_DIALOG_SHOW_TIME =
            "mmkv_key_show_notice_tip_dialog_time"
    }

}

/*
 * Shows a notification-permission row in a list and reports that it was shown. At construction it
 * works out a style string from permission and setting checks, then logs a show event with that
 * style and the fixed location PageSwitch. Click listeners are attached only when bindListeners is
 * called.
 */
package app.news.detail2

import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.install.source.InstallSource
import app.loadmore.ClickEventType
import app.util5.NotificationPermissionHelper
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import ui.binding.ItemNotificationBinding

class NotificationSwitchViewHolder(
    val binding: ItemNotificationBinding,
    val onClickLister: (View, Any?, ClickEventType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val from = "PageSwitch"
    val style: String

    init {
        // When notifications are enabled and the install is eligible for attribution, the style is
        // Notify only if overlay permission is granted and the float switch is on; otherwise it is
        // FloatingWindow. If either of the first two checks fails, the style is Notify.
        style = if (NotificationPermissionHelper.areNotificationsEnabled2(NewsApplication.getInstance())) {
            if (InstallSource.isEligibleForAttribution(true)) {
                if (Settings.canDrawOverlays(NewsApplication.getInstance())) {
                    if (NewsNotificationSettingsActivity.isFloatWindowSwitchOn()) {
                        "Notify"
                    } else {
                        "FloatingWindow"
                    }
                } else {
                    "FloatingWindow"
                }
            } else {
                "Notify"
            }
        } else {
            "Notify"
        }

        NotificationPermissionHelper.areNotificationsEnabled2(NewsApplication.getInstance())
        // Logged from init, so the event fires once for each holder created, not on each rebind.
        UpEventUtils
            .logEventWithParams("AllowNotice_Permission_Show", "location", from, "Style", style)
    }


    /**
     * Must be called after construction before taps on the switch or the row reach their handlers.
     */
    fun bindListeners() {
        binding.run {
            switchNotification.setDebouncedClickListener(::onSwitchOptionClick)
            root.setDebouncedClickListener {
                onInfoViewClicked()
            }
        }
    }

    private fun onSwitchOptionClick(v: View) {
    }

    private fun onInfoViewClicked() {
    }
}

/*
 * Click handler that branches on a Boolean stored in the clicked view's tag. When it is true, the
 * handler hides the no-network hint and reloads the activity's data. Otherwise it flags the
 * activity and opens the device's wireless settings.
 */
package app.ui.callbacks2

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.widget2.NoNetworkView
import app.util5.DeviceUtils
import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity
import kotlinx.coroutines.launch

class NotificationCategoryClickListener(
  private val hintView: NoNetworkView,
  private val activity: NewsNotificationCategorySettingsActivity,
) : View.OnClickListener {

  @Suppress("KotlinConstantConditions")
  override fun onClick(v: View?) {
    // The tag must be a non-null Boolean, and a null view or any other tag type throws.
    val isEnabled = v!!.tag as Boolean
    if (isEnabled) {
      hintView.isVisible = false
      activity.lifecycleScope.launch { activity.loadData() }
    } else {
      activity.isPendingRecreate = true
      DeviceUtils.openWirelessSettings(activity)
    }
  }
}

/*
 * Intercepts back presses on the safety map from the moment it is created, running the activity's
 * onExit hook before finishing it.
 */
package app.maps.eventnews

import androidx.activity.OnBackPressedCallback
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity

open class SafetyMapBackCallback(private val activity: SafetyMapActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.onExit()
        activity.finish()
    }
}

/*
 * Lets the notification settings screen show over the lock screen and turn the display on. From
 * API 27 it uses helper calls, and on older versions it adds the matching window flags.
 */
package app.ui.callbacks2

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity

class EdgeToEdgeNotificationSettingsActivity : NewsNotificationSettingsActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            LockScreenFlags.showWhenLocked(this)
            ScreenOnFlags.turnScreenOn(this)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        super.onCreate(savedInstanceState)
    }
}

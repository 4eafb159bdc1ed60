package util

import android.app.Application
import android.content.Context
import app.util5.DeviceUtils

/**
 * The last known screen state: 1 while the keyguard is locked, else 2 (PushConfig's screen states).
 */
object ScreenStateHelper {
    @Volatile
    var screenStatus: Int = 0
        private set

    /** Reads the keyguard state again. */
    fun refresh(context: Context) {
        screenStatus = if (DeviceUtils.isKeyguardLocked(context.applicationContext as Application)) 1 else 2
    }
}

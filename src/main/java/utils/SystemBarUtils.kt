package utils

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/**
 * Lays the page out behind the system bars, with a transparent navigation bar.
 */
object SystemBarUtils {
    fun setup(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.navigationBarColor = Color.TRANSPARENT
    }
}

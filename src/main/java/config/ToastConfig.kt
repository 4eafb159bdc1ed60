package config

import android.view.Gravity
import android.widget.Toast

/**
 * How the app's toasts are shown: where on screen and for how long.
 */
class ToastConfig(
    val gravity: Int = Gravity.BOTTOM,
    val duration: Int = Toast.LENGTH_SHORT
)

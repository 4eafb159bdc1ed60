package cyrilio

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Finds the activity behind a context, unwrapping ContextWrappers; null when there is none.
 */
object ActivityUtils {
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var ctx = context
        while (ctx != null) {
            if (ctx is Activity) return ctx
            ctx = (ctx as? ContextWrapper)?.baseContext
        }
        return null
    }

    @JvmStatic
    fun getActivity(context: Context?): Activity? = findActivity(context)
}

fun Context.getHostActivity(): Activity? = ActivityUtils.findActivity(this)

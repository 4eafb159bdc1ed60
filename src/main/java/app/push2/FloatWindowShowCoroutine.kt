package app.push2

import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import app.notification.NotificationViewBinder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.FcmPushActionData
import ui.binding.PushFloatWindowBinding

/**
 * Shows a push as the floating card at the top of the screen (main thread). Returns false, and
 * shows nothing, without the overlay permission or when the window can't be added. A card already
 * shown is replaced.
 */
class FloatWindowShowCoroutine(
    private val notifyId: Int,
    private val tag: String,
    private val data: FcmPushActionData,
) {
    fun run(): Boolean {
        val context = NewsApplication.getInstance()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) return false
        return try {
            val windowManager = context.getSystemService(WindowManager::class.java)
            NotificationViewBinder.binding?.let { old ->
                NotificationViewBinder.windowManager?.removeView(old.root)
            }
            val binding = PushFloatWindowBinding.inflate(LayoutInflater.from(context))
            NotificationViewBinder.bindContent(binding, data)
            NotificationViewBinder.bindListeners(binding, notifyId, data)
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT,
            ).apply { gravity = Gravity.TOP }
            windowManager.addView(binding.root, params)
            NotificationViewBinder.windowManager = windowManager
            NotificationViewBinder.binding = binding
            NotificationViewBinder.notificationId = notifyId
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}

/*
 * Shows a full-width, rounded, elevated follow prompt that closes itself after three seconds or
 * when its content is tapped. A tap dismisses the popup first and then runs the follow callback,
 * and the timer is tied to the activity's lifecycle.
 */
package app.ui.callbacks

import android.graphics.Point
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import listener.FollowClickListener
import com.telrenia.android.localnews.ui.R as UiR
import ui.binding.PopFollowEventBinding
import kotlinx.coroutines.delay
import app.util5.dpToPx
import app.util5.launchOnLifecycle
import app.util5.setDebouncedClickListener

class FollowEventPopup(
    val activity: FragmentActivity,
    val onFollowClick: FollowClickListener
) : PopupWindow(activity) {

    init {
        val binding = PopFollowEventBinding.inflate(LayoutInflater.from(activity))
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = false
        setBackgroundDrawable(ContextCompat.getDrawable(activity, UiR.drawable.bg_radius12_c1))
        elevation = 10.dpToPx().toFloat()

        // Leaves a 12dp margin, so a 1080-pixel screen where 12dp is 36 px yields a 1044-pixel
        // width.
        val screenWidth = getScreenSize().x - 12.dpToPx().toInt()
        width = screenWidth
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        activity.lifecycleScope.launchOnLifecycle(activity.lifecycle) {
            delay(3000)
            // The check covers a popup already closed by a tap before the three seconds pass.
            if (isShowing) dismiss()
        }

        binding.clContent.setDebouncedClickListener {
            dismiss()
            onFollowClick.invoke()
        }
    }

    private fun getScreenSize(): Point {
        val point = Point()
        // If reading display metrics throws, a fixed 1080 by 1920 size is used, and the caller
        // reads only the width.
        try {
            val displayMetrics = activity.resources.displayMetrics
            point.x = displayMetrics.widthPixels
            point.y = displayMetrics.heightPixels
        } catch (e: Exception) {
            // Fallback for safety
            point.x = 1080
            point.y = 1920
        }
        return point
    }
}

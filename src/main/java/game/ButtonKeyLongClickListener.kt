/*
 * Passes a long press on an image key to the keyboard's long-click callback, tagged with the key
 * string, but only while the button is enabled.
 */
package game

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.telrenia.android.localnews.widget.game.KeyboardView

class ButtonKeyLongClickListener(val button: AppCompatImageView, val keyboard: KeyboardView, val key: String) : View.OnLongClickListener {
        override fun onLongClick(view: View?): Boolean {
            // Returns false, leaving the press unhandled, when the button is disabled or no
            // callback is set.
            return if (button.isEnabled) keyboard.onKeyLongClickListener?.invoke(view!!, key) ?: false else false
        }
    }

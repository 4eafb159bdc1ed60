/*
 * Passes a long press on a text key to the keyboard's long-click callback with the key string,
 * only while the label is enabled; otherwise it returns false.
 */
package game

import android.view.View
import android.widget.TextView
import com.telrenia.android.localnews.widget.game.KeyboardView

class TextKeyLongClickListener(val label: TextView, val keyboard: KeyboardView, val key: String) : View.OnLongClickListener {
        override fun onLongClick(view: View?): Boolean {
            return if (label.isEnabled) keyboard.onKeyLongClickListener?.invoke(view!!, key) ?: false else false
        }
    }

/*
 * Builds an on-screen keyboard of three horizontal rows holding letter keys, an OK key and a
 * backspace image key. All keys are created once in init and kept in keyViews under their label.
 * Each key forwards its click and long-click, together with its label, to listeners the caller
 * supplies, and clicks are dropped while keyboardEnabled is false. markLetters recolors the keys
 * for a guessed word and stores each key's KeyState in its view tag, so a key only moves to a
 * state with a higher ordinal. Key widths come from the display width read once at construction,
 * not from the view's measured width.
 */
package com.telrenia.android.localnews.widget.game

import android.content.Context
import android.graphics.Point
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R as UiR
import app.game.word.KeyState
import app.util5.dpToPx
import app.util5.setDebouncedClickListener

class KeyboardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs, 0) {

    private val rows = listOf(
        listOf("Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P"),
        listOf("A", "S", "D", "F", "G", "H", "J", "K", "L"),
        listOf("OK", "Z", "X", "C", "V", "B", "N", "M", "⌫")
    )

    /**
     * Maps each key label (a single uppercase letter, "OK" or "⌫") to its view; markLetters finds
     * keys through these labels.
     */
    private val keyViews = mutableMapOf<String, View>()
    /**
     * Width given to the OK and backspace keys, set once in init. Both keys also carry weight 1,
     * so their final width after layout can differ from this value.
     */
    var okKeyWidth = 0

    /**
     * The setters get JVM names of their own so they don't clash with the explicit
     * setKeyboardEnabled and setOn...Listener functions below, which would otherwise have the same
     * JVM signatures.
     */
    @set:JvmName("assignOnKeyClickListener")
    var onKeyClickListener: ((View, String) -> Unit)? = null
    @set:JvmName("assignKeyboardEnabled")
    var keyboardEnabled: Boolean = true
    @set:JvmName("assignOnKeyLongClickListener")
    var onKeyLongClickListener: ((View, String) -> Boolean)? = null

    init {
        orientation = VERTICAL
        clipChildren = false
        clipToPadding = false
        val keyMargin = 3.dpToPx().toInt()
        val itemHeight = 58.dpToPx().toInt()
        // Screen size, with a fallback when the display metrics are unavailable
        val point = Point()
        try {
            val displayMetrics = context.resources.displayMetrics
            point.x = displayMetrics.widthPixels
            point.y = displayMetrics.heightPixels
        } catch (e: Exception) {
            point.x = 1080
            point.y = 1920
        }
        val screenWidth = point.x
        // Ten standard keys share the screen width minus 70 dp of side space, and okKeyWidth
        // splits what the third row has left after its seven letter keys. For example, 1080 px at
        // 1 px per dp gives standardKeyWidth (1080 - 70) / 10 = 101 and okKeyWidth (1080 - 64 -
        // 707) / 2 = 154.
        val standardKeyWidth = (screenWidth - 16.dpToPx().toInt() - 54.dpToPx().toInt()) / 10
        okKeyWidth =
            (screenWidth - 16.dpToPx().toInt() - 48.dpToPx().toInt() - standardKeyWidth * 7) / 2
        // Build keyboard rows
        rows.forEachIndexed { index, row ->
            LinearLayout(context).apply {
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    // The middle row has nine keys, so 25 dp side margins inset it against the
                    // ten-key top row.
                    setMargins(
                        if (index == 1) 25.dpToPx().toInt() else 0,
                        4.dpToPx().toInt(),
                        if (index == 1) 25.dpToPx().toInt() else 0,
                        4.dpToPx().toInt()
                    )
                }
                orientation = HORIZONTAL
                gravity = Gravity.CENTER
                // weightSum is the number of keys, but only OK and backspace carry weight 1. Each
                // of those two therefore gets 1/row.size of any leftover row space, while letter
                // keys keep their fixed widths.
                weightSum = row.size.toFloat()

                row.forEach { key ->
                    val keyView = if(key != "⌫") TextView(context).apply {
                        elevation = 2f
                        setTypeface(null, Typeface.BOLD)
                        val width = if (key == "OK") {
                            okKeyWidth
                        } else {
                            standardKeyWidth
                        }
                        layoutParams = LayoutParams(
                            width,
                            itemHeight
                        ).apply {
                            if (key == "OK") {
                                weight = 1f
                            }
                            setMargins(keyMargin, 0, keyMargin, 0)
                        }
                        text = key
                        gravity = Gravity.CENTER
                        textSize = 22f
                        setTextColor(ContextCompat.getColor(context, UiR.color.t1))
                        background = ContextCompat.getDrawable(context, R.drawable.bg_key_normal)
                        // keyboardEnabled is checked at click time, so changing it takes effect at
                        // once without rebuilding the keys.
                        setDebouncedClickListener {
                            if (keyboardEnabled) {
                                onKeyClickListener?.invoke(this, key)
                            }
                        }
                        // Returning false when no long-click listener is set leaves the event
                        // unconsumed, following Android's long-click contract.
                        setOnLongClickListener {
                            onKeyLongClickListener?.invoke(this, key) ?: false
                        }
                    } else AppCompatImageView(context).apply {
                        // Backspace is an image key with the same sizing, weight and listeners as
                        // OK. It has no text, which is why markLetters changes text color only on
                        // TextViews.
                        elevation = 2f
                        val width = okKeyWidth
                        layoutParams = LayoutParams(
                            width,
                            itemHeight
                        ).apply {
                            weight = 1f
                            setMargins(keyMargin, 0, keyMargin, 0)
                        }
                        setImageResource(R.drawable.cancel_keyboard)
                        background = ContextCompat.getDrawable(context, R.drawable.bg_key_normal)
                        scaleType = ImageView.ScaleType.CENTER_INSIDE
                        setDebouncedClickListener {
                            if (keyboardEnabled) {
                                onKeyClickListener?.invoke(this, key)
                            }
                        }
                        setOnLongClickListener {
                            onKeyLongClickListener?.invoke(this, key) ?: false
                        }
                    }
                    keyViews[key] = keyView
                    addView(keyView)
                }

                // Each row is attached to the outer vertical layout after all its keys are added,
                // so rows appear top to bottom in the order of rows.
                this@KeyboardView.addView(this)
            }
        }
    }

    val TAG = "KeyboardView"

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * statuses is read by character position, so it needs at least as many entries as word has
     * characters. A key is repainted only when the new state's ordinal is higher than the one
     * stored in its tag, with an untagged key counting as NORMAL. A letter that appears twice
     * therefore keeps its higher-ordinal state, and upgraded text keys switch to white text.
     */
    fun markLetters(word: String, statuses: ArrayList<KeyState>) {
        var stateIndex = 0

        for (i in word.indices) {
            val letter = word[i].toString()
            val keyView = keyViews[letter]

            if (keyView != null) {
                val prevState = keyView.tag as? KeyState ?: KeyState.NORMAL
                val newState = statuses[stateIndex]
                val background = when (statuses[stateIndex]) {
                    KeyState.CORRECT -> R.drawable.bg_key_correct
                    KeyState.WRONG_POSITION -> R.drawable.bg_key_wrong_position
                    KeyState.WRONG -> R.drawable.bg_key_wrong
                    KeyState.NORMAL -> R.drawable.bg_key_normal
                }

                //记录字母在当前轮次的最佳状态
                if (newState.ordinal > prevState.ordinal) {
                    keyView.tag = newState
                    keyView.background = ContextCompat.getDrawable(context, background)

                    if (keyView is TextView) {
                        keyView.setTextColor(ContextCompat.getColor(context, R.color.white))
                    }
                }
            }

            // The index advances for every character, including ones with no key such as lowercase
            // letters, so later letters still line up with their statuses.
            stateIndex++
        }
    }

    /**
     * Same effect as assigning keyboardEnabled directly; it applies from the next click on.
     */
    fun setKeyboardEnabled(enabled: Boolean) {
        keyboardEnabled = enabled
    }

    fun setOnKeyClickListener(listener: (View, String) -> Unit) {
        onKeyClickListener = listener
    }

    fun setOnKeyLongClickListener(listener: (View, String) -> Boolean) {
        onKeyLongClickListener = listener
    }
}

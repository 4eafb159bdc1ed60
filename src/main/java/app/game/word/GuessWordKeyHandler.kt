/*
 * Handles every word-game keyboard tap. A click sound always starts, but nothing else happens
 * while the keyboard is disabled. "OK" runs checkWord, "⌫" deletes one letter, and any other key
 * adds a letter at the current row and column, up to five. When the fifth letter lands and
 * showOkTip is set, it shows a one-time tip. The tip adds an OK key to the panel, fades the
 * keyboard container in and out, and animates the panel, hint and icon. It then clears the flag in
 * memory and in MMKV.
 */
package app.game.word

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dao.ViewActionHandler
import app.ui.callbacks.DispatchRunnable
import app.util5.AppScopes
import app.util5.dpToPx
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.R.drawable
import com.telrenia.android.localnews.ui.R.color
import ui.binding.GameBoardBinding
import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import com.tencent.mmkv.MMKV
import news.holder.ItemClickListener
import kotlinx.coroutines.launch

class GuessWordKeyHandler(
    private val activity: GuessWordActivity,
    private val binding: GameBoardBinding
) : (View, String) -> Unit {
    override fun invoke(v: View, key: String) {
        // The sound is launched before the enabled check, so taps still click while the keyboard
        // is disabled.
        AppScopes.defaultScope.launch { KeyboardClickSound(activity).playKeyBoardClick() }
        if (!binding.keyboard.keyboardEnabled) return
        when (key) {
            "OK"    -> activity.checkWord()
            "⌫"     -> {
                activity.deleteLetter(); activity.persistProgress()
            }

            else    -> {
                // With currentColumn already at 5, a further letter is neither stored nor drawn,
                // though progress is still saved below.
                if (activity.currentColumn < 5) {
                    // The letter is stored and drawn at the current column before the column
                    // advances; e.g. a third letter goes to column 2 and leaves currentColumn at
                    // 3.
                    activity.currentWords.add(key)
                    (activity.binding as GameBoardBinding).gridLetters.setLetter(
                        activity.currentRow,
                        activity.currentColumn,
                        key
                    )
                    activity.currentColumn++
                }
                // The tip needs exactly five letters in the row and the flag still set; once
                // cleared below, later rows skip it.
                if (activity.showOkTip && activity.currentColumn == 5) {
                    // Any error while building or animating the tip is caught and printed, so
                    // persistProgress at the end still runs.
                    try {
                        val board = activity.binding as GameBoardBinding
                        val panel = board.panel

                        // 1. 添加OK键
                        val okKey = TextView(activity).apply {
                            elevation = 8f
                            setTypeface(null, android.graphics.Typeface.BOLD)
                            val keyboard = board.keyboard
                            // Width comes from keyboard.okKeyWidth and height is 58 dp, with 3 dp
                            // side margins; weight 1 lets the key take spare space in the panel's
                            // LinearLayout.
                            layoutParams = LinearLayout.LayoutParams(
                                keyboard.okKeyWidth,
                                dpToPx(58).toInt()
                            ).apply {
                                weight = 1f
                                setMargins(dpToPx(3).toInt(), 0, dpToPx(3).toInt(), 0)
                            }
                            text = "OK"
                            gravity = Gravity.CENTER
                            textSize = 22f
                            setTextColor(ContextCompat.getColor(context, color.t1))
                            background = ContextCompat.getDrawable(context, drawable.bg_key_normal)
                            setOnClickListener(ViewActionHandler(1, board, activity))
                        }
                        panel.addView(okKey)

                        // 2. 淡入显示
                        board.keyboardContainer.apply {
                            // 确保初始是透明状态
                            alpha = 0f
                            // Alpha is set to 0 before VISIBLE so the container does not appear
                            // fully opaque before the 400 ms fade-in starts.
                            visibility = View.VISIBLE

                            // 立即开始淡入动画
                            animate()
                                .alpha(1f)
                                .setDuration(400)
                                .setInterpolator(DecelerateInterpolator())
                                .start()

                            // 2秒后的延时任务与点击事件共享此状态
                            val state = kotlin.jvm.internal.Ref.BooleanRef()
                            // One BooleanRef is passed both to this 2 s DispatchRunnable and to
                            // the click listener below, both with code 9, so the two work on the
                            // same flag.
                            postDelayed(DispatchRunnable(state, 9), 2000)

                            // 5秒后隐藏
                            postDelayed({
                                // At 5 s the container fades out over 1 s and becomes GONE only
                                // when that fade ends, about 6 s after the tip appeared.
                                animate()
                                    .alpha(0f)
                                    .setDuration(1000)
                                    .setListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator) {
                                            visibility = View.GONE
                                        }
                                    })
                                    .start()
                            }, 5000)

                            // The click goes through setDebouncedClickListener to
                            // ItemClickListener.onClick, which gets the shared state and this
                            // container.
                            setDebouncedClickListener(ItemClickListener(9, state, this)::onClick)
                        }

                        // 3. Panel按钮的视觉反馈 - 缩放和透明度动画
                        panel.apply {
                            // The panel starts at 30% scale and transparent, then overshoots past
                            // full size (tension 1.3) before settling at 1 over 500 ms.
                            scaleX = 0.3f
                            scaleY = 0.3f
                            alpha = 0f

                            animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .alpha(1f)
                                .setDuration(500)
                                .setInterpolator(OvershootInterpolator(1.3f))
                                .start()
                        }

                        // 4. 提示文字和图标的弹出动画
                        board.hintText.apply {
                            // The hint slides in from 200 px to the left over 600 ms; the icon
                            // below does the same but starts 100 ms later, which staggers the two.
                            translationX = -200f
                            alpha = 0f

                            animate()
                                .translationX(0f)
                                .alpha(1f)
                                .setDuration(600)
                                .setInterpolator(OvershootInterpolator(1.2f))
                                .start()
                        }

                        board.icon.apply {
                            translationX = -200f
                            alpha = 0f

                            postDelayed({
                                animate()
                                    .translationX(0f)
                                    .alpha(1f)
                                    .setDuration(600)
                                    .setInterpolator(OvershootInterpolator(1.2f))
                                    .start()
                            }, 100)
                        }

                        // The flag is cleared in memory before the write, so even if the MMKV
                        // encode throws, and that error is swallowed, the tip does not show again
                        // in this activity.
                        activity.showOkTip = false
                        try {
                            MMKV.defaultMMKV().encode("key_wordle_ok_tip", activity.showOkTip)
                        } catch (e: java.lang.Exception) {
                            e.toString()
                        }

                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                // Progress is saved after every letter key, including an ignored sixth letter and
                // the tap that shows the tip.
                activity.persistProgress()
            }
        }
    }
}

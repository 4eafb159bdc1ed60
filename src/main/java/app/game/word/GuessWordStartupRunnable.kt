/*
 * Prepares the board's entrance: mode 0 hides every letter cell and key, then posts staggered
 * main-thread tasks that bring them back; any other mode ends the game with false.
 */
package app.game.word

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.common.util.DeferredCallRunnable2
import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import ui.binding.GameBoardBinding

class GuessWordStartupRunnable(val activity: GuessWordActivity, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Hide the letter grid before the entrance animation
                var row = 0
                // The grid is walked as 6 rows of 5 cells.
                while (row < 6) {
                    var col = 0
                    while (col < 5) {
                        // Children are indexed row by row, so row 2, column 4 is child 14; a child
                        // that is not a TextView is left as it is.
                        val child = (activity.binding as GameBoardBinding).gridLetters.getChildAt(row * 5 + col)
                        val tv = child as? TextView
                        tv?.alpha = 0.0f
                        tv?.scaleX = 0.1f
                        tv?.scaleY = 0.1f
                        col++
                    }
                    row++
                }
                val handler = Handler(Looper.getMainLooper())
                // Index 3 goes first, at 100 ms.
                handler.postDelayed(ActionRunnable(3, 0, activity), 100)

                var step = 1
                while (true) {
                    // Each step moves one index lower and 150 ms later: 2 at 250 ms, 1 at 400 ms,
                    // 0 at 550 ms.
                    handler.postDelayed(ActionRunnable(3 - step, 0, activity), (step * 150 + 100).toLong())
                    if (step==3) {
                        break
                    }
                    step++
                }

                var hintRow = 1
                while (true) {
                    val hintIndex = hintRow + 3
                    if (hintIndex < 6) {
                        // Index 4 at 250 ms and index 5 at 400 ms, so each pair spreads outward
                        // from index 3 at the same moment.
                        handler.postDelayed(ActionRunnable(hintIndex, 0, activity), (hintRow * 150 + 100).toLong())
                    }
                    if (hintRow==2) {
                        break
                    }
                    hintRow++
                }
                val views = ArrayList<View>()
                // Keys are collected row by row; keyboard children that are not a LinearLayout add
                // no keys.
                val guard = (activity.binding as GameBoardBinding).keyboard.childCount
                var i = 0
                while (i < guard) {
                    val keyRow = (activity.binding as GameBoardBinding).keyboard.getChildAt(i) as? LinearLayout
                    if (keyRow != null) {
                        val rowGuard = keyRow.childCount
                        for (j in 0 until rowGuard) {
                            views.add(keyRow.getChildAt(j))
                        }
                    }
                    i++
                }

                // Each key starts in the same hidden state that the exit animation leaves it in,
                // so the delayed tasks can reveal it.
                for (view in views) {
                    view.alpha = 0.0f
                    view.translationY = 100.0f
                    view.scaleX = 0.5f
                    view.scaleY = 0.5f
                }

                // Bring the keys back one after another
                var index = 0
                for (view2 in views) {
                    val next = index + 1
                    // The key at position n is posted after n × 30 ms, so the tenth key (position
                    // 9) is posted at 270 ms.
                    Handler(Looper.getMainLooper()).postDelayed(
                        DeferredCallRunnable2(
                            14,
                            activity,
                            view2
                        ), index * 30L
                    )
                    index = next
                }
            }
            else -> GuessWordActivity.finishGame(activity, false)
        }
    }
}

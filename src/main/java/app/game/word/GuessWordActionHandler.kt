/*
 * Reacts to two unrelated events, chosen by kind, with target, extra and payload cast to different
 * types for each. For kind 0 it handles a checked guess in the word game. It colours the keyboard
 * letters and compares the guess with the target word. A win ends the game after an animation; a
 * miss moves to the next row or ends the game as lost after six rows. Any other kind toggles a
 * news item's collection state: it starts FavorNewsAction in the background and updates the News
 * object, the action-bar views and the shared like/share view at once, without waiting for that
 * call.
 */
package app.game.word

import android.os.Handler
import android.os.Looper
import android.view.View
import app.news.adapter.FavorNewsAction
import app.ui.callbacks.ViewActionRunnable
import app.util5.AppScopes
import app.util5.UpEventUtils
import app.util5.showToast
import com.telrenia.android.localnews.R.string
import com.telrenia.android.localnews.core.eventbus.LikeShareEventFromEnum
import com.telrenia.android.localnews.model.News
import ui.binding.GameBoardBinding
import ui.binding.NewsActionBarBinding
import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import com.telrenia.android.localnews.widget.LikeShareView
import app.coroutine.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor values are untyped and cast inside invoke, so passing types that don't fit the
 * chosen kind throws ClassCastException.
 */
class GuessWordActionHandler(private val target: Any, private val extra: Any?, private val payload: Any?, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(reqData: Any?) {
        when (kind) {
            0 -> {
                // reqData must be a non-null Boolean or the cast throws; a false value does
                // nothing at all, and the row and column are left as they are.
                val isMatch = reqData as Boolean
                if (isMatch) {
                    val activity = target as GuessWordActivity
                    // === 关键字颜色更新 ===
                    val binding = activity.binding as GameBoardBinding
                    val keyboard = binding.keyboard
                    @Suppress("UNCHECKED_CAST")
                    val letterStates = payload as ArrayList<KeyState>
                    val currentWordList = extra as String
                    keyboard.markLetters(currentWordList, letterStates)

                    val word = activity.viewModel.guessWord.value?.word ?: ""

                    // Only the target word is uppercased, so the match holds only if
                    // currentWordList already arrives in uppercase.
                    if (currentWordList == word.uppercase()) {
                        // The win screen opens after 1500 ms; the row animation's last letter
                        // starts at 4 × 50 = 200 ms, well before that.
                        Handler(Looper.getMainLooper()).postDelayed({ GuessWordActivity.finishGame(activity, true) }, 1500)
                        // 当前行的字母依次错开50毫秒播放动画
                        val row = activity.currentRow
                        val gridLetters = (activity.binding as GameBoardBinding).gridLetters
                        // The guard keeps row within the six grid rows; mapNotNull drops columns
                        // whose key view is null, and indexing after the filter keeps the delays
                        // at 0, 50, 100… ms with no gaps.
                        if (row >= 0 && row < 6) {
                            (0 until 5).mapNotNull { gridLetters.getKey(row, it) }
                                .forEachIndexed { index, view ->
                                    view.postDelayed(ViewActionRunnable(view, 12), index * 50L)
                                }
                        }
                    } else {
                        // 下一行
                        activity.currentRow++
                        activity.currentColumn = 0

                        // 检查是否达到最大尝试次数
                        if (activity.currentRow >= 6) {
                            // currentRow has just been incremented, so reaching 6 means rows 0 to
                            // 5 were all used without a match; the toast shows at once and the
                            // loss screen follows 3.5 s later.
                            val noTimesStr = activity.getString(string.Wordle_no_times)
                            showToast(noTimesStr)
                            // 延迟打开失败页面
                            Handler(Looper.getMainLooper()).postDelayed({
                                GuessWordActivity.finishGame(activity, false)
                            }, 3500)
                        } else {
                            // 只有在未达到最大尝试次数时才保存进度
                            activity.persistProgress()
                            (activity.binding as GameBoardBinding).keyboard.setKeyboardEnabled(true)
                        }
                    }
                }
            }

            else -> {
                // Every kind other than 0 lands here; target must be a News and payload a
                // NewsActionBarBinding.
                val bean = target as News
                val isCollection = bean.isCollection
                //收藏
                val binding = payload as NewsActionBarBinding

                val lottieCollection = binding.lottieCollection
                val ivCollection = binding.ivCollection
                val tvCollection = binding.tvCollection

                // Only 0 counts as not collected; any other value takes the removal branch.
                if (isCollection == 0) {
                    UpEventUtils.instance.logSimpleEvent("Video_Collection_Click")
                    val dispatcher = Dispatchers.IO
                    // CoroutineLauncher gets a fresh IO scope with AppScopes.handler in its
                    // context; FavorNewsAction receives false here and true in the removal branch,
                    // and the lines below do not wait for it.
                    CoroutineLauncher.launch(
                        CoroutineScope(dispatcher + AppScopes.handler), null, null,
                        { FavorNewsAction(false, bean).run() }, 3
                    )
                    //lottie 动画
                    bean.isCollection = 1
                    // The count changes locally so the formatted text updates at once, e.g. 41
                    // becomes 42.
                    bean.collectionCount += 1
                    tvCollection.text = bean.getFormatCollection()
                    ivCollection.visibility = View.GONE
                    lottieCollection.visibility = View.VISIBLE
                    // Resetting progress to 0 makes each add replay the Lottie animation from its
                    // first frame.
                    lottieCollection.progress = 0f
                    lottieCollection.playAnimation()
                    LikeShareView.updateLikeShare(bean, LikeShareEventFromEnum.FROM_VIDEO, true)
                } else {
                    val dispatcher = Dispatchers.IO
                    CoroutineLauncher.launch(
                        CoroutineScope(dispatcher + AppScopes.handler), null, null,
                        { FavorNewsAction(true, bean).run() }, 3
                    )
                    //不用lottie 动画
                    bean.isCollection = 0
                    // Here the Lottie view becomes INVISIBLE and the static icon returns, the
                    // reverse of the add branch, which hides the icon with GONE.
                    ivCollection.visibility = View.VISIBLE
                    lottieCollection.visibility = View.INVISIBLE
                    // The text is reformatted from the lowered count, e.g. 5 becomes 4.
                    bean.collectionCount -= 1
                    tvCollection.text = bean.getFormatCollection()
                    // Both branches report the change with FROM_VIDEO and true, so the like/share
                    // view is notified whether the item was added or removed.
                    LikeShareView.updateLikeShare(bean, LikeShareEventFromEnum.FROM_VIDEO, true)
                }

            }
        }
    }
}

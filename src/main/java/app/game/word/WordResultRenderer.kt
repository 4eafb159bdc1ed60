/*
 * Builds the word game's stats screen from the current stats in the activity's view model. It
 * first picks which sections to show from the finished flag, success, ad, low-memory and VIP
 * state. On a first success it fetches the task list off the main thread, then shows a reward
 * toast and posts an update event. It then sets the title and icon with their animations, fills
 * the counters, and sizes six guess-distribution bars once the stats row has a width. Views are
 * touched before and after the IO switch, so the calling coroutine must run on the main thread.
 */
package app.game.word

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.TaskLocalCountUpdatedEvent
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.ui.game.word.GuessWordStatActivity
import com.telrenia.android.localnews.ui.home.bonus.BonusViewModel
import ui.binding.ActivityMainBinding
import app.redemption.ui.BonusPointAdapter
import app.util5.UpEventUtils
import app.util5.DeviceUtils
import app.util5.dpToPx
import app.util5.showRewardTaskToast
import ad.control.AdController
import app.chat.UserCenter
import app.viewmodel.SharedViewModels
import app.viewmodel.EventBus
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * When finished is true, the tips, animation, action row and footer are hidden, and a failure
 * shows the failure title instead of the failure content text.
 */
class WordResultRenderer(
    private val resultActivity: GuessWordStatActivity,
    private val finished: Boolean,
    private val contentBinding: ActivityMainBinding
) {

    suspend fun renderResult() {
        // With no stats nothing on screen is changed.
        val gameStat = resultActivity.viewModel.currentStats() ?: return
        gameStat.toString()
        val lottieAnimationView = contentBinding.animation
        val tipLayout = contentBinding.contentLayout
        val tipButton = contentBinding.actionRow
        val secondTitle = contentBinding.label3
        if (finished) {
            secondTitle.visibility = View.GONE
            tipLayout.visibility = View.GONE
            lottieAnimationView.visibility = View.GONE
            tipButton.visibility = View.GONE
            contentBinding.footer.visibility = View.GONE
        } else {
            // The action row needs ads enabled and a device that is not low-memory; vipUnder,
            // which is VIP or low-memory, later hides the footer.
            val deviceLimit = DeviceUtils.isLowMemoryDevice()
            tipButton.visibility =
                if (AdController.isAdsDisabled() || deviceLimit) View.GONE else View.VISIBLE
            val vipUnder = UserCenter.isVip() || deviceLimit
            // On failure only the tip layout is shown, and the activity is told to render the
            // failed result.
            if (!gameStat.showSuccess()) {
                UpEventUtils.logSimpleEvent("Wordle_Fail_Show")
                tipLayout.visibility = View.VISIBLE
                lottieAnimationView.visibility = View.GONE
                resultActivity.updateResultView(false)
            } else {
                UpEventUtils.logSimpleEvent("Wordle_Success_Show")
                // The flag is set before the suspending fetch, so a repeated call does not fetch
                // or reward again; this method never clears it.
                if (!resultActivity.hasPendingUpdate) {
                    resultActivity.hasPendingUpdate = true
                    val taskListResp = withContext(Dispatchers.IO) {
                        BonusViewModel.getTaskList()
                    }
                    // A null response, a missing GUESS_WORD task or a missing round config all
                    // give 0, which skips both the toast and the event.
                    val existPoints =
                        taskListResp?.taskList?.find { it.taskId == TaskId.GUESS_WORD }?.roundConfig?.points
                            ?: 0
                    if (existPoints > 0) {
                        showRewardTaskToast(
                            existPoints,
                            TaskId.GUESS_WORD,
                            BonusPointAdapter.TaskTextResolver.getTaskText(
                                TaskId.GUESS_WORD,
                                1,
                                resultActivity
                            )
                        )
                        val taskEvent = TaskLocalCountUpdatedEvent(TaskId.GUESS_WORD)
                        // The event is keyed by its class name; if no shared view model is
                        // returned, nothing is posted.
                        SharedViewModels.createViewModel()
                            ?.postEvent(
                                false,
                                TaskLocalCountUpdatedEvent::class.java.name,
                                taskEvent
                            )
                    }
                }
                if (vipUnder) {
                    contentBinding.footer.visibility = View.GONE
                } else {
                    contentBinding.footer.visibility = View.VISIBLE
                    contentBinding.secondaryButton.visibility = View.GONE
                    contentBinding.primaryButton.visibility = View.GONE
                    contentBinding.frame.visibility = View.VISIBLE
                    // Posting defers the activity's updateAdFrameLayoutParam until after the
                    // frame's pending layout work.
                    resultActivity.binding.frame.post(resultActivity::updateAdFrameLayoutParam)
                }
                secondTitle.visibility = View.VISIBLE
                resultActivity.viewModel.onWordShown()
                tipLayout.visibility = View.GONE
                lottieAnimationView.visibility = View.VISIBLE
                lottieAnimationView.setAnimation(R.raw.json_celebrate)
                // Only the end of the celebration is handled, and it hides the animation view
                // again.
                lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        lottieAnimationView.clearAnimation()
                        contentBinding.animation.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }


                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                lottieAnimationView.playAnimation()

            }
        }
        // This part runs for every state, including finished, so the title and icon always reflect
        // success or failure.
        val isSuccess = gameStat.showSuccess()

        val imgSuccessFlash = contentBinding.icon2
        val resultTitleView = contentBinding.title
        val resultIcon = contentBinding.icon3
        if (isSuccess) {
            resultIcon.setImageResource(R.drawable.ranking)
            imgSuccessFlash.visibility = View.VISIBLE
            // Starting from zero scale and alpha makes the flash grow and fade in from nothing.
            imgSuccessFlash.scaleX = 0f
            imgSuccessFlash.scaleY = 0f
            imgSuccessFlash.alpha = 0f

            // Two animations run together: an 800 ms decelerating scale-and-fade in, and a linear
            // full turn every 3230 ms that repeats forever.
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofPropertyValuesHolder(
                        imgSuccessFlash,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f),
                        PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
                    ).apply {
                        duration = 800
                        interpolator = DecelerateInterpolator()
                    },
                    ObjectAnimator.ofFloat(imgSuccessFlash, View.ROTATION, 0f, 360f).apply {
                        duration = 3230
                        interpolator = LinearInterpolator()
                        repeatCount = ObjectAnimator.INFINITE
                    }
                )
                start()
            }
            resultTitleView.text = resultActivity.getString(R.string.Wordle_congratulations)
            resultTitleView.setTextColor(Color.parseColor("#FA8D29"))
        } else {
            resultIcon.setImageResource(R.drawable.ranking2)
            imgSuccessFlash.visibility = View.INVISIBLE
            // A failure shows a different title string depending on whether the game is finished.
            if (finished) {
                resultTitleView.text = resultActivity.getString(R.string.Wordle_failure_title)
            } else {
                resultTitleView.text = resultActivity.getString(R.string.Wordle_failure_content)
            }
            resultTitleView.setTextColor(
                ContextCompat.getColor(
                    resultTitleView.context,
                    com.telrenia.android.localnews.ui.R.color.t2
                )
            )
        }
        resultActivity.playScaleInAnimation(resultTitleView)
        resultActivity.playScaleInAnimation(resultIcon)
        contentBinding.text4.text = gameStat.playCount.toString()
        contentBinding.label2.text = gameStat.winRate.toString()
        contentBinding.text2.text = gameStat.currentStreak.toString()
        contentBinding.text3.text = gameStat.maxStreak.toString()
        // maxCompleted is the divisor for every bar, so the largest count fills the full available
        // width.
        val maxCompletedCount = gameStat.maxCompleted

        // The six rows stand for guess counts 1 to 6; row index i reads correctMap at key i + 1.
        val binds = arrayListOf(
            resultActivity.binding.item1,
            resultActivity.binding.item2,
            resultActivity.binding.item3,
            resultActivity.binding.item4,
            resultActivity.binding.item5,
            resultActivity.binding.item6
        )
        val self = contentBinding.statsRow

        // Bar widths depend on the container width, so they are set once it has been laid out
        fun update() {
            binds.forEachIndexed { index, itemUI ->
                val curNumber = index + 1
                itemUI.numberText.text = curNumber.toString()
                val count = gameStat.correctMap?.get(curNumber) ?: 0
                val correctText = itemUI.correctText
                if (count > 0) {
                    correctText.text = count.toString()
                    // Bars may span up to 80% of the stats row, with a floor of 18 dp. For
                    // example, a 500 px row gives 400 px; a count of 4 with maxCompleted 10 gives
                    // a ratio of 0.4, so the bar is 160 px.
                    val availableX = self.width * 0.8f
                    val ratio = count / (maxCompletedCount * 1.0f)
                    correctText.layoutParams.width = max(
                        (availableX * ratio).toInt(),
                        18.dpToPx().toInt()
                    )
                    correctText.setBackgroundResource(R.drawable.bg_guess_current_bar)
                } else {
                    correctText.text = "0"
                    // A zero count collapses the bar and uses the neutral background.
                    correctText.layoutParams.width = 0
                    correctText.setBackgroundResource(R.drawable.bg_guess_bar)
                }
            }
        }
        // Before layout, or while a layout is pending, the width may be zero or stale, so sizing
        // waits for the next layout pass.
        if (!self.isLaidOut || self.isLayoutRequested) {
            self.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself, so the bars are sized once per render and not
                    // on every later layout.
                    v.removeOnLayoutChangeListener(this)
                    update()
                }
            })

        } else {
            update()
        }
    }
}

/*
 * Shows the word-guess game's statistics and the outcome of the saved game, and lets a player who
 * failed watch a rewarded ad to play again. initViews syncs the view model and observes its stats
 * to fill the play count, win percentage and streaks. Each stats update redraws the result area
 * through updateResultView unless "arg_open_style_stats" was passed as true, while every
 * resultState change redraws it regardless. updateResultView reads the saved archive, and a
 * granted reward resets that archive, lowers the play count and syncs the view model again.
 */
package com.telrenia.android.localnews.ui.game.word

import ad.control.AdController
import ad.control.AdListener2
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.video.j
import app.callbacks.ActionDispatcher
import app.game.word.GuessWordStatCallback
import app.loadmore.BaseActivity
import com.android.billingclient.api.BillingClient as b_2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.game.GuessWordStatusEnum
import com.telrenia.android.localnews.ui.dialog.BlockAdsDialogFragment
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import ui.binding.ActivityMainBinding as ActivityGuessWordStatBinding
import java.text.DecimalFormat
import kotlinx.coroutines.launch
import app.util5.DeviceUtils
import app.util5.setDebouncedClickListener
import app.util5.showToast

class GuessWordStatActivity : BaseActivity<ActivityGuessWordStatBinding>() {
    val viewModel by viewModels<GuessWordViewModel>()
    var billingClient: b_2? = null
    var statsChanged = false
    var resumed = false
    var hasPendingUpdate = false

    override fun createBinding(parent: ViewGroup?) =
        ActivityGuessWordStatBinding.inflate(layoutInflater, parent, false)

    override fun initViews() {
        // The flag is false when the extra is missing or the intent is null, and it is also handed
        // to GuessWordStatCallback for the hasPlayed observer.
        val openStyleStats = intent?.getBooleanExtra("arg_open_style_stats", false) ?: false
        setToolbarTitle(getString(R.string.Wordle_guess_game))
        toolbarBinding.actionRightMainMenu.isVisible = false
        viewModel.sync()
        viewModel.stats.observe(this, { stats ->

            stats ?: return@observe
            binding.text4.text = "${stats.playCount}"

            // 胜率
            var winRate = 0.0
            // Skipping the division at zero plays keeps the rate at 0 instead of NaN from 0.0 /
            // 0.0.
            if (stats.playCount > 0) {
                winRate = stats.correctCount.toDouble() / stats.playCount.toDouble()
            }
            // The "#0" pattern prints a whole number, so 2 correct out of 3 plays gives 0.667,
            // which becomes 66.7 after the multiplication and is shown as "67".
            val format = DecimalFormat("#0")
            winRate *= 100
            binding.label2.text = "${format.format(winRate)}"

            binding.text2.text = "${stats.currentStreak}"
            binding.text3.text = "${stats.maxStreak}"

            if (!openStyleStats) {
                updateResultView(false)
            }
        })
        viewModel.hasPlayed.observe(this, Observer(GuessWordStatCallback(this, openStyleStats)::invoke))
        viewModel.guessWord.observe(this) { ActionDispatcher(this, 17)(it) }
        viewModel.loadGuessWord()
    }

    override fun initListeners() {
        // Unlike the stats observer, this redraw ignores the open-style flag and never forces a
        // failed result.
        viewModel.resultState.observe(this, {
            updateResultView(false)
        })

        binding.secondaryButton.setDebouncedClickListener {
            // onAdReward sets this captured flag before onClose reads it, and only a positive
            // revenue counts as a reward.
            var rewarded = false
            AdController.showRewardAd(this@GuessWordStatActivity, object : AdListener2 {
                override fun onAdReward(info: OptAdInfo?, revenue: Int) {
                    rewarded = revenue > 0
                }

                override fun onAdShow(info: OptAdInfo?) {}

                override fun onAdClick() {}

                override fun onAdRevenue(value: Double, precision: Int) {}

                override fun onClose(adShown: Boolean) {
                    // The saved game is reset only when the reward was granted; with no ad shown
                    // the player only gets a toast.
                    if (!adShown) {
                        showToast(getString(R.string.App_NoAdToast))
                    } else if (rewarded) {
                        BlockAdsDialogFragment.guideDeferred = true
                        lifecycleScope.launch {
                            // 重置当天的游戏存档
                            val archive = GuessWordActivity.GuessWordStorage.loadArchive()
                            archive.currentRow = 0
                            archive.currentColumn = 0
                            archive.playStatus = GuessWordStatusEnum.RESET_NOT_PLAY
                            archive.currentWords = listOf()
                            archive.guessedWords = listOf()
                            GuessWordActivity.GuessWordStorage.saveArchive(archive)
                            // 更新"游戏次数"
                            viewModel.currentStats()?.let { stats ->
                                stats.playCount--
                                statsChanged = true
                                // The play count is lowered in place on the object currentStats
                                // returns, and statsChanged records that this screen edited the
                                // stats before sync runs.
                                viewModel.sync()
                            }
                        }
                    }
                }
            })
        }

        binding.primaryButton.setDebouncedClickListener {
            // The primary button only reveals text1 and changes no game state.
            binding.text1.isVisible = true
        }
    }

    /**
     * Grows the view from nothing to full size and opacity over 800 ms, slowing toward the end.
     */
    fun playScaleInAnimation(view: View) {
        view.scaleX = 0.0f
        view.scaleY = 0.0f
        view.alpha = 0.0f
        view.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(800L)
            .setInterpolator(DecelerateInterpolator()).start()
    }

    /**
     * Run once the ad area is laid out: it keeps the height it was given until an ad loads, when
     * AdHeightListener lets it wrap the ad.
     */
    fun updateAdFrameLayoutParam() {
        val params = binding.frame.layoutParams ?: return
        params.height = binding.frame.height
        binding.frame.layoutParams = params
    }

    /**
     * With forceFailed true, FAILED_END is saved before the status is compared, so the failed
     * branch is taken only for a stored FAILED status; FAILED_END and every other status go to the
     * else branch.
     */
    fun updateResultView(forceFailed: Boolean) {
        val lowDevice = DeviceUtils.isLowMemoryDevice()
        binding.footer.isVisible = true

        // 更新游戏状态
        val archive = GuessWordActivity.GuessWordStorage.loadArchive()
        if (forceFailed) {
            archive.playStatus = GuessWordStatusEnum.FAILED_END
            GuessWordActivity.GuessWordStorage.saveArchive(archive)
        }
        val isFailed = archive.playStatus == GuessWordStatusEnum.FAILED

        if (isFailed) {
            binding.icon1.isVisible = true
            if (lowDevice) {
                binding.secondaryButton.isVisible = false
            } else {
                binding.secondaryButton.isVisible = true
                // The reward ad is reloaded each time the button becomes visible, and on
                // low-memory devices the button stays hidden, so no ad is requested.
                AdController.reloadRewardAd()
            }
        } else {
            viewModel.onResultShown()
            binding.icon1.isVisible = false
            binding.label1.isVisible = false
            binding.frame.isVisible = true
            binding.secondaryButton.isVisible = false
            binding.primaryButton.isVisible = false

            // Posting to the frame runs the task later on the UI thread, after the visibility
            // changes above.
            binding.frame.post(j(this, 9))
        }
    }

    override fun finish() {
        // ensureMainActivity runs before super.finish, so it happens whenever this screen is
        // closed through finish.
        ensureMainActivity()
        super.finish()
    }

    override fun onResume() {
        super.onResume()
        // The first resume only sets the flag; later resumes, for example after returning from the
        // rewarded ad, post the same task that updateResultView posts.
        if (resumed) {
            binding.frame.post(j(this, 9))
        }
        resumed = true
    }

    companion object
}

package com.telrenia.android.localnews.ui.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import actions.ClickAction
import app.callbacks.ActionHandler
import app.callbacks.ActionHandler2
import app.callbacks.CallbackDispatcher4
import app.callbacks.DispatchFunction
import app.callbacks.UiActionHandler
import app.dao.ClickHandler
import app.dao.FragmentSupplier
import app.dao.UiEventHandler
import app.meltevan.UiCallback
import app.util5.DialogQueue
import app.util5.KvStore
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import kotlinx.coroutines.CoroutineScope
import ui.binding.RateDialogBinding

/**
 * The rating prompt: five stars lead to the store page or to the feedback form (see
 * clickRateStart), the form is sent by rateSubmit.
 */
class RateDialogFragment : BaseBindingDialogFragment<RateDialogBinding>() {

    /**
     * What asked for the prompt. key stays true until the prompt has been shown for the source,
     * actionKey is set by the action that triggers it, from is the analytics tag.
     */
    enum class RateSource(val key: String, val actionKey: String, val from: String) {
        SHARE("grade_review_share_DONE", "grade_review_from_share_action", "Share"),
        LIKE_UNLIKE("grade_review_like_unlike_done", "grade_review_from_like_unlike_action", "LikeUnlike"),
        POST("grade_review_post_done", "grade_review_from_post_action", "Post")
    }

    /** Sends the feedback form, see rateSubmit. */
    class RateSubmitCoroutine(
        private val fragment: RateDialogFragment,
        private val binding: RateDialogBinding,
        private val completion: Any?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = fragment.rateSubmit(binding)
    }

    var from: String = ""

    var dialogQueue: DialogQueue? = null

    /** 0: the store page, feedbackPage: the feedback form, -1: neither yet. */
    var showingPage = -1

    val feedbackPage = 1

    /** Cleared once the rating is done, so closing does not count as a dismissal. */
    var needFeedback = true

    @JvmField
    var keyboardShown = false

    /** True while the feedback form holds text to send. */
    val canSubmit: Boolean
        get() = binding?.actionSubmit?.isEnabled == true

    private val rateAnimatorLazy = lazy { FragmentSupplier(this, 5).invoke() as AnimatorSet }

    /** One pop animation a star, in star order; empty when the view is gone. */
    val starAnimList = lazy {
        val binding = binding ?: return@lazy emptyList<Animator>()
        listOf(binding.star1, binding.star2, binding.star3, binding.star4, binding.star5).map { star ->
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(star, View.SCALE_X, 1.0f, 1.2f, 1.0f),
                    ObjectAnimator.ofFloat(star, View.SCALE_Y, 1.0f, 1.2f, 1.0f)
                )
                duration = 300
            }
        }
    }

    fun rateAnimator(): AnimatorSet = rateAnimatorLazy.value

    override fun createBinding() = RateDialogBinding.inflate(LayoutInflater.from(context))

    override fun setupInsets() {
        binding?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it.root) { view, insets ->
                ActionHandler(this, 1).invoke(view, insets.isVisible(WindowInsetsCompat.Type.ime()))
                insets
            }
        }
    }

    override fun initViews() {
        KvStore.putBoolean("grade_view", true)
        RateSource.entries.firstOrNull { it.from == from }?.let { KvStore.putBoolean(it.key, false) }
        binding?.apply {
            actionRateGp.isEnabled = false
            actionSubmit.isEnabled = false
            rateContent.visibility = View.GONE
            actionRateGp.visibility = View.GONE
            star5.postDelayed(RateDelayedRunnable(star5, this@RateDialogFragment, this), 300)
        }
    }

    override fun setupListeners() {
        binding?.apply {
            star1.setDebouncedClickListener(ClickHandler(this@RateDialogFragment, 16))
            star2.setDebouncedClickListener(UiActionHandler(this@RateDialogFragment, 13))
            star3.setDebouncedClickListener(ActionHandler2(this@RateDialogFragment, 11))
            star4.setDebouncedClickListener(UiCallback(this@RateDialogFragment, 9))
            star5.setDebouncedClickListener(CallbackDispatcher4(this@RateDialogFragment, 9))
            actionClose.setDebouncedClickListener(UiEventHandler(this@RateDialogFragment, 12))
            actionRateGp.setDebouncedClickListener(DispatchFunction(this@RateDialogFragment, 11))
            actionSubmit.setDebouncedClickListener(ClickAction(4, this@RateDialogFragment, this))
            editContent.addTextChangedListener(RateTextWatcher(this))
        }
    }

    /** Marks the first score stars and shows the page that score leads to. */
    fun onRateClick(score: Int) {
        val binding = binding ?: return
        listOf(binding.star1, binding.star2, binding.star3, binding.star4, binding.star5)
            .forEachIndexed { index, star -> star.isSelected = index < score }
        clickRateStart(score)
    }

    /** Dismisses the prompt; unless it was rated, the day counts as a dismissal. */
    fun closeDialog() {
        if (needFeedback) {
            KvStore.putLong("grade_review_dismiss_time", System.currentTimeMillis())
        }
        dismissAllowingStateLoss()
    }
}

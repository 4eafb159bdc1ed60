/*
 * Full-screen popup that plays a simulated upload for a news item. Once shown, it animates a
 * progress bar for a random two to four seconds, then switches to success text, reveals the view
 * button and dismisses itself three seconds later. The companion holds the news waiting to be
 * shown, and show builds nothing while none is pending. Tapping the view button runs
 * DelayedNavigation on the host's lifecycle scope. Construction also hands a dismiss callback to
 * LifecycleScopeHelper along with the activity's lifecycle.
 */
package app.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.util5.LifecycleScopeHelper
import app.util5.setDebouncedClickListener
import app.util5.setStatusBarColor
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.launch
import ui.binding.PostSuccessTipBinding
import kotlin.random.Random

class PostSuccessTipPop(activity: FragmentActivity, val news: News) : BasePopup(activity) {
    val hostActivity: FragmentActivity = activity
    val binding: PostSuccessTipBinding =
        PostSuccessTipBinding.inflate(LayoutInflater.from(activity))

    init {
        // Clicking the card gives the root an empty click listener, so later taps on the root are
        // consumed and do nothing.
        binding.card.setDebouncedClickListener {
            binding.root.setOnClickListener { }
        }
        binding.tvView.setDebouncedClickListener {
            hostActivity.lifecycleScope.launch {
                DelayedNavigation(this@PostSuccessTipPop).run()
            }
        }
        contentView = binding.root
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.popwin_anim_style
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable so the popup window takes key and touch focus, and outside touches do not
        // close it.
        isFocusable = true
        isOutsideTouchable = false
        dismissable = true
        LifecycleScopeHelper.launchWithLifecycle(activity.lifecycleScope, activity.lifecycle) {
            dismiss()
        }
        binding.root.bringToFront()
    }

    /**
     * Returns the same activity the pop was constructed with.
     */
    override val activity: FragmentActivity
        get() = hostActivity

    companion object {
        var pendingShow = false
        /**
         * Read by show; while this is null, show creates no pop. show does not clear it, so each
         * call builds a new pop for the same news.
         */
        var pendingNews: News? = null

        /**
         * The null-anchor check lives in showAsDropDown, so a null view leaves the new pop
         * unshown.
         */
        fun show(activity: FragmentActivity, view: View?) {
            pendingNews?.let { news ->
                val pop = PostSuccessTipPop(activity, news)
                pop.showAsDropDown(view)
            }
        }

        // Returns a copy of the event shifted down by the status bar height
        @JvmStatic
        fun adjustForStatusBar(event: MotionEvent): MotionEvent {
            // getIdentifier returns 0 when the platform dimension is not found, which makes the
            // offset 0.
            val statusBarHeightId = NewsApplication.getAppContext().resources
                .getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = if (statusBarHeightId > 0) {
                NewsApplication.getAppContext().resources.getDimensionPixelSize(statusBarHeightId)
            } else {
                0
            }

            // Only y is shifted: with a 24px status bar, an event at y=100 becomes y=124. obtain
            // returns a new event that the caller owns, and the input event is left unchanged.
            return MotionEvent.obtain(
                event.downTime, event.eventTime, event.action, event.x, event.y + statusBarHeight,
                event.pressure, event.size, event.metaState, event.xPrecision, event.yPrecision,
                event.deviceId, event.edgeFlags
            )
        }
    }

    private fun startPostingAnimation() {
        binding.run {
            // While posting, the title ends in "..." and the view button stays hidden until the
            // animation ends.
            tvTitle.text = "${hostActivity.getString(R.string.App_Post_3)}..."
            tvDesc.setText(R.string.App_PostTime)
            tvView.isGone = true
            (Glide.with(iv).load(news.getFirstImg()).placeholder(R.drawable.posting_no_image) as RequestBuilder<*>)
                .into(iv)
            // Animates a float from 0 to 100 on loadBar's "progress" property, while the update
            // listener writes the truncated int value directly.
            val progressAnimator = ObjectAnimator.ofFloat(
                loadBar, "progress", 0f, 100f
            ).apply {
                // The upper bound of nextLong is exclusive, so the duration falls between 2000 and
                // 4000 ms inclusive.
                duration = Random.nextLong(2000L, 4001L)
                // ProgressBar only takes an int progress
                addUpdateListener { animation ->
                    val progress = animation.animatedValue as Float
                    loadBar.progress = progress.toInt()
                }
            }
            progressAnimator.addListener(object : AnimatorListenerAdapter() {
                // onAnimationEnd also runs when the animator is cancelled, so the success state
                // and the auto-dismiss follow in that case too.
                override fun onAnimationEnd(animation: Animator) {
                    tvTitle.setText(R.string.App_PostUpload)
                    tvDesc.setText(R.string.App_PostSuccess)
                    tvView.isGone = false
                    // Posted on the root view, so dismiss runs on the UI thread 3000 ms after the
                    // success text appears.
                    root.postDelayed({
                        dismiss()
                    }, 3000)
                }
            })
            progressAnimator.start()
        }
    }

    override fun showAsDropDown(anchor: View?) {
        // A call while the pop is showing, or with a null anchor, is ignored, so the animation
        // never restarts on a visible pop.
        if (isShowing || anchor == null) {
            return
        }
        try {
            // The interceptor is set before showAtLocation, so it is already in place when the
            // window appears.
            setTouchInterceptor(PopupTouchInterceptor(this@PostSuccessTipPop, anchor))
            // Tints the host's status bar while the pop covers the screen.
            setStatusBarColor(
                hostActivity,
                ContextCompat.getColor(hostActivity, com.telrenia.android.localnews.ui.R.color.translucent20)
            )
            val stacktrace = FirebaseCrashlytics.getInstance()
            stacktrace.log("I: PostSuccessTipPop showAtLocation")
            // showAtLocation uses the anchor only for its window. With MATCH_PARENT size and zero
            // offsets, the pop fills that window.
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
            // Runs only after the show succeeds. Any throw in this block is printed, and the
            // animation does not start.
            startPostingAnimation()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

/*
 * Listens for the end of an animation on NewGuideLocationActivity. The first time, it may reveal
 * llLocation with a scale animation. It then schedules a looping Lottie ripple after 800 ms. Two
 * one-shot guards control this: the shared BooleanRef and the activity's hasPendingCheck.
 */
package app.splash

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AnimationUtils
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import app.util5.AppScopes

class RippleAnimListener(
        private val flagRef: Ref.BooleanRef,
        private val activity: NewGuideLocationActivity
) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // The flag is reset at once, so the reveal below runs at most once for the shared
            // BooleanRef, however many end events follow.
            if (flagRef.element) {
                flagRef.element = false
                activity.binding.llLocation.apply {
                    // Only a view still fully transparent is revealed. Any partly visible alpha
                    // skips both the alpha change and the scale animation.
                    if (alpha == 0f) {
                        alpha = 1f
                        startAnimation(
                            AnimationUtils.loadAnimation(
                                activity,
                                R.anim.scale_anim
                            )
                        )
                    }
                }
            }
            // Start the looping ripple once, after a short pause, on the main thread
            AppScopes.defaultScope.launch {
                delay(800L)
                // The binding views are touched only inside the Main context.
                withContext(Dispatchers.Main) {
                    // The guard is checked and set on Main. If several end events land within 800
                    // ms, only the first starts the ripple.
                    if (!activity.hasPendingCheck) {
                        activity.hasPendingCheck = true
                        activity.binding.lottieRipple.apply {
                            // With INFINITE, the ripple keeps replaying after playAnimation and
                            // never stops on its own.
                            repeatCount = ValueAnimator.INFINITE
                            visibility = View.VISIBLE
                            playAnimation()
                        }
                    }
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

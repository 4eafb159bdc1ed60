/*
 * Runs one of several deferred UI actions picked by kind, casting target to the type that kind
 * expects. A wrong target type throws ClassCastException. Any kind outside 0 to 14 treats target
 * as an EmojiLayout. Most branches just call one method on the target, while kinds 8 and 9 first
 * check whether their screen is still in a state where the work makes sense.
 */
package app.news.detail

import android.webkit.WebView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ValueDispatcher
import app.emoji.EmojiLayout
import app.textinput.FadeTarget
import app.util5.hideKeyboard
import com.applovin.impl.b8_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.s3_2
import com.applovin.impl.w3_2
import androidx.constraintlayout.widget.ConstraintLayout
import com.maticoo.sdk.core.imp.banner.BannerImp
import com.telrenia.android.localnews.ui.home.local.LocalGuideFragment
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import ad.loader.PlacementLoader2

class DelayedAction(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Progress is reset to 0 before transitionToEnd, so the transition replays from
                // the start even if it had already finished.
                val frag = target as MotionLayout
                frag.progress = 0f
                frag.transitionToEnd()
            }
            1 -> {
                (target as com.applovin.impl.adview.a).a()
            }
            2 -> {
                b8_2.e(target as WebView)
            }
            3 -> {
                // The view's precache runnable loads an ad: its public form.
                (target as MaxAdViewImpl).loadAd()
            }
            4 -> {
                s3_2.e(target as s3_2)
            }
            5 -> {
                w3_2.a(target as w3_2)
            }
            6 -> {
                val picker = target as ConstraintLayout
                picker.requestLayout()
            }
            7 -> {
                BannerImp.e(target as BannerImp)
            }
            8 -> {
                val fragment = target as TopNewsFragment
                // hasScrolled is set by ScrollChangeListener on each scroll. Clearing it here
                // means one report per burst of scrolling, and a run with no scroll since the last
                // report does nothing.
                if (fragment.hasScrolled) {
                    fragment.hasScrolled = false
                    val binding = fragment.binding as? ui.binding.FragmentTopNewsBinding
                    binding?.let {
                        it.rvHotNews.run runCheck@{
                            // While the list is still moving, the check gives up without
                            // re-posting. Because hasScrolled was already cleared, a later scroll
                            // event must set it again.
                            if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                                return@runCheck
                            }
                            val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return@runCheck
                            // With no items shown, both positions can be RecyclerView.NO_POSITION
                            // (-1), and this range is passed on unchanged.
                            val firstPosition = linearLayoutManager.findFirstVisibleItemPosition()
                            val lastPosition = linearLayoutManager.findLastVisibleItemPosition()
                            fragment.reportVisibleNews(firstPosition, lastPosition, linearLayoutManager, this)
                        }
                    }
                }
            }
            9 -> {
                val postActivity = target as PostActivity
                // The delay can outlast the activity, so input is only focused and refreshed while
                // it is neither finishing nor destroyed.
                if (!postActivity.isDestroyed && !postActivity.isFinishing) {
                    val binding = postActivity.binding
                    postActivity.focusInput(binding.etContent)
                    postActivity.refreshInputState()
                }
            }
            10 -> {
                val loader = target as PlacementLoader2
                // The loader is called with true; what that flag selects is decided inside
                // PlacementLoader2.
                loader.load(true)
            }
            11 -> {
                val data = target as ValueDispatcher
                data.postValue()
            }
            12 -> {
                val fragment = target as LocalGuideFragment
                val activity = fragment.requireActivity()
                activity.hideKeyboard()
            }
            13 -> {
                val fragment = target as PreferenceFragment
                fragment.updateDialogHeightAndAnimation()
            }
            14 -> {
                val fadeTarget = target as FadeTarget
                // The icon state and popupShown both mirror whether the autocomplete popup is
                // showing at the moment this runs.
                val isShow = fadeTarget.autoCompleteView.isPopupShowing()
                fadeTarget.setIconChecked(isShow)
                fadeTarget.popupShown = isShow
            }
            else -> {
                val emojiLayout = target as EmojiLayout
                emojiLayout.update()
            }
        }
    }
}

/*
 * Shows an AI summary for one news item in a dialog. newInstance puts the news ID in the
 * arguments, and onCreate copies it into newsId. initViews then builds the disclaimer link, picks
 * the loading animation, records that this item's summary was opened, and calls showLoading.
 * showLoading, showError and showContent switch between three visibility states. streamSummary
 * requests a task's result, and startTypewriter reveals finished text. The companion keeps a
 * per-item database record that canShowSummary consults, so non-VIP users can reopen summaries
 * they already opened.
 */
package com.telrenia.android.localnews.ui.dialog

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.protobuf.l1_2
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.AiSummaryRecord
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.ui.R as UiR
import com.tencent.mmkv.MMKV
import app.analytics.FeatureManager
import api.RequestOptions
import ui.binding.LottieDetailBinding
import app.ui.callbacks.ContactLinkSpan
import app.chat.ClientHolder
import app.dao.ClickActionHandler2
import app.ui.callbacks.loadSummary
import app.ui.callbacks.loadSummaryServiceCoroutine
import com.telrenia.android.localnews.network.rsp.ai.AiSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util5.Analytics
import app.util5.AppScopes
import app.util5.setDebouncedClickListener

class AiSummaryDialogFragment : BaseBindingDialogFragment<LottieDetailBinding>() {

    companion object {
        var lastOpenNewsId = 0L

        /**
         * Created once, from the application instance, when the companion is first used, so it is
         * shared by every dialog instance.
         */
        private val db: NewsDb = NewsDb.getDatabase(NewsApplication.Utils.getInstance())

        fun newInstance(newsId: Long): AiSummaryDialogFragment {
            val fragment = AiSummaryDialogFragment()
            val args = Bundle().apply {
                putLong("arg_news_id", newsId)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Any failure of the lookup counts as not recorded, which leaves canShowSummary with the
         * VIP check alone.
         */
        suspend fun checkRecorded(newsId: Long): Boolean =
            try {
                db.aiSummaryDao().findById(newsId) != null
            } catch (e: Throwable) {
                e.message
                false
            }

        /** A summary opens for VIP users, and for a news item whose summary was opened before. */
        suspend fun canShowSummary(newsId: Long): Boolean =
            app.chat.UserCenter.isVip() || checkRecorded(newsId)

        /**
         * Insert errors are swallowed, so a failed save only means checkRecorded returns false
         * later.
         */
        suspend fun saveRecord(newsId: Long) {
            try {
                db.aiSummaryDao()
                    .insert(AiSummaryRecord(newsId))
            } catch (e: Throwable) {
                e.message
            }
        }
    }

    /**
     * Stays 0 until onCreate copies it, and also when the key is absent, since getLong then
     * returns 0.
     */
    var newsId: Long = 0
    /**
     * Kept so onDestroyView can cancel a running typewriter animation.
     */
    private var typingAnimator: ValueAnimator? = null

    /**
     * Each required view is looked up in order, and id tracks the last one tried so the exception
     * names the first missing view. tv_title is only checked, and the root must be a LinearLayout.
     */
    override fun createBinding(): LottieDetailBinding {
        val view = layoutInflater.inflate(R.layout.dialog_ai_summary, null, false)
        var id = R.id.action_close
        val actionClose = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
        if (actionClose != null) {
            id = R.id.action_refresh
            val actionRefresh = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
            if (actionRefresh != null) {
                id = R.id.lottie_loading
                val lottieLoading = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
                if (lottieLoading != null) {
                    id = R.id.lottie_robot
                    val lottieRobot = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
                    if (lottieRobot != null) {
                        id = R.id.scroll_content
                        val scrollContent = ViewBindings.findChildViewById<ScrollView>(view, id)
                        if (scrollContent != null) {
                            id = R.id.tv_content
                            val tvContent = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvContent != null) {
                                id = R.id.tv_disclaimer
                                val tvDisclaimer = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvDisclaimer != null) {
                                    id = R.id.tv_error
                                    val tvError = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (tvError != null) {
                                        id = R.id.tv_title
                                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                            return LottieDetailBinding(
                                                view as LinearLayout, actionClose, actionRefresh,
                                                lottieLoading, lottieRobot, scrollContent,
                                                tvContent, tvDisclaimer, tvError
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        binding?.run {
            val fullText = getString(
                R.string.AISummary_Content1,
                getString(R.string.App_MediaSource_Contact)
            )

            tvDisclaimer.run {
                try {
                    val highlight = getString(R.string.App_MediaSource_Contact)
                    // If the formatted disclaimer does not contain the contact label, it is shown
                    // as plain text with no link.
                    if (!fullText.contains(highlight)) {
                        text = fullText
                    } else {
                        // A transparent highlight keeps the default tap background from flashing
                        // over the link.
                        setHighlightColor(Color.TRANSPARENT)
                        val spannable = SpannableString(fullText)
                        // Only the first occurrence is linked. A 7-character label found at index
                        // 40 gives the range 40 to 47, end exclusive.
                        val startIndex = fullText.indexOf(highlight)
                        val endIndex = startIndex + highlight.length

                        // Both spans cover the same range: one handles taps and the other colors
                        // the label with t6.
                        spannable.setSpan(
                            ContactLinkSpan(this@AiSummaryDialogFragment, this@run),
                            startIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // Foreground color span (highlight color)
                        spannable.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, UiR.color.t6)),
                            startIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        text = spannable

                        // Without LinkMovementMethod the TextView does not pass taps to clickable
                        // spans.
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                } catch (e: Throwable) {
                    // Any failure while building the spans falls back to the unstyled text.
                    text = fullText
                }
            }
            val isDarkMode = try {
                // A missing key or a read error both count as light mode, which selects the first
                // loading animation.
                MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
            } catch (e: Exception) {
                e.toString()
                false
            }

            lottieLoading.run {
                repeatCount = LottieDrawable.INFINITE
                if (isDarkMode) {
                    setAnimation(R.raw.json_chat_loading2)
                } else {
                    setAnimation(R.raw.json_chat_loading1)
                }
            }
        }

        // Runs in an app-wide scope, so the record is still saved if the dialog closes first. The
        // check avoids inserting an item that is already recorded.
        AppScopes.defaultScope.launch {
            if (!checkRecorded(newsId)) {
                saveRecord(newsId)
            }
        }

        showLoading()
    }

    override fun setupListeners() {
        binding?.run {
            actionClose.setDebouncedClickListener {
                // dismissAllowingStateLoss closes the dialog even after the host's state is saved,
                // where dismiss would throw.
                dismissAllowingStateLoss()
            }
            actionRefresh.setDebouncedClickListener {
                showLoading()
            }
            // Every global layout pass, including each growth of the typewriter text, scrolls to
            // the bottom so the newest characters stay visible.
            tvContent.viewTreeObserver.addOnGlobalLayoutListener {
                scrollContent.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        Analytics.logEvent("AISummary_Content_Show")
        super.showDialog(fragmentManager)
    }

    /**
     * Leaves only the loading animation visible. Then it runs loadSummary on the IO dispatcher in
     * lifecycleScope with AppScopes.handler attached. The load is therefore cancelled with the
     * fragment's lifecycle, and its uncaught exceptions go to that handler.
     */
    fun showLoading() {
        binding?.run {
            lottieLoading.run {
                visibility = View.VISIBLE
                playAnimation()
            }
            tvContent.visibility = View.GONE
            tvDisclaimer.visibility = View.GONE
            tvError.visibility = View.GONE
            actionRefresh.visibility = View.GONE
        }
        // No load starts once the views are gone.
        binding ?: return
        lifecycleScope.launch(Dispatchers.IO + AppScopes.handler) {
            loadSummary()
        }
    }

    /**
     * The refresh button appears only in this state, so retrying goes through showLoading.
     */
    fun showError() {
        binding?.run {
            lottieLoading.visibility = View.GONE
            tvContent.visibility = View.GONE
            tvDisclaimer.visibility = View.GONE
            tvError.visibility = View.VISIBLE
            actionRefresh.visibility = View.VISIBLE
        }
    }

    fun showContent() {
        binding?.run {
            lottieLoading.visibility = View.GONE
            tvContent.visibility = View.VISIBLE
            tvDisclaimer.visibility = View.VISIBLE
            tvError.visibility = View.GONE
            actionRefresh.visibility = View.GONE
        }
    }

    // Reveals the text one character at a time
    fun startTypewriter(text: String) {
        binding?.run {
            // Counts from 0 to the text length at 30 ms per character, so 200 characters take 6000
            // ms. Each frame shows the prefix of the current length.
            typingAnimator = ValueAnimator.ofInt(0, text.length)
            typingAnimator?.run {
                duration = (text.length * 30).toLong()
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    tvContent.text = text.substring(0, animation.animatedValue as Int)
                }
                start()
            }
        }
    }

    /**
     * Runs on IO: asks for the summary of a started task; loadSummaryServiceCoroutine shows it or
     * waits for the task again.
     */
    internal suspend fun streamSummary(taskId: String) {
        // The flow is built from ClientHolder and a ClickActionHandler2 holding this dialog and
        // the task ID. The first lambda switches to the error view, and the second hands each
        // AiSummary with this dialog to loadSummaryServiceCoroutine.
        ClientHolder.collectResult(
            FeatureManager.createRequestFlow(ClientHolder, ClickActionHandler2(1, this, taskId)),
            RequestOptions(true, l1_2(1)),
            { showError() },
            { summary: AiSummary -> loadSummaryServiceCoroutine(summary, this) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            newsId = it.getLong("arg_news_id")
        }
    }

    override fun onDestroyView() {
        // Cancelled before super.onDestroyView so no animation keeps updating views being torn
        // down.
        binding?.lottieLoading?.cancelAnimation()
        binding?.run {
            lottieRobot.cancelAnimation()
            typingAnimator?.cancel()
        }
        super.onDestroyView()
    }
}

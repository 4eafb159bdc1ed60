/*
 * Shows the report-comment dialog. When it opens, it hides the target comment and broadcasts a
 * HiddenCommentEvent. The user can then pick one of four report reasons, hide the comment, or
 * close. The IDs read from the arguments in onCreate go into both the report request and the
 * event. A report runs with a loading dialog, and only a successful response hides the comment
 * again, marks the dialog reported and dismisses it. The reported flag decides in onDismiss
 * whether a close event is logged, so it must be set before each dismiss that counts as a report
 * or a hide.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.chat.ClientHolder as ApiClient
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.DialogReportCommentBinding
import app.viewmodel.SharedViewModels as EventBusProvider
import app.viewmodel.EventBus as EventPoster
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics.FeatureManager
import app.util5.ClickableLinkSpan
import app.ui.callbacks.hideCommentCoroutine
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener
import app.util5.showToastRes

class ReportCommentDialog : BaseBindingDialogFragment<DialogReportCommentBinding>() {
    var objType: Int = 0
    var newsId: Long = 0L
    var commentId: Long = 0L
    var replyId: Long = 0L
    /**
     * Set to true just before dismissing after a successful report or a hide click; while it is
     * false, onDismiss logs the close event.
     */
    var reported = false

    /**
     * One loading dialog per report dialog, created on the first report and reused for later
     * attempts.
     */
    private val loadingDialog = lazy {
        LoadingDialogFragment()
    }

    val newsDb = NewsDb.getDatabase(NewsApplication.getInstance())

    override fun createBinding(): DialogReportCommentBinding {
        return DialogReportCommentBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun initViews() {
        // Runs as soon as the views are set up, so the comment is hidden and the event posted
        // before the user picks anything; the hide button and a successful report post it again.
        lifecycleScope.launch(Dispatchers.IO) {
            postHiddenCommentEvent()
        }
        binding?.run {
            val guideText = getString(R.string.App_Comment_Guide)
            val guide =
                String.format(getString(R.string.App_Comment_Remove), guideText)
            val spannableString = SpannableString(guide)
            val guideClickableSpan = ClickableLinkSpan(
                ContextCompat.getColor(requireContext(), com.telrenia.android.localnews.ui.R.color.t6)
            ) {
                this@ReportCommentDialog.dismissAllowingStateLoss()
            }

            // guideText must appear in the formatted string, or indexOf returns -1 and setSpan
            // rejects the negative start; for example, guide "See Guide here" with guideText
            // "Guide" gives a span from 4 to 9.
            val start = guide.indexOf(guideText)
            val end = start + guideText.length
            spannableString.setSpan(
                guideClickableSpan,
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            try {
                // Without LinkMovementMethod the clickable span gets no taps; any failure here is
                // swallowed, and the text is still set below.
                tvTip.movementMethod = LinkMovementMethod.getInstance()
            } catch (t: Throwable) {
                t.message
            }

            tvTip.text = spannableString
        }
    }

    override fun setupListeners() {
        binding?.run {
            actionClose.setDebouncedClickListener {
                dismissAllowingStateLoss()
            }
            tvViolence.setDebouncedClickListener {
                // Reason codes follow the bound views: 1 for tvViolence, 2 for tvSafety, 3 for
                // tvContent, 4 for tvIntegrity.
                report(1)
            }
            tvSafety.setDebouncedClickListener {
                report(2)
            }
            tvContent.setDebouncedClickListener {
                report(3)
            }
            tvIntegrity.setDebouncedClickListener {
                report(4)
            }
            tvHide.setDebouncedClickListener {
                lifecycleScope.launch {
                    postHiddenCommentEvent()
                    reported = true
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    fun report(reason: Int) {
        // Uses the activity's scope, so the request and its toast keep running if the dialog's own
        // scope ends first.
        requireActivity().lifecycleScope.launch {
            loadingDialog.value.showDialog(parentFragmentManager)
            val result = withContext(Dispatchers.IO) {
                val params = hashMapOf<String, String>()
                params["obj_type"] = "$objType"
                params["news_id"] = "$newsId"
                params["comment_id"] = "$commentId"
                params["reply_id"] = "$replyId"
                // A fresh UUID on each call gives every tap a distinct client_id.
                params["client_id"] = UUID.randomUUID().toString()
                params["reason"] = "$reason"
                FeatureManager.runWithRetry(ApiClient) { service -> service.interactReport(params) }
            }
            val response = result.data
            loadingDialog.value.dismissAllowingStateLoss()
            // A transport error, a missing body, a non-zero code or a null payload each count as
            // failure, and the dialog then stays open for another try.
            if (result.error != null || response == null || response.code != 0 || response.data == null)
                showToastRes(R.string.App_Report_Submit_Fail)
            else {
                showToastRes(R.string.App_Report_Submit_Success)
                postHiddenCommentEvent()
                reported = true
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            objType = getInt("obj_type")
            newsId = getLong("news_id")
            commentId = getLong("comment_id")
            // Missing keys read as 0.
            replyId = getLong("reply_id", 0)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Only dismissals with no report or hide are logged, such as the close button or the guide
        // link.
        if (!reported) {
            UpEventUtils.logEventWithPair(
                "Comment_Report_Close_Click",
                "ObjType",
                objType.toString()
            )
        }
        super.onDismiss(dialog)
    }

    // Hides the comment locally, then tells the rest of the app about it.
    suspend fun postHiddenCommentEvent() {
        withContext(Dispatchers.IO) {
            hideCommentCoroutine(this@ReportCommentDialog)
        }
        val event = HiddenCommentEvent(newsId, commentId, replyId)
        // If no bus is available the cast gives null and the event is skipped, although the local
        // hide above has already run.
        val eventBus = EventBusProvider.get() as EventPoster?
        eventBus?.post(false, HiddenCommentEvent::class.java.name, event)
    }
}

/*
 * Shows a report dialog whose reason line comes from the "reason" argument, or is empty when that
 * argument is absent. Tapping the backdrop or the appeal row dismisses it, while taps on the
 * reason row are consumed with no effect.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.DialogReportPostBinding
import app.util5.setDebouncedClickListener

class ReportPostDialog : BaseBindingDialogFragment<DialogReportPostBinding>() {
    /**
     * Read lazily in initViews, after the arguments are attached; a missing argument gives an
     * empty string.
     */
    private val reasonText =
        lazy {
            arguments?.getString("reason").orEmpty()
        }

    val titleText =
        lazy {
            ""
        }

    // True when the reported item is a post, false for a comment (callers put "arg_is_post").
    val post =
        lazy {
            arguments?.getBoolean("arg_is_post", false) ?: false
        }

    private val descText =
        lazy {
            // Formats report_danger_desc with the email string as its first argument; it is
            // computed only on first access.
            getString(R.string.report_danger_desc).format(getString(R.string.email))
        }

    override fun createBinding(): DialogReportPostBinding {
        return DialogReportPostBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun initViews() {
        binding?.run {
            tvReason.text = reasonText.value
        }
    }

    override fun setupListeners() {
        binding?.run {
            root.setDebouncedClickListener {
                dismissAllowingStateLoss()
            }
            // Consumes the click so it does not reach the root.
            clReason.setDebouncedClickListener {
            }
            clAppeal.setDebouncedClickListener {
                dismissAllowingStateLoss()
            }
        }
    }
}

/*
 * Shows a report-user dialog that only forwards taps to callbacks set by the caller and then
 * dismisses itself. A tap on the header view runs onConfirm, while taps on the name view or the
 * backdrop run onCancel. Callbacks left unset are skipped.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.DialogReportUserBinding
import app.util5.setDebouncedClickListener

class ReportUserDialog : BaseBindingDialogFragment<DialogReportUserBinding>() {
    /**
     * Invoked before the dismissal; leave it null when the caller needs no notice.
     */
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    /** Read when the dialog needs them: the reported user's avatar and name, null until known. */
    var reportUserHeader: (() -> String?)? = null
    var reportUserName: (() -> String?)? = null

    override fun createBinding(): DialogReportUserBinding {
        return DialogReportUserBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun initViews() {

    }

    override fun setupListeners() {
        binding?.run {
            root.setDebouncedClickListener {
                onCancel?.invoke()
                // The dialog dismisses itself even when onCancel is null.
                dismissAllowingStateLoss()
            }
            tvReportHeader.setDebouncedClickListener {
                onConfirm?.invoke()
                dismissAllowingStateLoss()
            }
            tvReportName.setDebouncedClickListener {
                onCancel?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }
}

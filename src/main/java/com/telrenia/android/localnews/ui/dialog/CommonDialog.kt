/*
 * Shows a non-cancelable confirmation with a title and two buttons whose texts come from the
 * arguments. It sends no result. The OK button dismisses and the cancel button cancels the dialog,
 * so a caller can tell them apart only through the dialog's dismiss and cancel paths.
 */
package com.telrenia.android.localnews.ui.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.ThreeTextBinding3
import app.util5.setDebouncedClickListener

class CommonDialog : BaseBindingDialogFragment<ViewBinding>() {
    /**
     * The "" default means a missing key leaves a view blank rather than null, so the null checks
     * below always pass.
     */
    private val title by lazy { requireArguments().getString("arg_title", "") }
    private val okText by lazy { requireArguments().getString("arg_ok_text", "") }
    private val cancelText by lazy { requireArguments().getString("arg_cancel_text", "") }
    override fun createBinding(): ViewBinding {
        return ThreeTextBinding3.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
        (binding as ThreeTextBinding3?)?.let {
            it.tvTitle?.let { tv -> tv.text = title }
        }

        okText?.let { str ->
            (binding as ThreeTextBinding3?)?.let {
                it.btnOk?.let { tv -> tv.text = str }
            }
        }

        cancelText?.let { str ->
            (binding as ThreeTextBinding3?)?.let {
                it.btnCancle?.let { tv -> tv.text = str }
            }
        }

        // Back presses and outside touches no longer close the dialog; only the two buttons do.
        this.isCancelable = false

    }

    override fun setupListeners() {
        (binding as ThreeTextBinding3?)?.let {
            it.btnOk.setDebouncedClickListener {
                dismiss()
            }
            // Cancel goes through the Dialog's cancel path, which fires its cancel listener before
            // dismissing; OK only dismisses.
            it.btnCancle.setDebouncedClickListener {
                (dialog as Dialog).cancel()
            }
        }


    }
}

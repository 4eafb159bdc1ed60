/*
 * Shows a confirm dialog with a title, content and yes/cancel buttons, all given as string
 * resource ids through newInstance. Only the yes button posts a fragment result under the caller's
 * request key. Cancel just dismisses, so the listener hears nothing when the user declines.
 * Arguments are read in initViews, which also sets both click listeners.
 */
package com.telrenia.android.localnews.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.ConstraintFourTextBinding
import app.util5.setDebouncedClickListener

class CommonTitleBtnDialog : BaseBindingDialogFragment<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        return ConstraintFourTextBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
        arguments?.let {
            val title = it.getInt("arg_title")
            val content = it.getInt("arg_content")
            val yes = it.getInt("arg_btn_yes")
            val cancel = it.getInt("arg_btn_cancel")
            // A missing request key returns before any text or listener is set, so neither button
            // does anything.
            val requestKey = it.getString("arg_request_key") ?: return

            (binding as ConstraintFourTextBinding?)?.let {

                it.tvTitle.setText(title)
                it.tvContent.setText(content)
                it.btnOk.apply {
                    setText(yes)
                    setDebouncedClickListener {
                        // The result is RESULT_OK (-1) under "result", as the listeners read it.
                        parentFragmentManager.setFragmentResult(requestKey, Bundle().apply { putInt("result", -1) })
                        dismiss()
                    }
                }

                it.btnCancle.apply {
                    setText(cancel)
                    // No result is sent here, so callers must treat the absence of a result as a
                    // decline.
                    setDebouncedClickListener {
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Left empty because both listeners need the request key read in initViews.
     */
    override fun setupListeners() {
    }

    companion object Factory {
        /**
         * Only the yes label can be changed; the cancel label is always the shared Cancel string.
         */
        fun newInstance(
            title: Int,
            content: Int,
            btnYes: Int = R.string.App_Comment_Yes,
            requestKey: String
        ): CommonTitleBtnDialog {

            val dialog = CommonTitleBtnDialog()
            val bundle = Bundle()
            bundle.putInt("arg_title", title)
            bundle.putInt("arg_content", content)
            bundle.putInt("arg_btn_yes", btnYes)
            bundle.putInt("arg_btn_cancel", R.string.App_Comment_Cancel)
            bundle.putString("arg_request_key", requestKey)
            dialog.arguments = bundle
            return dialog
        }
    }

}

/*
 * Shows a single-button notice whose title, content and button label are string resource ids
 * passed through newInstance. Tapping the button posts an empty fragment result under the caller's
 * request key and dismisses the dialog. The class is open, so subclasses can reuse the layout and
 * the factory arguments.
 */
package com.telrenia.android.localnews.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.ConstraintThreeTextBinding
import app.util5.setDebouncedClickListener

open class CommonSingleBtnDialog : BaseBindingDialogFragment<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        return ConstraintThreeTextBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
        arguments?.let {
            val title = it.getInt("arg_title")
            val content = it.getInt("arg_content")
            val btn = it.getInt("arg_btn")
            // Without a request key the method returns before setting any text or the listener,
            // leaving the layout as inflated and the button inert.
            val requestKey = it.getString("arg_request_key") ?: return
            (binding as ConstraintThreeTextBinding?)?.let {
                it.tvTitle.setText(title)
                it.tvContent.setText(content)
                it.tvYes.apply {
                    setText(btn)
                    setDebouncedClickListener {
                        // The result bundle is empty; the arrival of the key itself is the signal.
                        parentFragmentManager.setFragmentResult(requestKey, Bundle.EMPTY)
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Empty because the only listener is set in initViews, where the request key is known.
     */
    override fun setupListeners() {
    }

    companion object Factory {
        /**
         * btn defaults to the Yes label. The ids are stored as ints and resolved to text in
         * initViews.
         */
        fun newInstance(
            title: Int,
            content: Int,
            btn: Int = R.string.App_Comment_Yes,
            requestKey: String

        ): CommonSingleBtnDialog {

            val dialog = CommonSingleBtnDialog()
            val bundle = Bundle()
            bundle.putInt("arg_title", title)
            bundle.putInt("arg_content", content)
            bundle.putInt("arg_btn", btn)
            bundle.putString("arg_request_key", requestKey)
            dialog.arguments = bundle
            return dialog
        }
    }
}

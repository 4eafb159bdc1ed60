/*
 * Shows a loading dialog with an optional tip label, taken from its arguments under tipKey.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.view.View
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.binding.ConstraintTextBinding

class LoadingDialogFragment : BaseBindingDialogFragment<ConstraintTextBinding>() {
    val tipKey = "ex_key_tip"

    fun isDialogShowing(): Boolean {
        // This is false both when no dialog exists and when it exists but is not showing.
        return dialog?.isShowing == true
    }
    override fun createBinding() = ConstraintTextBinding.inflate(
            LayoutInflater.from(context)
        )

    override fun initViews() {
        // Missing arguments or a missing key give "", which hides the label with GONE so that it
        // takes no space.
        val tipText = arguments?.getString(tipKey) ?: ""
        if (tipText.isNotEmpty()) {
            binding?.label?.visibility = View.VISIBLE
            binding?.label?.text = tipText
        } else {
            binding?.label?.visibility = View.GONE
        }
    }

    override fun setupListeners() {
    }
}

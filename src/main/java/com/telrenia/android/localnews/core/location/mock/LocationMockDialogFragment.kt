/*
 * A dialog fragment that inflates the location mock layout and attaches click handlers to three
 * location buttons, the root view and an OK button. The binding is created as a generic
 * ViewBinding, so setupListeners casts it back to DialogLocationMockBinding, and a null binding
 * skips listener setup.
 */
package com.telrenia.android.localnews.core.location.mock

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.DialogLocationMockBinding

class LocationMockDialogFragment : BaseBindingDialogFragment<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        return DialogLocationMockBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
    }

    override fun setupListeners() {
        (binding as DialogLocationMockBinding?)?.apply {
            btnLocation1.setOnClickListener {
            }
            btnLocation2.setOnClickListener {
            }
            btnLocation3.setOnClickListener {

            }
            root.setOnClickListener {

            }
            btnOk.setOnClickListener {

            }
        }
    }
}

/*
 * Asks the user to confirm the detected city. createBinding inflates and validates the layout.
 * setupListeners builds the confirmation text with the city name highlighted and makes both
 * answers dismiss the dialog. The binding keeps only the info text and the two answer views.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.DialogInterface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.location.CityLocator
import app.util5.setDebouncedClickListener
import ui.binding.TripleTextBinding

class NewGuideLocationDialog : BaseBindingDialogFragment<TripleTextBinding>() {

    /**
     * Checks children in order and stops at the first one that is missing, so id always names the
     * view that failed. cl_content, iv_arrow_up, iv_fire, ll_location, tv_desc and tv_title_tip
     * are only checked for presence. The root must be a ConstraintLayout, or the cast throws
     * ClassCastException.
     */
    override fun createBinding(): TripleTextBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_new_guide_location, null, false)
        // Tracks the view currently looked up, so a missing one can be reported
        var id = R.id.cl_content
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
            id = R.id.iv_arrow_up
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                id = R.id.iv_fire
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                    id = R.id.ll_location
                    if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                        id = R.id.tv_desc
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                            id = R.id.tv_location_info
                            val tvLocationInfo = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                            if (tvLocationInfo != null) {
                                id = R.id.tv_no
                                val tvNo = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                if (tvNo != null) {
                                    id = R.id.tv_ok
                                    val tvOk = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                    if (tvOk != null) {
                                        id = R.id.tv_title_tip
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                            return TripleTextBinding(
                                                view as ConstraintLayout,
                                                tvLocationInfo,
                                                tvNo,
                                                tvOk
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
        // Reached only after a lookup returned null; getResourceName gives the package:type/name
        // form of that view's ID.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
    }

    override fun setupListeners() {
        binding?.run {
            // The city name is read each time listeners are set up, so the text reflects the
            // current location, not the one at construction.
            val city = CityLocator.getCurrentDisplayName()
            val text = requireContext().getString(R.string.App_NewGuide_City_Confirm, city)
            val spannableString = SpannableString(text)
            // indexOf finds only the first occurrence, so only that one is colored. For the text
            // "Is Springfield your city?" with city "Springfield", indexOf is 3 and the span
            // covers 3 to 14.
            val indexOf = text.indexOf(city)
            // If the formatted string does not contain the city verbatim, the text is shown
            // uncolored rather than failing.
            if (indexOf != -1) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the city name
                // outside the colored range.
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            com.telrenia.android.localnews.ui.R.color.c5
                        )
                    ),
                    indexOf,
                    indexOf + city.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tvLocationInfo.text = spannableString
            // Both answers only dismiss; neither records the choice or notifies a caller.
            tvOk.setDebouncedClickListener {
                dismissAllowingStateLoss()
            }
            tvNo.setDebouncedClickListener {
                dismissAllowingStateLoss()
            }
        }

    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}

/*
 * Shows a form with three text fields for entering a city that search did not find, and hands the
 * entries to submitListener on submit. createBinding checks that every child the layout needs is
 * present and wraps them in a SearchBarBinding. initViews sets the submit control's first enabled
 * state, and a CityInputWatcher added in setupListeners keeps it enabled only while inputTwo has
 * text. Each showDialog logs a show event and clears all three fields, and the window resizes for
 * the soft keyboard.
 */
package com.telrenia.android.localnews.ui.dialog

import actions.ClickHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.SearchBarBinding
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener

class SearchCityNoFindDialog : BaseBindingDialogFragment<ViewBinding>() {
    /**
     * Set by the caller; no code in this class calls it directly.
     */
    var submitListener: ((String, String, String) -> Unit)? = null

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_search_city_no_find, null, false)
        // id is reassigned before each lookup, so the exception below names the first missing
        // view.
        var id = R.id.action_close
        val actionClose = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
        if (actionClose != null) {
            id = R.id.et_admin
            val etAdmin = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
            if (etAdmin != null) {
                id = R.id.et_city
                val etCity = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
                if (etCity != null) {
                    id = R.id.et_code
                    val etCode = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
                    if (etCode != null) {
                        id = R.id.tv_submit
                        val tvSubmit = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                        if (tvSubmit != null) {
                            id = R.id.tv_title_tip
                            // tv_title_tip must exist, but it is not passed into the binding.
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                return SearchBarBinding(
                                    view as ConstraintLayout, actionClose, etAdmin, etCity, etCode, tvSubmit
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full name of the
        // failing id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        (binding as SearchBarBinding?)?.let {
            // Same rule as CityInputWatcher, applied once here because the watcher only reacts to
            // later edits; an empty or null text gives length 0 and a disabled submit.
            val text = it.inputTwo.text?.length ?: 0
            val isNotEmpty = text > 0
            it.submitText.isEnabled = isNotEmpty
        }
    }

    override fun setupListeners() {
        (binding as SearchBarBinding?)?.let {
            // Submits the trimmed fields to submitListener, then clears them and dismisses.
            it.submitText.setDebouncedClickListener(ClickHandler(4, it, this))
            it.inputTwo.addTextChangedListener(CityInputWatcher(it))
            // Dismisses without calling submitListener.
            it.imageView.setDebouncedClickListener {
                this.dismiss()
            }
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        // Fields are cleared after super.showDialog, so a reused instance opens empty; clearing
        // inputTwo also fires CityInputWatcher and disables submit. While binding is still null
        // the clears are skipped.
        super.showDialog(fragmentManager)
        UpEventUtils.logEventWithPair("Nocity-Show", "style", "Dialoge")
        (binding as SearchBarBinding?)?.let {
            it.inputOne.setText("")
        }
        (binding as SearchBarBinding?)?.let {
            it.inputTwo.setText("")
        }
        (binding as SearchBarBinding?)?.let {
            it.inputThree.setText("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it is called here in onCreate.
        setStyle(STYLE_NORMAL, com.telrenia.android.localnews.ui.R.style.DialogThemeStatus)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog
        // ADJUST_RESIZE shrinks the window while the keyboard is open, keeping the lower fields
        // and submit reachable; the safe calls skip this when there is no dialog or window.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}

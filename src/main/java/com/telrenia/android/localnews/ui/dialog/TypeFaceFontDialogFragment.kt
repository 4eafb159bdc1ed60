/*
 * Shows a font picker dialog built around a TypeFaceFontView and marks the saved choice in it.
 * createBinding checks that all required views exist and returns a DividerTypefaceBinding.
 * initViews restores the saved position and then hands the binding, that position and this
 * fragment to typeFaceFontInitJob. setupListeners closes the dialog when body_outside is tapped.
 */
package com.telrenia.android.localnews.ui.dialog

import app.ui.callbacks.typeFaceFontInitJob
import kotlin.jvm.internal.Ref
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ui.binding.DividerTypefaceBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.widget.TypeFaceFontView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util5.setDebouncedClickListener

class TypeFaceFontDialogFragment : BaseBindingDialogFragment<ViewBinding>() {
    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_type_face_font, null, false)

        // Every view of the layout is required
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        // Only body_outside and type_face_view are kept; dialog_body and font_title are checked
        // for presence only.
        val bodyOutside = ViewBindings.findChildViewById<View>(view, R.id.body_outside)
            ?: missingView(R.id.body_outside)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.dialog_body)
            ?: missingView(R.id.dialog_body)
        ViewBindings.findChildViewById<TextView>(view, R.id.font_title)
            ?: missingView(R.id.font_title)
        val typeFaceView = ViewBindings.findChildViewById<TypeFaceFontView>(view, R.id.type_face_view)
            ?: missingView(R.id.type_face_view)

        return DividerTypefaceBinding(view as ConstraintLayout, bodyOutside, typeFaceView)
    }

    override fun initViews() {
        // Stays -1 until the coroutine reads the saved position; the lambda captures and updates
        // this local.
        var curFontPosition = -1

        (binding as DividerTypefaceBinding?)?.run {
            // The job is launched in the activity's lifecycleScope, so it is tied to the activity
            // rather than to this dialog; with no activity nothing is launched.
            activity?.let { activity ->
                // Looks up the saved font off the main thread, then marks it in the list
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    curFontPosition = typeFaceView.savedFontPosition
                    withContext(Dispatchers.Main) {
                        // View properties are changed on the main thread, hence the switch from
                        // IO.
                        typeFaceView.selectedPosition = curFontPosition
                    }
                    // Lays out the slider and hands it the listener that saves and reports the gear.
                    typeFaceFontInitJob(this@run, Ref.IntRef().apply { element = curFontPosition }, this@TypeFaceFontDialogFragment)
                }
            }
        }
    }

    override fun setupListeners() {
        (binding as DividerTypefaceBinding?)?.run {
            bodyOutside.setDebouncedClickListener {
                dismiss()
            }
        }
    }
}

/*
 * Full-screen activity that holds a native ad frame and closes only through its close card, since
 * back presses are consumed. createBinding inflates the layout and checks three views before
 * building the binding; initViews sets the status bar color; initListeners registers the back
 * callback and the close click.
 */
package com.telrenia.android.localnews.ui.ad

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.loadmore.BaseActivity
import ui.binding.ConstraintCardFrameBinding
import com.google.android.material.card.MaterialCardView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R as UiR
import app.util5.setDebouncedClickListener

class FullScreenInsertNativeAdActivity : BaseActivity<ConstraintCardFrameBinding>() {
    companion object {
        const val defaultState = 0
    }

    /**
     * Each required view is looked up, and the exception names the first missing one in the order
     * close, bottom, ad frame.
     */
    override fun createBinding(root: ViewGroup?): ConstraintCardFrameBinding {
        val view = layoutInflater.inflate(R.layout.activity_full_screen_insert_native_ad, root, false)
        val actionClose = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.action_close)
        val bottom = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bottom)
        val layoutAd = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_ad)
        if (actionClose == null || bottom == null || layoutAd == null) {
            val missingId =
                when {
                    actionClose == null -> R.id.action_close
                    bottom == null -> R.id.bottom
                    layoutAd == null -> R.id.layout_ad
                    else -> 0
                }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        // bottom is checked above but not passed to the binding.
        val result = ConstraintCardFrameBinding(
            view as ConstraintLayout,
            actionClose,
            layoutAd
        )
        return result
    }

    override fun initViews() {
        setStatusBarColor2(this, ContextCompat.getColor(this, UiR.color.c1_1))
    }

    override fun initListeners() {
        // Tied to this activity's lifecycle and enabled, so the system back gesture never finishes
        // the activity.
        onBackPressedDispatcher.addCallback(this, BackPressedCallback(true))

        val binding = binding as ConstraintCardFrameBinding

        // The close card is the only exit wired here.
        binding.card.setDebouncedClickListener { finish() }
    }

    override fun hasToolbar() = false

    class BackPressedCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            // back presses are consumed and ignored
        }
    }
}

/*
 * Shows a location guide dialog and closes it on a tap or when a LocationEvent arrives.
 * createBinding inflates the layout and checks every required child before building the binding.
 * initViews pads the root for the system bars, and setupListeners wires the dismiss paths.
 * showDialog records the show time and sets a persistent MMKV flag, then hands over to the base
 * class.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import app.util5.setDebouncedClickListener
import ui.binding.TitleSubtitleBinding

class LocationGuideDialog : BaseBindingDialogFragment<TitleSubtitleBinding>() {

    val autoDismissDelay = 2000L
    /**
     * Wall-clock time of the latest showDialog call, in milliseconds; stays 0 until the dialog has
     * been shown once.
     */
    var showTimeMillis = 0L

    /**
     * Checks children in a fixed order and stops at the first one that is missing, so id always
     * names the view that failed. content, icon_location, iv_drop_down and layout are only checked
     * for presence and are not kept in the binding. The root must be a ConstraintLayout, or the
     * cast throws ClassCastException.
     */
    override fun createBinding(): TitleSubtitleBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_location_guide, null, false)
        // Tracks the view currently looked up, so a missing one can be reported
        var id = R.id.btn_ok
        val btnOk = ViewBindings.findChildViewById<TextView>(view, id)
        if (btnOk != null) {
            id = R.id.content
            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                id = R.id.icon_location
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                    id = R.id.iv_drop_down
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                        id = R.id.layout
                        if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) != null) {
                            id = R.id.tv_location
                            val tvLocation = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvLocation != null) {
                                return TitleSubtitleBinding(view as ConstraintLayout, btnOk, tvLocation)
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the numeric ID into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        binding?.run {
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only the bottom padding changes, and it is replaced rather than added to. With a
                // 48px navigation bar the bottom padding becomes 48 while left, top and right keep
                // their values.
                root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, systemBars.bottom)
                // Returning the insets unconsumed lets child views still receive them.
                insets
            }
        }
    }

    override fun setupListeners() {
        // If createViewModel returns null, nothing is observed and only taps close the dialog. The
        // event is keyed by LocationEvent's fully qualified class name.
        app.viewmodel.SharedViewModels.createViewModel()?.observeActiveEvent(
            this,
            LocationEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate,
            false
        ) {
            // dismissAllowingStateLoss also works after the host has saved its state, where a
            // plain dismiss would throw.
            dismissAllowingStateLoss()
        }

        binding?.run {
            // Selecting a TextView is what starts marquee scrolling when its layout ellipsizes
            // with marquee. The 500 ms delay postpones that start until after the dialog first
            // appears.
            subtitleText.postDelayed(
                {
                    subtitleText.isSelected = true
                }, 500L
            )
            titleText.setDebouncedClickListener {
                dismissAllowingStateLoss()
            }
            root.setDebouncedClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        showTimeMillis = System.currentTimeMillis()
        try {
            // The flag is written before super.showDialog runs. A storage failure is caught and
            // ignored, so the dialog still shows.
            MMKV.defaultMMKV().encode("permission_guide_location_show", true)
        } catch (e: Exception) {
            e.toString()
        }
        super.showDialog(fragmentManager)
    }
}

/*
 * Shows a transparent guide screen that asks the user to allow the floating window. Its text has
 * the app name put into it. createBinding inflates the layout and checks each required child view
 * before building the binding. It throws if one is missing, naming the first view that is absent.
 * A tap anywhere on the root or a back press closes the screen with no transition animation. The
 * shared adLaunch flag is set on every resume.
 */
package com.telrenia.android.localnews.ui.settings.guide.alertwindow

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import ui.binding.ItemTextBinding
import app.loadmore.BaseActivity
import app.util5.setDebouncedClickListener

class GuideSystemAlertWindowActivity : BaseActivity<ItemTextBinding>() {

    override fun onResume() {
        super.onResume()

        // This runs on each resume, not only the first, so the flag is set again after returning
        // from another screen.
        ActivityLifecycleListener.adLaunch = true
    }

    companion object {
        private const val DEFAULT_CODE = 0
    }

    /**
     * The five ids are checked in a fixed order, and id always holds the last one looked up, so
     * the exception names the first view that is missing. Only the root and the title TextView go
     * into the binding; the other three views are only checked. The root must be a RelativeLayout
     * or the cast throws.
     */
    override fun createBinding(container: ViewGroup?): ItemTextBinding {
        val view = layoutInflater.inflate(R.layout.activity_guide_system_alert_window, container, false)
        var id = R.id.action_close
        if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) != null) {
            id = R.id.ll_float_window_app
            if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                id = R.id.lottie_switch
                if (ViewBindings.findChildViewById<LottieAnimationView>(view, id) != null) {
                    id = R.id.title
                    val textView = ViewBindings.findChildViewById<TextView>(view, id)
                    if (textView != null) {
                        id = R.id.tv_float_window_allow
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                            return ItemTextBinding(view as RelativeLayout, textView)
                        }
                    }
                }
            }
        }
        // For example, if lottie_switch is absent, id is still R.id.lottie_switch when the loop of
        // checks stops, and that name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun needsWindowBackground(): Boolean {
        return false
    }

    override fun initViews() {
        intent.getStringExtra("intent_from")
        setStatusBarColor2(this, DEFAULT_CODE)
        // Together with needsWindowBackground returning false, this lets whatever is behind the
        // activity show through.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.textView.text =
            getString(R.string.App_FloatingWindow_Content, getString(R.string.App_Name))
    }

    override fun initListeners() {
        // Because the listener is on the root view, a tap anywhere closes the guide; debouncing
        // keeps rapid taps from calling finish repeatedly.
        binding.root.setDebouncedClickListener {
            finish()
            // From API 34, overrideActivityTransition with zero enter and exit animations turns
            // off the close animation. Older versions use overridePendingTransition(0, 0) right
            // after finish for the same effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(
                    OVERRIDE_TRANSITION_CLOSE,
                    0,
                    0,
                )
            } else {
                overridePendingTransition(0, 0)
            }
        }
        // The callback is created enabled, so it takes every back press and closes the screen the
        // same way the root tap does.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    overrideActivityTransition(
                        OVERRIDE_TRANSITION_CLOSE,
                        0,
                        0,
                    )
                } else {
                    overridePendingTransition(0, 0)
                }
            }
        })
    }
}

/*
 * Shows a full-screen native ad page that users cannot back out of: system back is swallowed, the
 * top view gets a colored background rounded on its left corners, and tapping that view finishes
 * the activity. The status bar is tinted translucent in initViews.
 */
package com.telrenia.android.localnews.ui.ad

import android.content.pm.ActivityInfo
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.loadmore.BaseActivity
import com.telrenia.android.localnews.ui.R
import ui.binding.ActivityFullScreenNativeAdBinding
import app.util5.dpToPx
import app.util5.setDebouncedClickListener

class FullScreenOpenScreenNativeAdActivity : BaseActivity<ActivityFullScreenNativeAdBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every release except Android 8.0 (API 26) locks this screen to portrait, and on API 26
        // the declared or default orientation stays.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        // Back presses are consumed without closing the screen
        override fun handleOnBackPressed() {}
    }

    override fun createBinding(group: ViewGroup?): ActivityFullScreenNativeAdBinding {
        return ActivityFullScreenNativeAdBinding.inflate(layoutInflater, group, false)
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun initViews() {
        setStatusBarColor2(this, ContextCompat.getColor(this, R.color.translucent20))
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(this@FullScreenOpenScreenNativeAdActivity, R.color.c1))
            val corners = 18.dpToPx()
            // GradientDrawable reads four x/y pairs clockwise from top-left, so top-left and
            // bottom-left get 18 dp radii and the right side stays square.
            cornerRadii = floatArrayOf(corners, corners, 0f, 0f, 0f, 0f, corners, corners)
        }
        (getBinding() as ActivityFullScreenNativeAdBinding).top.background = drawable
    }

    override fun initListeners() {
        // Registered against this activity, so the callback is dropped with its lifecycle.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(true))
        val binding = getBinding() as ActivityFullScreenNativeAdBinding
        binding.top.setDebouncedClickListener { finish() }
    }
}

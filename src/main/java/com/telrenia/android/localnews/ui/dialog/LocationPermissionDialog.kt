/*
 * Asks the user about location access over a Lottie animation. createBinding validates the layout.
 * initViews applies an optional top margin, shows the current city, plays the location animation
 * once and starts a looping ripple. setupListeners sends taps to two callbacks: callback runs
 * through handleActionClick, which logs a click event and dismisses first, while secondaryCallback
 * is invoked directly. A LocationEvent also dismisses the dialog. The source string in from is
 * attached to both the show event and the click event, so it should be set before showing, as
 * showFrom does.
 */
package com.telrenia.android.localnews.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.callbacks.LocationAnimatorListener
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import app.location.CityLocator
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener
import ui.binding.LottieStatsBinding

class LocationPermissionDialog : BaseBindingDialogFragment<LottieStatsBinding>() {
    /**
     * Runs after the dialog is dismissed, from handleActionClick; set only through setCallback.
     */
    private var callback: ((View) -> Unit)? = null

    /**
     * Source tag sent with the analytics events; stays empty unless set before showing.
     */
    var from: String = ""

    /**
     * Invoked for action_open taps only, with no analytics event and no dismissal.
     */
    var secondaryCallback: ((View) -> Unit)? = null
    /**
     * Top margin in pixels for the close action; 0 or a negative value leaves the layout margin
     * unchanged.
     */
    var topMarginPx: Int = 0
    /**
     * Guard that makes startRipple run its body at most once per dialog instance.
     */
    var rippleStarted = false
    /**
     * Checks children in a fixed order and stops at the first one that is missing, so id always
     * names the view that failed. guideline, iv_polygon and ll_notification_app are only checked
     * for presence. The root must be a ConstraintLayout, or the cast throws ClassCastException.
     */
    override fun createBinding(): LottieStatsBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_location_permission, null, false)
        // Tracks the view currently looked up, so a missing one can be reported
        var id = R.id.action_close
        val actionClose = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (actionClose != null) {
            id = R.id.action_open
            val actionOpen = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (actionOpen != null) {
                id = R.id.guideline
                if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                    id = R.id.iv_polygon
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                        id = R.id.ll_location
                        val llLocation = ViewBindings.findChildViewById<LinearLayout>(view, id)
                        if (llLocation != null) {
                            id = R.id.ll_notification_app
                            if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                id = R.id.lottie
                                val lottie = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
                                if (lottie != null) {
                                    id = R.id.lottie_location
                                    val lottieLocation =
                                        ViewBindings.findChildViewById<LottieAnimationView>(view, id)
                                    if (lottieLocation != null) {
                                        id = R.id.lottie_ripple
                                        val lottieRipple =
                                            ViewBindings.findChildViewById<LottieAnimationView>(view, id)
                                        if (lottieRipple != null) {
                                            id = R.id.tv_city_name
                                            val tvCityName = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (tvCityName != null) {
                                                id = R.id.tv_notification_allow
                                                val tvNotificationAllow =
                                                    ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                if (tvNotificationAllow != null) {
                                                    return LottieStatsBinding(
                                                        view as ConstraintLayout,
                                                        actionClose,
                                                        actionOpen,
                                                        llLocation,
                                                        lottie,
                                                        lottieLocation,
                                                        lottieRipple,
                                                        tvCityName,
                                                        tvNotificationAllow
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
            }
        }
        // Reached only after a lookup returned null; the message carries the resource name of the
        // view being checked at that point.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        binding?.let {
            // The margin is applied only when the close action's layout params are
            // ConstraintLayout params; otherwise the safe cast yields null and nothing happens.
            if (topMarginPx > 0) {
                (it.actionClose.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                    topMargin = topMarginPx
                }
            }
            val cityName = CityLocator.getCurrentDisplayName()
            it.tvCityName.text = cityName

            // Night mode selects the night variant of the location animation; both branches use
            // the same one-shot playback below.
            val isNightMode = NewsApplication.Utils.isDayNightMode()
            it.lottieLocation.apply {
                if (isNightMode) {
                    setAnimation(
                        R.raw.json_location_night
                    )
                } else {
                    setAnimation(
                        R.raw.json_location
                    )
                }

                // A repeatCount of 0 plays the animation exactly once.
                repeatCount = 0
                playAnimation()
            }
            // Starts the looping ripple at the same time as the one-shot location animation.
            startRipple()
            // The flag is passed as a mutable box, so any change the listener makes persists
            // between its animator callbacks.
            val firstRound = Ref.BooleanRef()
            firstRound.element = true
            it.lottieLocation.addAnimatorListener(
                LocationAnimatorListener(
                    firstRound,
                    it,
                    this@LocationPermissionDialog
                )
            )
        }
    }

    override fun setupListeners() {
        // If createViewModel returns null, nothing is observed and only the taps below close the
        // dialog.
        app.viewmodel.SharedViewModels.createViewModel()?.observeActiveEvent(
            this,
            LocationEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate,
            false
        ) {
            dismissAllowingStateLoss()
        }
        binding?.run {
            // Tapping the animation dismisses without logging and without invoking either
            // callback.
            lottie.setDebouncedClickListener {
                dismissAllowingStateLoss()
            }
            // Both tvNotificationAllow and actionClose go through handleActionClick, so they log
            // the same click event and run the same callback.
            tvNotificationAllow.setDebouncedClickListener {
                handleActionClick(it)
            }
            actionOpen.setDebouncedClickListener {
                secondaryCallback?.invoke(it)
            }
            actionClose.setDebouncedClickListener {
                handleActionClick(it)
            }
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        UpEventUtils.instance.logEventWithPair(
            "Location_Permission_Show",
            "location",
            from
        )

        super.showDialog(fragmentManager)
    }

    fun setCallback(call: (View) -> Unit) {
        this.callback = call
    }

    /**
     * Logs the click with the current from value and dismisses before invoking callback. The
     * callback therefore runs with the dialog already being torn down, and receives the tapped
     * view.
     */
    fun handleActionClick(it: View) {
        UpEventUtils.instance.logEventWithPair(
            "Location_Permission_Click",
            "location",
            from
        )
        dismissAllowingStateLoss()
        callback?.invoke(it)
    }

    fun startRipple() {
        // Returns early on repeat calls, so playAnimation is never restarted on an already looping
        // ripple.
        if (rippleStarted) {
            return
        }
        // The flag is set even when binding is null, so a call made before the views exist keeps
        // the ripple from starting later.
        rippleStarted = true
        binding?.run {
            lottieRipple.apply {
                // INFINITE keeps the ripple looping until the view is gone; the view is made
                // visible at the same moment playback starts.
                repeatCount = LottieDrawable.INFINITE
                visibility = View.VISIBLE
                playAnimation()
            }
        }
    }

    /**
     * Sets from before showDialog, so the show event carries the caller's tag rather than the
     * empty default.
     */
    fun showFrom(fm: FragmentManager, from: String) {
        this.from = from
        showDialog(fm)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before onCreateDialog builds the dialog, or the theme is not applied.
        setStyle(STYLE_NORMAL, com.telrenia.android.localnews.ui.R.style.DialogThemeStatus)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Returns true for every back key event, down and up alike, so the back button never
            // cancels the dialog. It closes only through its own actions or a LocationEvent.
            setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
    }
}

/*
 * Shows a guide screen about location permission, with a Lottie animation and a dismiss button.
 * The source passed in the intent is read once in initViews. It is logged with the show event
 * there and again with the click event when the button closes the screen. onDestroy stops the
 * animation before the activity goes away.
 */
package com.telrenia.android.localnews.ui.settings.guide.location

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.R
import ui.binding.LoadingBannerBinding
import app.loadmore.BaseActivity
import app.util5.UpEventUtils

class LocationPermissionGuideActivity : BaseActivity<LoadingBannerBinding>() {

    companion object {
        const val FROM = "from"
    }

    /**
     * Empty when the intent has no FROM extra; the show and click events then log an empty source.
     */
    var fromSource = ""

    override fun onDestroy() {
        // The animation is cancelled and its listeners removed before super.onDestroy, so no
        // animator callback outlives the activity.
        binding.animationActive.cancelAnimation()
        binding.animationActive.removeAllAnimatorListeners()
        super.onDestroy()
    }

    override fun createBinding(container: ViewGroup?): LoadingBannerBinding {
        val view = layoutInflater.inflate(R.layout.activity_location_permission_guide, container, false)
        // tv_title is only checked for presence; the button goes into the binding second and the
        // animation view third.
        var id = R.id.btn_got
        val textView = ViewBindings.findChildViewById<TextView>(view, id)
        if (textView != null) {
            id = R.id.lottie_view
            val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
            if (animationView != null) {
                id = R.id.tv_title
                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                    return LoadingBannerBinding(view as RelativeLayout, textView, animationView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        setToolbarTitle(getString(R.string.App_PermissionManagement_Location))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // Lottie looks up the animation's image assets in the "images" folder under assets.
        binding.animationActive.setImageAssetsFolder("images")

        fromSource = intent?.getStringExtra(FROM) ?: ""

        UpEventUtils.instance.logEventWithPair(
            "Local_PositionChange_Guid_Show", "From",
            fromSource
        )
    }

    override fun initListeners() {
        // finish only schedules the close, so the click event below is still logged.
        binding.textLoading.setOnClickListener {
            finish()
            UpEventUtils.instance.logEventWithPair(
                "Local_PositionChange_Guid_Click", "From",
                fromSource
            )
        }
    }
}

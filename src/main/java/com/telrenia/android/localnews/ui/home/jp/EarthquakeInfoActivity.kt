/*
 * Shows one earthquake's details. The detail id comes in through the intent and is passed on to an
 * EarthquakeInfoFragment placed in main_content, with a banner ad above it. The banner is shown on
 * resume, its timers are cancelled on pause, and it is destroyed with the activity. Back presses
 * show an app-open ad through EarthquakeBackAdListener instead of closing right away. The listener
 * and onResume share isAdFinish and canFinish, so ensureMainActivity and finish run only once.
 */
package com.telrenia.android.localnews.ui.home.jp

import ad.control.AdController
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.dao.DbCallbackFunction
import app.loadmore.BaseActivity
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.ad.BannerAdContainer
import earthquake.feed.BannerAdListener2
import ui.binding.ActivityEarthquakeInfoBinding

class EarthquakeInfoActivity : BaseActivity<ViewBinding>() {

    companion object {
        private const val KEY_EX_EARTHQUAKE_DETAIL_ID = "KEY_EX_EARTHQUAKE_DETAIL_ID"

        /**
         * Puts the detail id under KEY_EX_EARTHQUAKE_DETAIL_ID, the same key initViews uses for
         * the fragment's arguments, and starts the activity from the given context.
         */
        fun start(context: FragmentActivity, earthquakeDetailId: String) {
            val intent = Intent(context, EarthquakeInfoActivity::class.java).apply {
                if (context == null) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(KEY_EX_EARTHQUAKE_DETAIL_ID, earthquakeDetailId)
            context.startActivity(intent)
        }
    }

    /**
     * EarthquakeBackAdListener sets this when a reward is granted; onResume then finishes the
     * activity instead of showing the banner.
     */
    var isAdFinish: Boolean = false
    /**
     * Guards ensureMainActivity and finish, so onResume and onAdClosed together run them at most
     * once.
     */
    var canFinish: Boolean = false
    /**
     * Worked out once, on first access in initViews; null is passed to the fragment as an empty
     * string.
     */
    private val detailId: String? by lazy { DbCallbackFunction(this, 10)() as String? }

    /**
     * At -1, onResume shows the banner. Any other value skips one banner show and resets to -1.
     */
    private var adRequesting = -1

    override fun onDestroy() {
        super.onDestroy()
        (binding as ActivityEarthquakeInfoBinding).adContainer.destroy()
    }

    override fun onPause() {
        super.onPause()
        (binding as ActivityEarthquakeInfoBinding).adContainer.cancelTimers()
    }

    override fun onResume() {
        super.onResume()
        // The return also keeps the banner from being shown while the activity is finishing.
        if (isAdFinish) {
            if (!canFinish) {
                canFinish = true
                ensureMainActivity()
                finish()
            }
            return
        }
        if (adRequesting == -1) {
            (binding as ActivityEarthquakeInfoBinding).adContainer.showBanner()
        } else {
            adRequesting = -1
        }
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        // Looks up banner_ad and then main_content, and throws with the name of the first id that
        // is missing.
        val view = layoutInflater.inflate(R.layout.activity_earthquake_info, parent, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = R.id.banner_ad
        val adContainer = ViewBindings.findChildViewById<BannerAdContainer>(view, id)
        if (adContainer != null) {
            id = R.id.main_content
            val mainContent = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (mainContent != null) {
                return ActivityEarthquakeInfoBinding(view as ConstraintLayout, adContainer, mainContent)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        setToolbarTitle(getString(R.string.App_JP_Earthquake2))
        toolbarBinding.run {
            actionRightMainMenu.visibility = View.GONE
        }

        try {
            // The fragment gets the detail id under the same key the intent used.
            val fragment = EarthquakeInfoFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_EX_EARTHQUAKE_DETAIL_ID, detailId ?: "")
                }
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.main_content, fragment, EarthquakeInfoFragment::class.java.name)
                .commitAllowingStateLoss()
        } catch (e: Throwable) {
            // Errors are printed and swallowed, so the banner listener below is still set.
            e.printStackTrace()
        }
        (binding as ActivityEarthquakeInfoBinding).adContainer.setBannerShowListener(BannerAdListener2(this))
    }

    override fun initListeners() {
        // Replaces the default back handling: back shows an app-open ad, and the activity finishes
        // only from EarthquakeBackAdListener or onResume.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AdController.showAppOpenAd(this@EarthquakeInfoActivity,"JP_Earthquake_Detail_Back",
                    EarthquakeBackAdListener(this@EarthquakeInfoActivity))
            }
        })
    }
}

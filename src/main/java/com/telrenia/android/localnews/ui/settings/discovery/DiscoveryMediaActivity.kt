/*
 * Activity that hosts DiscoveryFragment in a single container under the shared toolbar.
 * Launcher.start opens it from a FragmentActivity and does nothing for null; initViews adds the
 * fragment once and reuses it by tag, and initListeners sets the title and hides the right menu
 * action.
 */
package com.telrenia.android.localnews.ui.settings.discovery

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import app.loadmore.BaseActivity as ToolbarActivity
import com.telrenia.android.localnews.R
import ui.binding.ConstraintOnlyBinding
import androidx.viewbinding.ViewBindings

class DiscoveryMediaActivity() : ToolbarActivity<ConstraintOnlyBinding>() {

    companion object {
        const val NONE = 0
    }

    object Launcher {

        @JvmStatic
        fun start(activity: FragmentActivity?) {
            activity?.startActivity(Intent(activity, DiscoveryMediaActivity::class.java))
        }
    }

    /**
     * Fails with the resource name if the container is missing, since both transactions in
     * initViews target it.
     */
    override fun createBinding(group: ViewGroup?): ConstraintOnlyBinding {
        val view = layoutInflater.inflate(R.layout.activity_discovery_media, group, false)
        val id = R.id.fragment_container_view
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, id) == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return ConstraintOnlyBinding(view as ConstraintLayout)
    }

    override fun initViews() {
        try {
            // The tag is the activity's class string, so a fragment already registered under it is
            // put back rather than added a second time.
            val tag = DiscoveryMediaActivity::class.java.toString()
            val fragment = supportFragmentManager.findFragmentByTag(tag)
            if (fragment != null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container_view, fragment)
                    .commitAllowingStateLoss()
            } else {
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container_view, DiscoveryFragment(), tag)
                    .commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initListeners() {
        setToolbarTitle(getString(R.string.App_Me_Find))
        // The toolbar's right main menu action is hidden on this screen.
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }
}

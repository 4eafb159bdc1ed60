/*
 * Shows the followed-media list by placing a FollowFragment inside a single frame container.
 * createBinding inflates the layout, requires the frame_follow child and wraps the root and that
 * frame in a SimpleFrameBinding. initViews logs a show event, sets the toolbar title, hides the
 * right menu action, and then adds the fragment into that same frame id.
 */
package com.telrenia.android.localnews.ui.me.follow

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.home.find.FollowFragment

import app.loadmore.BaseActivity

import ui.binding.SimpleFrameBinding

import app.util5.UpEventUtils

class FollowedMediaActivity : BaseActivity<ViewBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        // attachToRoot is false, so the parent is used only for layout parameters and the view is
        // not added to it here.
        val view = layoutInflater.inflate(R.layout.activity_followed_media, parent, false)
        val id = R.id.frame_follow
        // If the layout has no frame_follow child, this throws with the resource name, so the
        // problem shows up when the binding is built rather than at the fragment transaction.
        val frameFollow = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (frameFollow == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The cast requires the layout root to be a ConstraintLayout; any other root type fails
        // with a ClassCastException.
        val binding = SimpleFrameBinding(view as ConstraintLayout, frameFollow)
        return binding
    }

    override fun initViews() {
        UpEventUtils.logEventWithPair("Sum_Following_Show", "From", "Me")

        setToolbarTitle(getString(R.string.App_Me_Followed_Media))
        mToolbarBinding.actionRightMainMenu.isVisible = false
        // The instance is always created, but it is simply dropped when a fragment with the tag
        // already exists, such as one restored after recreation.
        val fragment = FollowFragment()
        // A FollowFragment is added only when none tagged with its class name exists yet.
        // commitAllowingStateLoss still runs the add after state is saved, at the cost of losing
        // it if the activity is restored.
        if (supportFragmentManager.findFragmentByTag(FollowFragment::class.java.name) == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.frame_follow,
                    fragment,
                    FollowFragment::class.java.name
                ).commitAllowingStateLoss()
        }
    }

    override fun initListeners() {

    }
}

/*
 * Shows a guide screen for adding the home-screen widget. createBinding checks 23 child views of
 * the layout, but the binding keeps only tv3 and tv4, which initViews fills with text containing
 * the app name. Launcher.createIntent stores the caller's WidgetSource by enum name, and initViews
 * turns that name back into the enum to log where the screen was opened from.
 */
package com.telrenia.android.localnews.ui.meltevan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.loadmore.BaseActivity
import app.util5.UpEventUtils
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import ui.binding.ActivityMelteVanGuidBinding

class MelteVanGuidActivity : BaseActivity<ActivityMelteVanGuidBinding>() {

    companion object {

        const val DEFAULT_VALUE = 0
    }

    /**
     * Inflates into parent without attaching, so the base class decides where the view goes.
     */
    override fun createBinding(parent: ViewGroup?): ActivityMelteVanGuidBinding {
        val view = layoutInflater.inflate(R.layout.activity_desk_widget_guid, parent, false)
        var id = R.id.cl_1
        // Checks the required child views in order and stops at the first one that is missing
        do {
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) == null) break
            id = R.id.cl_2
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) == null) break
            id = R.id.cl_3
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) == null) break
            id = R.id.cl_4
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) == null) break
            id = R.id.cl_5
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) == null) break
            id = R.id.cl_6
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) == null) break
            id = R.id.guideline_bottom
            if (ViewBindings.findChildViewById<Guideline>(view, id) == null) break
            id = R.id.guideline_end
            if (ViewBindings.findChildViewById<Guideline>(view, id) == null) break
            id = R.id.guideline_start
            if (ViewBindings.findChildViewById<Guideline>(view, id) == null) break
            id = R.id.guideline_top
            if (ViewBindings.findChildViewById<Guideline>(view, id) == null) break
            id = R.id.iv_1
            if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) == null) break
            id = R.id.iv_2
            if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) == null) break
            id = R.id.iv_3
            if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) == null) break
            id = R.id.iv_4
            if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) == null) break
            id = R.id.iv_5
            if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) == null) break
            id = R.id.iv_6
            if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) == null) break
            id = R.id.ll_app
            if (ViewBindings.findChildViewById<LinearLayout>(view, id) == null) break
            id = R.id.tv_1
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) break
            id = R.id.tv_2
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) break
            id = R.id.tv_3
            val tv3 = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: break
            id = R.id.tv_4
            val tv4 = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: break
            id = R.id.tv_5
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) break
            id = R.id.tv_6
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) break
            return ActivityMelteVanGuidBinding(view as ConstraintLayout, tv3, tv4)
        } while (false)
        // id still holds the view whose lookup failed, so the message names the first missing one.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        setToolbarTitle(getString(R.string.App_Widget_title))
        // The right-hand main-menu action of the toolbar is hidden on this screen.
        toolbarBinding.actionRightMainMenu.visibility = View.GONE

        (binding as ActivityMelteVanGuidBinding).tv3.text = getString(R.string.App_WidgetTip3, getString(R.string.App_Name))
        (binding as ActivityMelteVanGuidBinding).tv4.text = getString(R.string.App_WidgetTip4, getString(R.string.App_Name))
        (intent.getStringExtra("EX_KEY_FROM")?.run {  MelteVanHelper.WidgetSource.valueOf(this)})?.also {
            // The extra holds an enum name written by Launcher.createIntent, and valueOf maps it
            // back. With no extra, nothing is logged.
            UpEventUtils.logEventWithPair("Widget_Tips_Show", "From", it.label)
        }
    }

    override fun initListeners() {
    }

    object Launcher {

        /**
         * FLAG_ACTIVITY_NEW_TASK is added only for non-Activity contexts, because those have no
         * task to start the activity in.
         */
        fun createIntent(context: Context, from: MelteVanHelper.WidgetSource): Intent {
            return Intent(context, MelteVanGuidActivity::class.java).apply {
                putExtra("EX_KEY_FROM", from.name)
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
        }
    }
}

/*
 * Shows a subscription guide dialog with styled feature text, a gradient button label, looping
 * background music and a MotionLayout animation. createBinding builds the binding by hand and
 * fails if any required child view is missing. initViews fills the text, setupListeners wires the
 * taps, and setupInsets starts the music, plays the animation to its end state and logs the show
 * event. The music follows the fragment lifecycle: it pauses in onPause, restarts in onResume, and
 * is released in onDestroyView.
 */
package com.telrenia.android.localnews.ui.dialog

import android.graphics.LinearGradient
import android.graphics.Shader
import android.media.MediaPlayer
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.base.GestureDialogFragment
import ui.binding.DialogVideoSubscriptionGuideBinding
import kotlinx.coroutines.launch
import app.ui.callbacks.VideoGuideTransitionListener
import app.util5.UpEventUtils
import app.util5.applyBoldColor
import app.util5.setDebouncedClickListener
import androidx.core.content.ContextCompat

class VideoSubscriptionGuideDialogFragment : GestureDialogFragment<DialogVideoSubscriptionGuideBinding>() {
    /**
     * Null until setupInsets creates it and again after onDestroyView, so every ?. call on it does
     * nothing outside that window.
     */
    private var backgroundMusic: MediaPlayer? = null
    override fun createBinding(): DialogVideoSubscriptionGuideBinding {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_video_subscription_guide, null, false)
        // Always holds the id being looked up, so the exception after the run block names the
        // first missing view.
        var viewId = R.id.card_action
        // Look up each required child view; the first missing one ends in the exception below
        run {
            // return@run leaves the block at the first null lookup and falls through to the throw.
            // A view that exists but has another type fails the cast with a ClassCastException
            // instead.
            val cardAction = ViewBindings.findChildViewById<View>(view, viewId) as MaterialCardView? ?: return@run
            // The root is cast directly, and it fills two argument positions below, so both refer
            // to the same inflated view.
            val rootLayout = view as ConstraintLayout
            viewId = R.id.feature_item_1
            // These lookups keep no result, but each id must still resolve or the binding is not
            // built.
            ViewBindings.findChildViewById<View>(view, viewId) as LinearLayout? ?: return@run
            viewId = R.id.feature_item_2
            ViewBindings.findChildViewById<View>(view, viewId) as LinearLayout? ?: return@run
            viewId = R.id.feature_item_3
            ViewBindings.findChildViewById<View>(view, viewId) as LinearLayout? ?: return@run
            viewId = R.id.icon_feature_1
            ViewBindings.findChildViewById<View>(view, viewId) as AppCompatImageView? ?: return@run
            viewId = R.id.icon_feature_2
            ViewBindings.findChildViewById<View>(view, viewId) as AppCompatImageView? ?: return@run
            viewId = R.id.icon_feature_3
            ViewBindings.findChildViewById<View>(view, viewId) as AppCompatImageView? ?: return@run
            viewId = R.id.image_background_dots
            ViewBindings.findChildViewById<View>(view, viewId) as AppCompatImageView? ?: return@run
            viewId = R.id.image_vip_icon
            ViewBindings.findChildViewById<View>(view, viewId) as AppCompatImageView? ?: return@run
            viewId = R.id.iv_icon
            ViewBindings.findChildViewById<View>(view, viewId) as ShapeableImageView? ?: return@run
            viewId = R.id.iv_light
            ViewBindings.findChildViewById<View>(view, viewId) as ShapeableImageView? ?: return@run
            viewId = R.id.iv_up
            val ivUp = ViewBindings.findChildViewById<View>(view, viewId) as AppCompatImageView? ?: return@run
            viewId = R.id.linear_layout_features_content
            ViewBindings.findChildViewById<View>(view, viewId) as LinearLayout? ?: return@run
            viewId = R.id.motion_sub
            val motionSub = ViewBindings.findChildViewById<View>(view, viewId) as MotionLayout? ?: return@run
            viewId = R.id.text_become_vip_title
            val textBecomeVipTitle = ViewBindings.findChildViewById<View>(view, viewId) as TextView? ?: return@run
            viewId = R.id.text_feature_1
            val textFeature1 = ViewBindings.findChildViewById<View>(view, viewId) as TextView? ?: return@run
            viewId = R.id.text_feature_2
            val textFeature2 = ViewBindings.findChildViewById<View>(view, viewId) as TextView? ?: return@run
            viewId = R.id.text_feature_3
            val textFeature3 = ViewBindings.findChildViewById<View>(view, viewId) as TextView? ?: return@run
            viewId = R.id.tv_app
            val tvApp = ViewBindings.findChildViewById<View>(view, viewId) as TextView? ?: return@run
            viewId = R.id.tv_continue
            val tvContinue = ViewBindings.findChildViewById<View>(view, viewId) as TextView? ?: return@run
            viewId = R.id.tv_more_features
            ViewBindings.findChildViewById<View>(view, viewId) as TextView? ?: return@run
            viewId = R.id.tv_up
            val tvUp = ViewBindings.findChildViewById<View>(view, viewId) as TextView? ?: return@run
            viewId = R.id.tv_vip_sub_title
            val tvVipSubTitle = ViewBindings.findChildViewById<View>(view, viewId) as TextView? ?: return@run
            // Because run is inline, this return exits createBinding itself, and the throw below
            // is skipped.
            return DialogVideoSubscriptionGuideBinding(
                rootLayout, cardAction, rootLayout, ivUp, motionSub, textBecomeVipTitle,
                textFeature1, textFeature2, textFeature3, tvApp, tvContinue, tvUp, tvVipSubTitle
            )
        }
        // Reached only when a lookup inside run returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    override fun initViews() {
        val n = binding as DialogVideoSubscriptionGuideBinding? ?: return
        val vipTitle2 = getString(R.string.App_VIP_Title2)
        // vipTitle2 is inserted into the App_VIP_Title1 format, then passed again so
        // applyBoldColor can style that substring of the formatted title.
        val spannedTitle =
            SpannableString(getString(R.string.App_VIP_Title1, vipTitle2))
        spannedTitle.applyBoldColor(
            vipTitle2,
            android.graphics.Color.parseColor("#DE904C")
        )
        n.tvBecomeVipTitle.text = spannedTitle

        // 更新第一个功能框
        val vipTip1 = getString(R.string.App_VIP_Tip1)
        // Each of the three feature rows follows the title's pattern: a tip phrase goes into its
        // row's format string and is highlighted in white.
        val feature1Text = SpannableString(
            getString(R.string.App_VIP_Tip2,
                vipTip1
            )
        )
        feature1Text.applyBoldColor(
            vipTip1,
            android.graphics.Color.parseColor("#FFFFFF")
        )
        n.textFeature1.text = feature1Text

        // 更新第二个功能框
        val vipTip5 = getString(R.string.App_VIP_Tip5)
        val feature2Text = SpannableString(
            getString(R.string.App_VIP_Tip6,
                vipTip5
            )
        )
        feature2Text.applyBoldColor(
            vipTip5,
            android.graphics.Color.parseColor("#FFFFFF")
        )
        n.textFeature2.text = feature2Text

        // 更新第三个功能框
        val vipTip25 = getString(R.string.App_VIP_Tip25)
        val feature3Text = SpannableString(
            getString(R.string.App_VIP_Tip24,
                vipTip25
            )
        )
        feature3Text.applyBoldColor(
            vipTip25,
            android.graphics.Color.parseColor("#FFFFFF")
        )
        n.textFeature3.text = feature3Text

        val tvNameStr = n.rootView.context.getString(R.string.App_Name)
        n.tvApp.text = "@$tvNameStr"
        val context = n.rootView.context
        // The subtitle joins two separate strings with no separator between them.
        n.tvVipSubTitle.text =
            context.getString(R.string.App_Subscribe_Content11) + context.getString(R.string.App_Subscribe_Content7)

        // 设置文字的渐变色
        val textView = n.tvContinue
        // The gradient runs from x=0 to the measured width of the current label, so a 200px label
        // gets start color at 0 and end color at 200. CLAMP keeps the end color past that.
        // Changing the text later will not refit the gradient.
        val textWidth = textView.paint.measureText(textView.text.toString())
        val textShader = LinearGradient(
            0f, 0f, textWidth, 0f,
            intArrayOf(
                ContextCompat.getColor(textView.context, R.color.vip_btn_text_start),
                ContextCompat.getColor(textView.context, R.color.vip_btn_text_end)
            ),
            null, Shader.TileMode.CLAMP
        )
        textView.paint.shader = textShader

        // The transition listener receives this fragment and the binding, so it can react to
        // motion changes with access to the views.
        val listener = VideoGuideTransitionListener(this, n)
        n.motionSub.setTransitionListener(listener)

    }

    override fun setupListeners() {
        val n = binding as DialogVideoSubscriptionGuideBinding? ?: return
        // Only the action card closes the dialog; it logs the subscribe event first.
        n.cardAction.setDebouncedClickListener {
            UpEventUtils.instance.logSimpleEvent("SubscribePage_Short_Subscribe_Click")
            dismissAllowingStateLoss()
        }
        // Tapping the content area, tvUp or ivUp all play the motion to its end. tvUp and ivUp log
        // the same slide event, and a content tap logs nothing.
        n.clContent.setDebouncedClickListener { n.motionSub.transitionToEnd() }
        n.tvUp.setDebouncedClickListener {
            UpEventUtils.instance.logSimpleEvent("SubscribePage_Short_Slide_Click")
            n.motionSub.transitionToEnd()
        }
        n.ivUp.setDebouncedClickListener {
            UpEventUtils.instance.logSimpleEvent("SubscribePage_Short_Slide_Click")
            n.motionSub.transitionToEnd()
        }
    }

    override fun setupInsets() {
        super.setupInsets()
        // MediaPlayer.create returns null if the player cannot be created, which is why the
        // following calls use ?.
        backgroundMusic = MediaPlayer.create(context, R.raw.bgm1_1)
        backgroundMusic?.isLooping = true
        backgroundMusic?.start()
        val n = binding as DialogVideoSubscriptionGuideBinding?
        if (n != null) {
            // post queues the transition on the view's message loop, and lifecycleScope.launch
            // runs it under the fragment's lifecycle. The animation therefore starts after setup
            // has finished, not during it.
            n.motionSub.post {
                lifecycleScope.launch {
                    n.motionSub.transitionToEnd()
                }
            }
        }
        // 页面弹出
        UpEventUtils.instance.logSimpleEvent("SubscribePage_Short_Show")

    }

    /**
     * A swipe dismissal only logs an event here.
     */
    override fun onSwipeDismissed() {
        UpEventUtils.instance.logSimpleEvent("SubscribePage_Short_Swipe_Click")

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paused before release and then nulled, so onPause or onResume calls that come later do
        // not touch a released player.
        backgroundMusic?.pause()
        backgroundMusic?.release()
        backgroundMusic = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, so the music stops while the dialog is not in the foreground.
        backgroundMusic?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the music after a pause; before setupInsets has run, the field is null and
        // nothing happens.
        backgroundMusic?.start()
    }
}

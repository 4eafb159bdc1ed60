/*
 * Inflates view_vip_guide into a tappable banner whose title and tip text are fixed at
 * construction. The constructor binds the title and tip views and reads open_product_from and two
 * corner attributes from XML. It then picks the background and tip text and installs a debounced
 * click handler. updatePosition, called separately, stores a position id and logs the show event.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrenia.android.localnews.R
import app.callbacks.ClickHandlerFunction
import ui.binding.ViewVipGuideBinding
import app.util.EventTracker
import app.util5.setDebouncedClickListener
import androidx.viewbinding.ViewBindings
import android.view.View

/**
 * Banner that offers the no-ads reward video and VIP. open_product_from is both the offer's source
 * and the prefix of the show and click events.
 */
class VipGuideView(
    context: Context,
    attributeSet: AttributeSet?,
) : ConstraintLayout(context, attributeSet, 0) {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    var openProductFrom = ""
    var positionId = ""
    private val binding: ViewVipGuideBinding

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_vip_guide, this,
            false
        )
        addView(view)

        // bind the child views, failing on the first one that is missing
        binding = run {
            var id = R.id.iv_vip_icon
            // The icon is only checked for presence; the binding keeps just the root, the title
            // and the tip.
            if (ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? != null) {
                id = R.id.tv_title
                val titleView = ViewBindings.findChildViewById<View>(view, id) as TextView?
                if (titleView != null) {
                    id = R.id.tv_title_tip
                    val titleTipView = ViewBindings.findChildViewById<View>(view, id) as TextView?
                    if (titleTipView != null) {
                        return@run ViewVipGuideBinding(
                            view as ConstraintLayout,
                            titleView,
                            titleTipView
                        )
                    }
                }
            }
            // id still holds the lookup that failed, so the message names the first missing child.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        }


        context.theme.obtainStyledAttributes(attributeSet, R.styleable.VipGuideView, 0, 0)
            .apply {

                try {
                    val from = getString(R.styleable.VipGuideView_open_product_from)
                    // Without the attribute, openProductFrom stays empty and the show event is
                    // logged as "_Show".
                    openProductFrom = if (from == null) {
                        ""
                    } else {
                        from
                    }

                    // Both corner options replace the root background. When both are set,
                    // vip_corner runs second, so its drawable with all corners rounded wins.
                    val isTopCorner = getBoolean(R.styleable.VipGuideView_top_corner, false)
                    if (isTopCorner) {
                        binding.root.setBackgroundResource(R.drawable.bg_gradient_remove_ad_top_radius)
                    }

                    val cornerValue = getDimension(R.styleable.VipGuideView_vip_corner, 0f)
                    if (cornerValue != 0f) {
                        binding.root.setBackgroundResource(R.drawable.bg_gradient_remove_ad_radius)
                    }
                } finally {
                    recycle()
                }
            }
        // The title string takes App_VIP_Title2 as its format argument.
        binding.titleView.text =
            context.getString(R.string.App_VIP_Title1, context.getString(R.string.App_VIP_Title2))
        // The tip is chosen once here, so changing openProductFrom later changes the event names
        // but not this text.
        if (openProductFrom == "SubscribeBanner_Weather") {
            binding.titleTipView.text = context.getString(R.string.App_NotificationPage_VIPpush2)
        } else {
            binding.titleTipView.text = context.getString(R.string.App_Subscribe_Content2)
        }
        // A tap offers the reward video (with the way to VIP), told where it was opened from.
        binding.root.setDebouncedClickListener(ClickHandlerFunction(3, context, this))

    }

    /**
     * Logs "<from>_Show", adding a Location pair only for a non-empty id.
     */
    fun updatePosition(positionId: String) {
        // The id is kept on the view before logging, so it stays readable after the event is sent.
        this.positionId = positionId
        if (TextUtils.isEmpty(positionId)) {
            EventTracker.logSimpleEvent(openProductFrom + "_Show")
        } else {
            EventTracker.logEventWithPair(
                openProductFrom + "_Show",
                "Location",
                positionId
            )
        }
    }
}

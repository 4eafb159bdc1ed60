/*
 * Inflates item_vip_notice_setting_view into a settings row with a title, a description and a
 * switch, and fails with the first missing child's id. The title and description come once from
 * the vip_setting_title and vip_setting_desc attributes, and nothing updates them afterwards.
 * Callers reach the toggle through switch, which returns the bound SwitchCompat, to read its state
 * or attach listeners.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrenia.android.localnews.R
import ui.binding.ItemVipNoticeSettingViewBinding
import androidx.viewbinding.ViewBindings
import android.view.View

class VipNoticeSettingItemView(
    context: Context,
    attributeSet: AttributeSet?,
) : ConstraintLayout(context, attributeSet, 0) {

    private val binding: ItemVipNoticeSettingViewBinding
    val switch: SwitchCompat
        get() = binding.switchView

    init {
        // With attachToRoot false, inflate returns the layout root itself, which the binding casts
        // to ConstraintLayout before addView attaches it.
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_vip_notice_setting_view,
            this,
            false
        )
        addView(view)

        // bind the child views, failing on the first one that is missing
        binding = run {
            var id = R.id.sw
            val switchView = ViewBindings.findChildViewById<View>(view, id) as SwitchCompat?
            if (switchView != null) {
                id = R.id.tv_desc
                val descView = ViewBindings.findChildViewById<View>(view, id) as TextView?
                if (descView != null) {
                    id = R.id.tv_title_tip
                    val titleView = ViewBindings.findChildViewById<View>(view, id) as TextView?
                    if (titleView != null) {
                        return@run ItemVipNoticeSettingViewBinding(
                            descView,
                            titleView,
                            switchView,
                            view as ConstraintLayout
                        )
                    }
                }
            }
            // id still holds the lookup that failed, so the message names the first missing child.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        }

        context.obtainStyledAttributes(attributeSet, R.styleable.VipNoticeSettingItemView)
            .apply {

                try {

                    // getString returns null for an absent attribute, and that null is set as the
                    // text, which a TextView shows as empty.
                    val title = getString(R.styleable.VipNoticeSettingItemView_vip_setting_title)
                    binding.titleView.let {
                        it.text = title
                    }

                    val desc = getString(R.styleable.VipNoticeSettingItemView_vip_setting_desc)
                    binding.rootView.let {
                        it.text = desc
                    }
                } finally {
                    recycle()
                }
            }
    }
}

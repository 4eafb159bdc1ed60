/*
 * Builds a one-row share entry from view_share_item: an icon, a label and a bottom divider. The
 * constructor reads share_src, share_name, share_tint and share_is_show_line from XML, binds the
 * three child views, tints the icon once, and then copies the fields into the views through
 * updateViews. Setting the public fields does not refresh the views, so code that changes them
 * must call updateViews afterwards, as setInfo does.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import ui.binding.ItemImageTextBinding
import androidx.viewbinding.ViewBindings

class ShareItemView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0) {
    private val binding: ItemImageTextBinding
    var shareSrc = 0

    var shareName: String = ""

    var shareIsShowLine: Boolean = true

    init {
        // A share_tint of 0, or no share_tint at all, leaves the icon untinted.
        var tint = 0
        context.obtainStyledAttributes(attributeSet, R.styleable.ShareItemView).apply {
            shareSrc = getResourceId(
                R.styleable.ShareItemView_share_src, 0
            )
            shareName = getString(R.styleable.ShareItemView_share_name) ?: ""
            tint =
                getColor(R.styleable.ShareItemView_share_tint, 0)
            shareIsShowLine = getBoolean(R.styleable.ShareItemView_share_is_show_line, true)
            recycle()
        }

        // With attachToRoot false, inflate returns the layout's own root, which the binding needs
        // as its ConstraintLayout; addView then attaches it.
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_share_item, this, false
        )
        addView(view)

        // bind the child views, failing on the first one that is missing
        binding = run {
            var id = R.id.iv_item
            val image = ViewBindings.findChildViewById<View>(view, id) as ShapeableImageView?
            if (image != null) {
                id = R.id.tv_name
                val text = ViewBindings.findChildViewById<View>(view, id) as TextView?
                if (text != null) {
                    id = R.id.v_item_line
                    val divider = ViewBindings.findChildViewById<View>(view, id)
                    if (divider != null) {
                        return@run ItemImageTextBinding(
                            view as ConstraintLayout,
                            image,
                            text,
                            divider,
                        )
                    }
                }
            }
            // id still holds the lookup that failed, so the message names the first missing child.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        }

        if (tint != 0) {
            binding.image.setColorFilter(tint)
        }
        updateViews()
    }

    /**
     * A false shareIsShowLine hides the divider with GONE, so it also gives up its space in the
     * row.
     */
    fun updateViews() {
        binding.image.setImageResource(shareSrc)
        binding.text.text = shareName
        binding.divider.visibility = if (!shareIsShowLine) View.GONE else View.VISIBLE
    }

    @Suppress("unused")
    fun setInfo(other: ShareItemView) {
        this.shareSrc = other.shareSrc
        this.shareName = other.shareName
        this.shareIsShowLine = other.shareIsShowLine
        updateViews()
    }
}

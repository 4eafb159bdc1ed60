/*
 * Builds a share option from XML attributes: an image, its label and an optional tint are read,
 * then view_share_item_to_image is inflated and added as the only child. The required children are
 * looked up in turn, and a missing one stops construction with an exception naming its ID;
 * otherwise the attributes are applied to the image and label.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import androidx.viewbinding.ViewBindings
import android.view.View

class ShareItemToImageView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attr, defStyleAttr) {

    init{
        val typeArray = context.obtainStyledAttributes(attr, R.styleable.ShareItemToImageView)
        val shareImageResId1 =
            typeArray.getResourceId(R.styleable.ShareItemToImageView_share_image_src, 0)
        val shareImageName1 =
            typeArray.getString(R.styleable.ShareItemToImageView_share_image_name) ?: ""
        // A tint of 0, the default when the attribute is absent, means no color filter is set, so
        // a fully transparent tint cannot be requested.
        val shareImageTint =
            typeArray.getColor(R.styleable.ShareItemToImageView_share_image_tint, 0)
        typeArray.recycle()

        val root = LayoutInflater.from(context)
            .inflate(R.layout.view_share_item_to_image, this, false)
        addView(root)

        // 依次查找子 View，记录当前查找的 ID 以便缺失时报错
        var missingId = R.id.iv_item
        val ivItem = ViewBindings.findChildViewById<View>(root, missingId) as ShapeableImageView?
        var tvName: TextView? = null
        if (ivItem != null) {
            missingId = R.id.iv_item_bg
            // The background image is only checked for presence and is not otherwise used here.
            if ((ViewBindings.findChildViewById<View>(root, missingId) as ShapeableImageView?) != null) {
                missingId = R.id.tv_name
                tvName = ViewBindings.findChildViewById<View>(root, missingId) as TextView?
            }
        }
        // missingId names the first absent view: iv_item, iv_item_bg or tv_name, in that order.
        if (ivItem == null || tvName == null) {
            val name = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $name")
        } else {
            // This cast throws ClassCastException unless the layout's root is a CardView.
            root as CardView
            if (shareImageTint != 0) {
                ivItem.setColorFilter(shareImageTint)
            }
            // An absent share_image_src gives resource ID 0.
            ivItem.setImageResource(shareImageResId1)
            tvName.text = shareImageName1
        }
    }
}

package app.widget2

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.telrenia.android.localnews.R

/**
 * Full-size empty state laid over a list: an image and a text, or an image and an action button.
 */
class EmptyStateView(context: Context) : FrameLayout(context) {

    private val content: LinearLayout
    private val imageView: AppCompatImageView
    private val textView: TextView
    private val actionView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_common_empty, this, true)
        content = findViewById(R.id.ll_empty_content)
        imageView = findViewById(R.id.iv_empty)
        textView = findViewById(R.id.tv_empty)
        actionView = findViewById(R.id.tv_empty_action)
    }

    /** Top margin of the image and text, in px; negative values lift them. */
    var marginTop: Int
        get() = (content.layoutParams as MarginLayoutParams).topMargin
        set(value) {
            val lp = content.layoutParams as MarginLayoutParams
            lp.topMargin = value
            content.layoutParams = lp
        }

    /** Adds this view to parent, filling it. A null parent leaves it detached. */
    fun attachTo(parent: View?) {
        if (this.parent == null) {
            (parent as? ViewGroup)?.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /** A tintRes of 0 leaves the image untinted. */
    fun showContent(textRes: Int, imageRes: Int, tintRes: Int) {
        imageView.setImageResource(imageRes)
        ImageViewCompat.setImageTintList(
            imageView,
            if (tintRes != 0) ColorStateList.valueOf(ContextCompat.getColor(context, tintRes)) else null
        )
        textView.setText(textRes)
        textView.visibility = View.VISIBLE
        actionView.visibility = View.GONE
    }

    /** Shows the image and, instead of the text, a button with an icon before its label. */
    fun showAction(textRes: Int, iconRes: Int, imageRes: Int, onAction: () -> Unit) {
        imageView.setImageResource(imageRes)
        textView.visibility = View.GONE
        actionView.setText(textRes)
        actionView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
        actionView.setOnClickListener { onAction() }
        actionView.visibility = View.VISIBLE
    }

    fun setEmptyTitle(title: String) {
        textView.text = title
    }
}

/*
 * Inflates a settings-menu row into this ConstraintLayout, requires every child view of it, and
 * wraps them in a MenuItemViewBinding. It then applies the MenuItemView XML attributes once, in
 * the constructor. After that, callers change the row only through the setters, which switch
 * visibility or text on the bound views. getSwitch exposes the switch so outside code can attach
 * listeners.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.MenuItemViewBinding
import com.telrenia.android.localnews.R
import androidx.viewbinding.ViewBindings

class MenuItemView : ConstraintLayout {

    val binding: MenuItemViewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {

        // With this as parent but attachToRoot false, the inflated root gets layout params from
        // this view. addView then makes it a child of this view.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.item_settings_menu, this, false)
        addView(view)

        // Returns Nothing, so it can stand on the right of ?: and the found view is typed
        // non-null. The message names the resource of the missing ID.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every child view of the layout is required
        val badge = ViewBindings.findChildViewById<View>(view, R.id.badge) ?: missing(R.id.badge)
        ViewBindings.findChildViewById<View>(view, R.id.barrier) as Barrier? ?: missing(R.id.barrier)
        ViewBindings.findChildViewById<View>(view, R.id.dot_more) as LinearLayout? ?: missing(R.id.dot_more)
        val ivRight = ViewBindings.findChildViewById<View>(view, R.id.iv_right) as AppCompatImageView? ?: missing(R.id.iv_right)
        val menuIcon = ViewBindings.findChildViewById<View>(view, R.id.menu_icon) as AppCompatImageView? ?: missing(R.id.menu_icon)
        val menuTitle = ViewBindings.findChildViewById<View>(view, R.id.menu_title) as TextView? ?: missing(R.id.menu_title)
        val right = ViewBindings.findChildViewById<View>(view, R.id.right) as AppCompatImageView? ?: missing(R.id.right)
        val rightTextView = ViewBindings.findChildViewById<View>(view, R.id.right_text) as TextView? ?: missing(R.id.right_text)
        val switchCompat = ViewBindings.findChildViewById<View>(view, R.id.switch_compat) as SwitchCompat? ?: missing(R.id.switch_compat)
        val underLineView = ViewBindings.findChildViewById<View>(view, R.id.under_line) ?: missing(R.id.under_line)

        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        binding = MenuItemViewBinding(
            view as ConstraintLayout, badge, ivRight, menuIcon, menuTitle, right,
            rightTextView, switchCompat, underLineView
        )

        // Attributes are read only after binding exists, so the settings below can reach the
        // views. The finally block recycles the TypedArray even if a setter throws.
        val a = getContext().obtainStyledAttributes(attrs, R.styleable.MenuItemView)
        try {
            // When menu_name is absent this is null, which TextView shows as empty text.
            binding.menuTitle.setText(a.getString(R.styleable.MenuItemView_menu_name))

            // Zero means no menu_icon was given, so the icon is set to GONE and takes no space.
            val res = a.getResourceId(R.styleable.MenuItemView_menu_icon, 0)
            if (res != 0) {
                binding.menuIcon.setImageResource(res)
                binding.menuIcon.visibility = View.VISIBLE
            } else {
                binding.menuIcon.visibility = View.GONE
            }

            val underline = a.getBoolean(R.styleable.MenuItemView_menu_under_line, true)
            if (!underline) {
                binding.underLine.visibility = View.GONE
            } else {
                binding.underLine.visibility = View.VISIBLE
            }

            val rightText = a.getBoolean(R.styleable.MenuItemView_menu_right_text_show, false)
            if (rightText) {
                binding.rightText.visibility = View.VISIBLE
            } else {
                binding.rightText.visibility = View.GONE
            }

            // Only modes 0 and 1 are handled. Any other value leaves right and switchCompat as the
            // layout set them.
            val mode = a.getInt(R.styleable.MenuItemView_menu_mode, 0)
            // 右侧图标展示
            if (mode == 0) {
                binding.right.visibility = VISIBLE
                binding.switchCompat.visibility = GONE
            }
            // 开关展示
            if (mode == 1) {
                binding.right.visibility = GONE
                binding.switchCompat.visibility = VISIBLE
            }
        } finally {
            a.recycle()
        }
    }

    fun getSwitch(): SwitchCompat {
        return binding.switchCompat
    }

    /**
     * Passing true hides the underline and false shows it.
     */
    fun setUnderLineVisible(gone: Boolean) {
        if (gone) {
            binding.underLine.visibility = View.GONE
        } else {
            binding.underLine.visibility = View.VISIBLE
        }
    }

    fun setBadgeVisible(visible: Boolean) {
        binding.badge.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A null argument keeps the current title.
     */
    fun setMenuText(content: String?) {
        content ?: return
        binding.menuTitle.text = content
    }

    /**
     * Shows ivRight and hides the switch. The separate right view that menu_mode controls is left
     * unchanged.
     */
    fun setRightIcon(resId: Int) {
        binding.ivRight.setImageResource(resId)
        binding.ivRight.visibility = View.VISIBLE
        binding.switchCompat.visibility = View.GONE
    }

    /**
     * A null argument leaves both text and visibility as they were. Any other value makes the
     * right text visible.
     */
    fun setRightText(content: String?) {
        content ?: return
        binding.rightText.visibility = View.VISIBLE
        binding.rightText.text = content
    }
}

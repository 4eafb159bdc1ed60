/*
 * Shows a post guide dialog at most once per install. showDialog reads a persistent MMKV flag,
 * returns early if the flag is already set, and otherwise sets it before showing. createBinding
 * validates the layout, and setupListeners closes the dialog on a tap of the button or the root.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.tencent.mmkv.MMKV
import app.util5.setDebouncedClickListener
import ui.binding.TextOnlyBinding2

class MainPostGuideDialog : BaseBindingDialogFragment<TextOnlyBinding2>() {

    val autoDismissDelay = 2000L
    /**
     * Wall-clock time of the latest showDialog call that actually went on to show, in
     * milliseconds; 0 until then.
     */
    var showTimeMillis = 0L
    /**
     * Checks children in order and stops at the first one that is missing; content, iv_post and
     * layout are only checked for presence. The root must be a ConstraintLayout, or the cast
     * throws ClassCastException.
     */
    override fun createBinding(): TextOnlyBinding2 {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_main_post_guide, null, false)
        // Tracks the view currently looked up, so a missing one can be reported
        var id = R.id.btn_ok
        val btnOk = ViewBindings.findChildViewById<TextView>(view, id)
        if (btnOk != null) {
            id = R.id.content
            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                id = R.id.iv_post
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                    id = R.id.layout
                    if (ViewBindings.findChildViewById<CardView>(view, id) != null) {
                        return TextOnlyBinding2(view as ConstraintLayout, btnOk)
                    }
                }
            }
        }
        // Reached only after a lookup returned null; id still holds the view that was missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
    }

    override fun setupListeners() {
        binding?.run {
            btnOk.setDebouncedClickListener {
                dismissAllowingStateLoss()
            }
            root.setDebouncedClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        // A read failure counts as "not shown", so the dialog is shown rather than suppressed.
        val hasShown = try {
            MMKV.defaultMMKV().decodeBool("key_has_main_post_guid_dialog_show", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        // Once the flag has been stored, every later call ends here without touching
        // showTimeMillis.
        if (hasShown) {
            return
        }
        showTimeMillis = System.currentTimeMillis()
        // The flag is written before showing, so a second call in the same session already returns
        // early. If the write fails the error is ignored, and the guide can appear again later.
        try {
            MMKV.defaultMMKV().encode("key_has_main_post_guid_dialog_show", true)
        } catch (e: Exception) {
            e.toString()
        }
        super.showDialog(fragmentManager)

    }
}

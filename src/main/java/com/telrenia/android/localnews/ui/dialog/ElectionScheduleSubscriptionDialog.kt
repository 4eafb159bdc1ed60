/*
 * Shows the election schedule subscription dialog in the DialogThemeStatus style. The back key is
 * swallowed, so the dialog closes only from the close icon or the title text. Its binding is built
 * by hand from dialog_election_schedule_subscription, and every required child is checked before
 * ShapeImageTextBinding is built.
 */
package com.telrenia.android.localnews.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import ui.binding.ShapeImageTextBinding
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.ui.R as UiR
import app.util5.setDebouncedClickListener

class ElectionScheduleSubscriptionDialog : BaseBindingDialogFragment<ShapeImageTextBinding>() {

    // ======================
    //       UI 事件
    // ======================
    override fun setupListeners() {
        binding?.apply {
            ivClose.setDebouncedClickListener() {
                dismiss()
            }
            titleText.setDebouncedClickListener() {
                dismiss()
            }
        }
    }

    /**
     * Only delegates to the base class.
     */
    override fun showDialog(fragmentManager: FragmentManager) {
        super.showDialog(fragmentManager)
    }

    // ======================
    //       初始化视图
    // ======================

    override fun initViews() {}


    /**
     * Each lookup first stores its id in id, so when one fails the run block exits early and the
     * thrown message names the view that was missing; tv_push_title must exist but is not kept in
     * the binding.
     */
    override fun createBinding(): ShapeImageTextBinding {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_election_schedule_subscription, null, false)
        var id = R.id.iv_close
        run {
            val ivClose = ViewBindings.findChildViewById<ShapeableImageView>(view, id) ?: return@run
            id = R.id.tv_news_title
            val tvNewsTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_push_title
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_time
            val tvTime = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_yes
            val tvYes = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return ShapeImageTextBinding(view as ConstraintLayout, ivClose, tvNewsTitle, tvTime, tvYes)
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, UiR.style.DialogThemeStatus)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Returning true for KEYCODE_BACK consumes both its down and up events, so the back
            // key never cancels the dialog; other keys get normal handling.
            setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
    }


}

/*
 * Shows a small action menu for one notice, with a push toggle and a delete entry, and reports the
 * chosen action through the callbacks given to the constructor. The toggle's icon and label come
 * from notice.isOpenNotify() when the listeners are set up. Each action dismisses the dialog
 * before calling its callback with the same notice. Tapping the root closes the dialog without any
 * action. The dialog never changes the notice itself.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.NoticeListMoreDialogBinding
import app.util5.setDebouncedClickListener

class NoticeListMoreDialog(
    val notice: Notice,
    val onMuteClick: (notice: Notice) -> Unit,
    val onDelClick: (notice: Notice) -> Unit
) : BaseBindingDialogFragment<NoticeListMoreDialogBinding>() {

    override fun createBinding(): NoticeListMoreDialogBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_notice_list_more, null, false)
        val rootLayout = view as ConstraintLayout
        var id = R.id.iv_mute
        val ivMute = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (ivMute != null) {
            id = R.id.ll_del
            val llDel = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (llDel != null) {
                id = R.id.ll_mute
                val llMute = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (llMute != null) {
                    id = R.id.tv_mute
                    val tvMute = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (tvMute != null) {
                        // The root layout is passed twice: once as the binding root, and once as
                        // rootLayout, which takes the tap-to-close listener.
                        return NoticeListMoreDialogBinding(rootLayout, rootLayout, ivMute, llDel, llMute, tvMute)
                    }
                }
            }
        }
        // id names the first required view that was not found, which goes into the exception
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * All view setup happens in setupListeners, so nothing is needed here.
     */
    override fun initViews() {

    }

    override fun setupListeners() {
        binding?.run {
            // The label offers the opposite of the current state: notices with push on show
            // icon_notice2 with the cancel text, and all others show icon_notice with the push
            // text.
            val isOpenNotify = notice.isOpenNotify()
            val textView = tvMute
            val imageView = ivMute
            if (isOpenNotify) {
                imageView.setImageResource(R.drawable.icon_notice2)
                textView.setText(R.string.App_Content_Cancel_Push)
            } else {
                imageView.setImageResource(R.drawable.icon_notice)
                textView.setText(R.string.App_Content_Push)
            }
            rootLayout.setDebouncedClickListener {
                dismissAllowingStateLoss()
            }
            // The mute callback fires for either label, so the caller has to check the notice's
            // state to decide whether to turn push on or off.
            llMute.setDebouncedClickListener {
                dismissAllowingStateLoss()
                onMuteClick(notice)
            }
            // Dismissal is requested first here too, then the callback gets the notice to delete.
            llDel.setDebouncedClickListener {
                dismissAllowingStateLoss()
                onDelClick(notice)
            }
        }
    }
}

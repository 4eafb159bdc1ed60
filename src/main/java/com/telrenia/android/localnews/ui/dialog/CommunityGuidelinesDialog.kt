/*
 * Shows the community guidelines summary and asks the user to agree. initViews builds the text
 * from string resources. setupListeners logs a show event, blocks background taps and wires the
 * agree and view-all actions. Results go out through two callback fields rather than fragment
 * results: agreeCallback on agree, and dismissCallback on any dismissal, including the one that
 * agree triggers.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.ThreeTextBinding4
import app.util5.UpEventUtils
import com.telrenia.android.localnews.ui.comment.AllCommunityGuidelinesActivity
import app.util5.setDebouncedClickListener

class CommunityGuidelinesDialog : BaseBindingDialogFragment<ViewBinding>() {
    override fun createBinding(): ViewBinding {
        return ThreeTextBinding4.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {

        (binding as ThreeTextBinding4?)?.let {
            it.tvContent?.let { textView ->
                val title = getString(R.string.App_Comment_guidenew, getString(R.string.App_Name))
                val p1 = getString(R.string.App_Comment_guidenew_Including)
                val p2 = getString(R.string.App_Comment_Violencecrime)
                val p3 = getString(R.string.App_Comment_abusevulgarity)
                val p4 = getString(R.string.App_Comment_hatespeech)
                val p5 = getString(R.string.App_Comment_fraudspan)
                val p6 = getString(R.string.App_Comment_Safe)

                textView.text = StringBuilder().apply {
                    append(title).append("\n")

                    append(p1).append("\n")
                    append(p2).append("\n")
                    append(p3).append("\n")
                    append(p4).append("\n")
                    append(p5).append("\n")
                    append(p6).append("\n")
                }.toString()
            }
        }
    }

    override fun setupListeners() {
        // Logged when listeners are attached, so it counts each setup of the views, not each user
        // action.
        UpEventUtils.instance.logSimpleEvent("CommunityGuideline_Show")

        (binding as ThreeTextBinding4?)?.let {
            // Consumes clicks on the background so they do not close the dialog
            it.root.setDebouncedClickListener {

            }

            it.tvAgree.setDebouncedClickListener {
                // agreeCallback runs first. Dismissing then triggers onDismiss, so dismissCallback
                // also runs after an agree.
                agreeCallback?.invoke()
                dismissAllowingStateLoss()
            }
            it.tvViewAll.setDebouncedClickListener {
                // The full guidelines open in a separate activity while this dialog stays open and
                // unagreed.
                AllCommunityGuidelinesActivity.GuidelinesLauncher.start(requireActivity(), false)
            }


        }

    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    /**
     * These are plain fields, not arguments, so they are null again if the system recreates the
     * dialog; set them before showing it.
     */
    var agreeCallback: (() -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null
}

/*
 * Shows the developer name and contact email and offers to start an email to that address. Both
 * texts are formatted from string resources in initViews; setupListeners wires the close and send
 * actions.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.DialogContactBinding
import app.util5.setDebouncedClickListener

class ContactDialogFragment : BaseBindingDialogFragment<ViewBinding>() {
    override fun createBinding(): ViewBinding {
        return DialogContactBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
        (binding as DialogContactBinding?)?.let {
            it.developer.text =
                getString(
                    R.string.App_Developer,
                    getString(R.string.App_DeveloperName)
                )

            it.email.text =
                getString(
                    R.string.App_Email,
                    getString(R.string.App_EmailName)
                )
        }
    }

    override fun setupListeners() {
        (binding as DialogContactBinding?)?.let {
            it.actionClose.setDebouncedClickListener {
                dismissAllowingStateLoss()
            }

            it.actionSend.setDebouncedClickListener {
                try {
                    // ACTION_SENDTO with a mailto URI limits the choice to email apps and fills in
                    // only the recipient, with no subject or body.
                    val intent =
                        Intent(
                            Intent.ACTION_SENDTO,
                            Uri.fromParts("mailto", getString(R.string.App_EmailName), null)
                        )
                    // The dialog stays open after the mail app starts; only the close action
                    // dismisses it.
                    startActivity(intent)
                } catch (e: Exception) {
                    // No installed app can handle the mail intent
                }

            }
        }
    }
}

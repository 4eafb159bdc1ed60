package com.telrenia.android.localnews.ui.dialog

import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import app.callbacks.UiActionHandler
import app.dao.ClickHandler
import app.util5.setDebouncedClickListener
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.UpdateVersion
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.ActionRowBinding

/**
 * Offers the version passed as the "version_info" argument: the primary button updates, the
 * secondary one closes and remembers the version as ignored. A full-force update can't be closed.
 */
class UpdateDialogFragment : BaseBindingDialogFragment<ActionRowBinding>() {

    var version: UpdateVersion? = null

    override fun createBinding() = ActionRowBinding.inflate(LayoutInflater.from(context))

    override fun initViews() {
        if (version == null) {
            version = arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("version_info", UpdateVersion::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<UpdateVersion>("version_info")
                }
            }
        }
        val info = version ?: return
        binding?.apply {
            isCancelable = !info.isFullForce()
            secondaryButton.visibility = if (info.isFullForce()) View.GONE else View.VISIBLE
            // The new app's name, else the version's title, over the version's notes.
            if (!TextUtils.isEmpty(info.newAppName)) {
                labelView.text = info.newAppName
            } else if (info.title.isNotEmpty()) {
                labelView.text = info.title
            }
            contentView.text = info.content
            contentView.visibility = if (info.content.isEmpty()) View.GONE else View.VISIBLE
            Glide.with(iconView.context)
                .load(info.newAppIcon)
                .placeholder(R.drawable.ic_logo)
                .into(iconView)
        }
    }

    override fun setupListeners() {
        binding?.apply {
            primaryButton.setDebouncedClickListener(UiActionHandler(this@UpdateDialogFragment, 17))
            secondaryButton.setDebouncedClickListener(ClickHandler(this@UpdateDialogFragment, 19))
        }
    }
}

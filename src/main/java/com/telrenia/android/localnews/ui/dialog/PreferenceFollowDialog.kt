/*
 * Shows a preference-follow guide and records in MMKV that it has been shown, along with the time
 * it was shown. showDialog stamps showTime and sets the persisted flag before handing over to the
 * base class. setupListeners attaches debounced handlers to the OK button and the root.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import app.callbacks.DividerBlock as ActionListener
import app.callbacks.UiActionHandler
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.tencent.mmkv.MMKV
import ui.binding.DialogPreferenceFollowGuideBinding
import app.util5.setDebouncedClickListener

class PreferenceFollowDialog : BaseBindingDialogFragment<DialogPreferenceFollowGuideBinding>() {

    var showTime: Long = 0L
    /**
     * Two thousand milliseconds, on the same System.currentTimeMillis clock as showTime.
     */
    val displayDuration = 2000L

    override fun createBinding(): DialogPreferenceFollowGuideBinding {
        return DialogPreferenceFollowGuideBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun initViews() {

    }

    override fun setupListeners() {
        binding?.run {
            btnOk.setDebouncedClickListener(UiActionHandler(this@PreferenceFollowDialog, 12))
            root.setDebouncedClickListener(ActionListener(this@PreferenceFollowDialog, 13))
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        // Stamped before super.showDialog, so it marks the moment the show was requested.
        showTime = System.currentTimeMillis()
        // A failed flag write is swallowed, so the dialog is still shown.
        try {
            MMKV.defaultMMKV().encode(
                "has_show_preference_follow_dialog",
                true
            )
        } catch (ignored: Exception) {
            ignored.toString()
        }
        super.showDialog(fragmentManager)
    }
}

/*
 * Sends the user to this app's system details screen, where permissions can be changed. Tapping
 * the title, subtitle or animation opens it through an activity-result launcher, and coming back
 * from that screen dismisses the dialog. Tapping the avatar image dismisses right away.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.telrenia.android.localnews.ActivityLifecycleListener as AppState
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.ui.R.style
import app.util5.setDebouncedClickListener
import ui.binding.AnimatedAvatarBinding

class CameraPermissionDialog : BaseBindingDialogFragment<AnimatedAvatarBinding>() {
    var settingsLauncher: ActivityResultLauncher<Intent>? = null

    override fun createBinding(): AnimatedAvatarBinding =
        AnimatedAvatarBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.dialog_camera_permission, null, false)
        )

    override fun initViews() {
        // registerForActivityResult must be called before the fragment reaches STARTED, so
        // initViews has to run no later than that; the callback dismisses whatever the result.
        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            dismiss()
        }
    }

    override fun setupListeners() {
        binding?.let { viewBinding ->
            viewBinding.subtitleText.setDebouncedClickListener {
                openAppSettings()
            }
            viewBinding.animationView.setDebouncedClickListener {
                openAppSettings()
            }
            viewBinding.titleText.setDebouncedClickListener {
                openAppSettings()
            }
            viewBinding.avatarImage.setDebouncedClickListener {
                dismiss()
            }
        }
    }

    fun openAppSettings() {
        try {
            // Set before leaving the app, and reset to false only if building or launching the
            // intent throws.
            AppState.adShowing = true
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", requireContext().packageName, null)
            }
            settingsLauncher?.launch(intent)
        } catch (e: Throwable) {
            AppState.adShowing = false
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it is set here in onCreate for
        // DialogThemeStatus to apply.
        setStyle(STYLE_NORMAL, style.DialogThemeStatus)
    }
}

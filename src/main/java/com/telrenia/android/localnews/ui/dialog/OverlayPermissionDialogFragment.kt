/*
 * Shows a prompt for the draw-over-other-apps permission, with an optional coin reward. onCreate
 * registers the activity-result launcher. initViews records in MMKV that the prompt was shown,
 * logs the show event and loads a reward amount off the main thread. setupListeners attaches
 * debounced click handlers to four views.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.lifecycleScope
import app.callbacks.CallbackDispatcher2
import app.callbacks.CallbackDispatcher3
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.tencent.mmkv.MMKV
import ui.binding.DialogOverlayPermissionBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dao.ClickDispatchLambda
import app.ui.callbacks.ActivityResultHandler2
import app.ui.callbacks.ValueCheckLambda
import app.util5.AppScopes as CoroutineUtils
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener

class OverlayPermissionDialogFragment :
    BaseBindingDialogFragment<DialogOverlayPermissionBinding>() {

    /**
     * Registered in onCreate because AndroidX requires result launchers to be registered before
     * the fragment is started; results go to ActivityResultHandler2.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<Intent>

    override fun createBinding(): DialogOverlayPermissionBinding {
        return DialogOverlayPermissionBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionLauncher = registerForActivityResult(StartActivityForResult(),
            ActivityResultHandler2(this, 0)::onActivityResult)
    }

    override fun initViews() {
        try {
            // The shown flag is written first. A failed write is swallowed, so logging and the
            // reward lookup still run.
            MMKV.defaultMMKV().encode("mmkv_overlay_permission_dialog_shown", true)
        } catch (ignored: Exception) {
            ignored.toString()
        }
        UpEventUtils.logSimpleEvent("AllowFloatWindow_Permission_Show")
        lifecycleScope.launch(Dispatchers.IO + CoroutineUtils.handler) {
            // If the permission is already granted, the reward text stays as the layout defines
            // it.
            if (Settings.canDrawOverlays(NewsApplication.instance)) {
                return@launch
            }
            val reward = MmkvUtils.getOverlayPermissionDialogReward()
            // Only a positive reward is shown, so 50 becomes "+50". The view write switches to
            // Main, and binding?. skips it if the view is gone by then.
            if (reward > 0) {
                withContext(Dispatchers.Main) {
                    binding?.tvCoins?.text = "+$reward"
                }
            }
        }
    }

    override fun setupListeners() {
        binding?.run {
            root.setDebouncedClickListener(ClickDispatchLambda(this@OverlayPermissionDialogFragment, 8))
            content.setDebouncedClickListener(ValueCheckLambda(0))
            actionClose.setDebouncedClickListener(CallbackDispatcher2(this@OverlayPermissionDialogFragment, 9))
            mbAllow.setDebouncedClickListener(CallbackDispatcher3(this@OverlayPermissionDialogFragment, 11))
        }
    }

}

/*
 * Shows a full-screen prompt asking the user to turn on notifications, and logs where it was shown
 * from. initViews builds a NoticeManager whose completion lambda ends the flow through
 * dismissOrCallback, then starts a two-stage entrance animation. showDialog stores today's date in
 * MMKV and logs a show event before the base class displays the dialog. The open button goes to
 * requestNotificationPermission, which either asks for POST_NOTIFICATIONS directly or hands off to
 * NoticeManager. The flags isSkipPop, isNewUser and isFirstDay decide the label from getLocation,
 * so callers should set them before initViews and showDialog run.
 */
package com.telrenia.android.localnews.ui.dialog

import android.app.Application
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.splash.NoticeDismissAction
import app.ui.callbacks.EcpmRecord
import app.util5.AppScopes
import app.util5.DateUtils
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener
import com.telrenia.analysis.AppsFlyerHelper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.event.PermissionStatusEvent
import com.telrenia.android.localnews.service.FCMService
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.ui.R as UiR
import com.tencent.mmkv.MMKV
import push.NotificationHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import notice.FragmentLauncherFactory
import notice.NoticeManager
import notice.NoticeManager.NoticeSwitchedAction
import app.permission.PermissionRequest
import permission.PermissionCallback as PermissionResultListener
import ui.binding.NoticePermissionBinding

class NoticePermissionDialog : BaseBindingDialogFragment<NoticePermissionBinding>() {

    /**
     * Created in initViews; until then every call made through it with ?. does nothing.
     */
    private var noticeHelper: NoticeManager? = null
    var dismissCallback: NoticeDismissAction? = null
    /**
     * Set to true when dismissOrCallback hands control to dismissCallback instead of dismissing
     * the dialog itself.
     */
    var hasInvokedCallback = false
    var skipClicked = false
    var permissionRequested = false
    var isFirstDay: Boolean = false
    var isSkipPop: Boolean = false
    var isNewUser: Boolean = false

    /**
     * Cancelled in onDestroyView if it has been set.
     */
    var job: Job? = null

    override fun createBinding(): NoticePermissionBinding =
        NoticePermissionBinding.inflate(LayoutInflater.from(context))

    override fun initViews() {
        // getLocation() is evaluated here, once, so flag changes made after initViews do not reach
        // NoticeManager.
        noticeHelper = NoticeManager(
            requireContext(),
            { dismissOrCallback() },
            getLocation(),
            FragmentLauncherFactory(this)
        )
        noticeHelper?.permissionSource = "Notification_ABtest_Old_Opened"
        lifecycleScope.launch { playEntranceAnimation() }
    }

    internal suspend fun playEntranceAnimation() {
        // Binding is read once; with no view there is nothing to animate.
        val localBinding = binding ?: return
        // Stage one starts three 500 ms fades together and then waits 500 ms. If the lifecycle
        // scope is cancelled, delay throws, the Throwable catch takes it and the method returns
        // before stage two.
        try {
            fadeIn(localBinding.ivBg)
            fadeIn(localBinding.tvTopTip)
            fadeIn(localBinding.tvTopTipSmall)
            delay(500)
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }


        try {
            // Progress is reset to 0 so both animations play from their start each time.
            localBinding.ivLocationTip.apply {
                progress = 0f
                playAnimation()
            }
            localBinding.ivFire.apply {
                progress = 0f
                playAnimation()
            }
            fadeIn(localBinding.ivArrowUp)
            fadeIn(localBinding.llLocation)
        } catch (e: Throwable) {
            e.printStackTrace()

        }


    }

    /**
     * Only the end alpha is set, so this has a visible effect only when the view starts below full
     * opacity.
     */
    private fun fadeIn(view: View) {
        view.animate().alpha(1f).setDuration(500).start()

    }

    override fun setupListeners() {
        binding?.apply {
            actionOpen.setDebouncedClickListener { requestNotificationPermission() }
            actionClose.setDebouncedClickListener { dismissOrCallback() }
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        // The formatted date is stored under this key each time the dialog is shown, and a failed
        // MMKV write is ignored.
        val today = DateUtils.formatDate(System.currentTimeMillis())
        try {
            MMKV.defaultMMKV().encode("full_srreen_permission_guide_notice_show", today)
        } catch (e: Exception) {
            e.toString()
        }
        // The location is computed at show time, so it reflects the flags as they are when
        // showDialog is called.
        UpEventUtils.instance.logEventWithPair("Notification_ABtest_Old_Show", "location", getLocation()
        )
        super.showDialog(fragmentManager)
    }

    /**
     * With no callback the dialog closes itself, allowing state loss so this still works after
     * state is saved. With a callback, closing is left to the callback.
     */
    fun dismissOrCallback() {
        val callback = dismissCallback
        if (callback == null) {
            dismissAllowingStateLoss()
        } else {
            hasInvokedCallback = true
            callback.invoke()
        }
    }

    // Location value reported with the notification permission events.
    fun getLocation(): String {
        // Checks run in order: isSkipPop, then isNewUser, then isFirstDay. For example,
        // isSkipPop=false and isNewUser=true gives "NewUser_First_Fullscreen" whatever isFirstDay
        // is.
        if (isSkipPop) {
            return if (isNewUser) {
                "SkipPop_First"
            } else {
                "SkipPop"
            }
        }
        if (isNewUser) {
            return "NewUser_First_Fullscreen"
        }
        if (isFirstDay) {
            return "Firstday_FullscreenPage"
        }
        // If notifications are already enabled but KEY_HAS_ACCEPT_PERMISSION is false, the label
        // is "Auto_Fullscreen"; otherwise it is "FullscreenPage". A failed MMKV read counts as
        // false.
        val context: Context = NewsApplication.Utils.getInstance()
        val notificationManager = context.getSystemService("notification") as NotificationManager
        if (notificationManager.areNotificationsEnabled()) {
            var hasAcceptPermission = false
            try {
                hasAcceptPermission = MMKV.defaultMMKV().decodeBool("KEY_HAS_ACCEPT_PERMISSION", false)
            } catch (e: Exception) {
                e.toString()
            }
            if (!hasAcceptPermission) {
                return "Auto_Fullscreen"
            }
        }
        return "FullscreenPage"
    }


    fun requestNotificationPermission() {
        // Below API 33 there is no runtime POST_NOTIFICATIONS permission, so NoticeManager handles
        // the request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            noticeHelper?.requestPermission(false)
            return
        }
        var shouldShowRequestRationale: Boolean
        // Any exception, for example from requireActivity when the fragment is detached, is
        // treated as no rationale.
        try {
            shouldShowRequestRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    "android.permission.POST_NOTIFICATIONS"
                )
        } catch (e: Throwable) {
            shouldShowRequestRationale = false
        }
        if (shouldShowRequestRationale) {
            // A direct runtime request is made only when the system says a rationale is due.
            val permissionRequest = PermissionRequest(activity)
            permissionRequest.permission("android.permission.POST_NOTIFICATIONS")
            permissionRequest.request(object : PermissionResultListener {
                override fun onGranted(permissions: ArrayList<String>, granted: Boolean) {
                    // On grant, the code reports the switch, refreshes the FCM token, creates the
                    // channels, runs NoticeSwitchedAction in the background, logs the Opened event
                    // and closes the dialog.
                    if (granted) {
                        val application: Application = NewsApplication.Utils.getInstance()
                        UpEventUtils.instance.reportNotificationSwitch(false)
                        FCMService.refreshToken()
                        NotificationHelper.createNotificationChannels(application)
                        AppScopes.defaultScope.launch { NoticeSwitchedAction().run() }
                        PermissionStatusEvent.checkNoticePermissionStatus()
                        UpEventUtils.instance.logEventWithPair(
                            "Notification_ABtest_Old_Opened",
                            "location",
                            getLocation()
                        )
                        dismissOrCallback()
                    }
                    // These lines run whether or not the permission was granted.
                    FCMService.refreshToken()
                    if (AppsFlyerHelper.sdkReady) {
                        UpEventUtils.instance.reportNotificationSwitch(true)

                    } else {
                        NewsApplication.isFirstLaunch = true
                    }
                }

                override fun onDenied(permissions: ArrayList<String>, neverAskAgain: Boolean) {
                    // After "never ask again" the request falls back to NoticeManager; any other
                    // denial closes the dialog.
                    if (neverAskAgain) {
                        noticeHelper?.requestPermission(false)
                    } else {
                        dismissOrCallback()
                    }
                }
            })
            return
        }
        // Reached when no rationale is due, which covers both a first request and a permanent
        // denial.
        noticeHelper?.requestPermission(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, used together with the full-screen theme.
        setStyle(0, UiR.style.DialogThemeStatus)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(
                EcpmRecord(this@NoticePermissionDialog)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val localBinding = binding
        if (localBinding != null) {
            // Stops any animation still running on the close button when the view is torn down.
            localBinding.actionClose.animate()?.cancel()
        }
        job?.cancel()
    }
}

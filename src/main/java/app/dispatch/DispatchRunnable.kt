/*
 * Runs one of many small deferred jobs, picked by the integer kind fixed at construction, against
 * a single untyped target that each branch casts to the type it expects. Every cast sits outside
 * any try, so a kind paired with the wrong target throws when run. Some branches link up with each
 * other or with TaskCallbacks: startAppIndexing sets isCheckingSession and submits kind 0, which
 * does the network check and clears that flag. Kind 11 posts an ActionRunnable with kind 13 to the
 * UI thread. attachCompleter registers kind 17 as a cancellation listener.
 */
package app.dispatch

import ads.dispatch.DeferredAction
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import app.popup.ClosePostSuccessTipContinuation
import app.popup.PostSuccessTipPop
import app.util5.onSingleClick
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.y3_2
import com.appsflyer.internal.AFd1fSDK
import com.facebook.GraphRequest
import com.facebook.login.DeviceAuthDialog
import com.google.android.material.timepicker.MaterialTimePicker
import com.maticoo.sdk.core.imp.banner.BannerImp
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.chat.ChatFragment
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.home.bonus.BonusExchangeFragment
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.topic.TopicFragment
import com.tools.android.custom.markdownview.CustomMarkdownView
import com.tp.adx.sdk.ui.InnerActivity
import com.tp.adx.sdk.util.BitmapUtil
import app.coroutine.CoroutineLauncher
import app.util5.AppScopes as CoroutineScopes
import ui.binding.ActivityPostBinding
import ui.binding.PopupBonusTipBinding
import com.facebook.appevents.internal.AppEventUtility
import app.crash.CrashGuard
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import com.facebook.FacebookSdk
import com.facebook.HttpMethod
import tasks.TaskQueue

/**
 * kind selects the branch in run; any value outside 0 to 22, negatives included, falls to the else
 * branch, which expects a CommentListFragment.
 */
class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when(kind){
            // Asks the Graph API whether app indexing is on for the app id held in target, then
            // updates AppIndexingManager's shared state from the reply. executeAndWait blocks, so
            // this kind belongs on a background executor, which is where startAppIndexing submits
            // it.
            0 -> {
                val appId = (target as String)
                if (CrashGuard.isTracked(AppIndexingManager::class.java)) return
                try {
                    val eventBindings = Bundle()
                    val data = com.facebook.internal.AttributionIdentifiers.getAttributionIdentifiers(FacebookSdk.getApplicationContext())
                    // extinfo is a positional JSON array of model, advertiser id, a fixed "0", the
                    // emulator flag, then locale; an emulator with no advertiser id gives [model,
                    // "", "0", "1", "en_US"].
                    val extinfoArray = JSONArray()
                    extinfoArray.put(if (Build.MODEL != null) Build.MODEL else "")
                    extinfoArray.put(data?.androidAdvertiserId ?: "")
                    extinfoArray.put("0")
                    extinfoArray.put(
                        if (AppEventUtility.isEmulator()
                        ) "1"
                        else "0"
                    )

                    // If reading the resource locale throws or yields null, the default locale is
                    // used, so the later !! always has a value.
                    var local: Locale? = null
                    try {
                        local =
                            FacebookSdk.getApplicationContext().resources.configuration.locale
                    } catch (e: Exception) {
                        // fall through
                    }
                    if (local == null) {
                        local = Locale.getDefault()
                    }
                    // Language and country are joined with an underscore, e.g. "en_US"; a locale
                    // with no country gives "en_".
                    extinfoArray.put(local!!.language + "_" + local.country)
                    val extinfoStr = extinfoArray.toString()
                    eventBindings.putString(
                        "device_session_id",
                        AppIndexingManager.currentDeviceSessionId()
                    )
                    eventBindings.putString("extinfo", extinfoStr)
                    // Locale.US keeps the formatted path the same whatever the device locale is.
                    val response = GraphRequest(
                        null,
                        String.format(Locale.US, "%s/app_indexing_session", appId),
                        eventBindings,
                        HttpMethod.POST,
                        null
                    ).executeAndWait()

                    val data1 = response.jsonObject
                    // Indexing counts as enabled only when the reply has a JSON body whose
                    // is_app_indexing_enabled is true; a missing body or key gives false.
                    AppIndexingManager.isAppIndexingEnabled.set(data1 != null &&
                            data1.optBoolean("is_app_indexing_enabled", false))
                    // When disabled, the device session id is dropped; when enabled, the indexer
                    // is started if one exists.
                    if (!AppIndexingManager.isAppIndexingEnabled.get()) {
                        AppIndexingManager.deviceSessionId = null
                    } else {
                        AppIndexingManager.indexer?.start()
                    }
                    // Reached only when nothing above threw; clearing it lets startAppIndexing
                    // submit another check.
                    AppIndexingManager.isCheckingSession = false
                } catch (th: Throwable) {
                    CrashGuard.reportError(AppIndexingManager::class.java, th)
                }
            }
            1 -> {
                (target as ComponentActivity).invalidateMenu()
            }
            2 -> {
                (target as NewsLinkActivity).startActionMoreAnimation(0)
            }
            3 -> {
                (target as com.applovin.impl.adview.a).u()
            }
            4 -> {
                (target as MaxFullscreenAdImpl).loadAd()
            }
            5 -> {
                com.applovin.impl.sdk.k_2.i(target as com.applovin.impl.sdk.k_2)
            }
            6 -> {
                y3_2.l((target as y3_2))
            }
            7 -> {
                (target as AFd1fSDK).AFKeystoreWrapper()
            }
            8 -> {
                val dialog = (target as DeviceAuthDialog)
                dialog.dismiss()
            }
            9 -> {
                val picker = (target as MaterialTimePicker)
                // The text-input presenter is internal: setting the hour again refreshes it.
                if (picker.inputMode == MaterialTimePicker.INPUT_MODE_KEYBOARD) {
                    picker.hour = picker.hour
                }
            }
            10 -> {
                BannerImp.c((target as BannerImp))
            }
            // Builds a blurred still from the cached media file off the main thread. Extraction
            // and blurring run here, and only ActionRunnable kind 13 is sent to the UI thread,
            // after s0 has been assigned.
            11 -> {
                val self = (target as InnerActivity)
                try {
                    // A finishing activity gets no work, so nothing is extracted for a screen that
                    // is closing.
                    if (self.isFinishing) return
                    var bitmap: Bitmap? = null
                    // path starts empty, so when v is null or its diskMediaFileUrl is null or
                    // empty, the isEmpty check skips extraction.
                    var path: String? = ""
                    if (self.v != null) {
                        path = self.v!!.diskMediaFileUrl
                    }
                    if (!TextUtils.isEmpty(path)) {
                        val mmr = MediaMetadataRetriever()
                        // release runs in finally, so the retriever is freed even when
                        // setDataSource throws on a bad path.
                        try {
                            mmr.setDataSource(path)
                            bitmap = mmr.frameAtTime
                        } finally {
                            mmr.release()
                        }
                    }

                    if (bitmap != null) {
                        self.s0 = BitmapUtil.blurBitmap(self, bitmap)
                        // If blurring returns null, nothing is posted to the UI thread.
                        if (self.s0 != null) {

                            self.runOnUiThread(ActionRunnable(self, 13))
                        }
                    }
                } catch (e: Throwable) {
                   // Any failure is only printed; the activity carries on without a blurred image.
                   e.printStackTrace()
                }
            }
            12 -> {
                // Shows the bonus tip popup under the adapter's points anchor. Each guard returns
                // quietly when the fragment is detached, its activity is finishing, the adapter or
                // anchor is missing, or the anchor has no window, because showAsDropDown needs an
                // attached anchor.
                val fragment = (target as BonusExchangeFragment)
                try {
                    if (!fragment.isAdded) {
                        return
                    }
                    val activity = fragment.activity
                    if (activity != null && activity.isFinishing) {
                        return
                    }
                    fragment.adapter ?: return

                    // 找到 Adapter 的 HeaderView（作为 anchor）
                    val headerView = fragment.adapter!!.pointsAnchorView ?: return
                    if (!headerView.isAttachedToWindow) {
                        return
                    }
                    // Any earlier popup is dismissed first, so reassigning popupWindow below
                    // leaves no older tip on screen.
                    fragment.dismissPopup()
                    val context = fragment.requireContext()
                    val root = PopupBonusTipBinding.inflate(LayoutInflater.from(context)).root
                    fragment.popupWindow = PopupWindow(root, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    // Outside touches may dismiss it, and with focus off it does not take key
                    // input from the screen beneath.
                    fragment.popupWindow!!.isOutsideTouchable = true
                    fragment.popupWindow!!.isFocusable = false
                    fragment.popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // Tapping the tip itself also dismisses it.
                    root.onSingleClick { fragment.dismissPopup() }
                    fragment.popupWindow?.showAsDropDown(headerView)
                } catch (th: Throwable) {
                    // Errors are swallowed; reading message has no effect.
                    th.message
                }
            }
            13 -> {
                val self = (target as PostSuccessTipPop)
                // Starts ClosePostSuccessTipContinuation for this popup on the default scope; the
                // two nulls and the trailing 3 go to CoroutineLauncher.launch unchanged.
                CoroutineLauncher.launch(CoroutineScopes.defaultScope, null, null, ClosePostSuccessTipContinuation(self), 3)
            }
            14 -> {
                val toolbar = (target as Toolbar)
                // Collapses the expanded action view, if one is expanded.
                toolbar.collapseActionView()
            }
            15 -> {
                val self = (target as PostActivity)
                // Puts the cursor after the last character of the content, e.g. position 5 for
                // "hello"; null text gives position 0.
                val binding = self.getBinding() as ActivityPostBinding
                val editable = (self.getBinding() as ActivityPostBinding).etContent.text
                binding.etContent.setSelection(editable?.length ?:0)
            }
            16 -> {
                val action = (target as DeferredAction)
                action.run()
            }
            17->{
                // Sets the isDone flag that attachCompleter shares with CompleterTask, so a
                // cancelled future is visible to the running task.
                val atomicBoolean = target as AtomicBoolean
                atomicBoolean.set(true)
            }
            18->{
                val fragment = (target as TopicFragment)
                fragment.onReady()
            }
            19->{
                TaskQueue.drain(target as TaskQueue)
            }
            20->{
                val activity = (target as MainActivity)
                // The bottom-nav switch event is posted only when mainLocalFragment exists, and
                // only if SharedViewModels.get returns a bus; the event's class name serves as its
                // key.
                if (activity.mainLocalFragment != null) {
                    val event = SwitchNavBottomEvent(1)
                    val eventBus = SharedViewModels.get()
                    eventBus?.postEvent(false, SwitchNavBottomEvent::class.java.name, event)
                }
            }
            21->{
                val view = (target as CustomMarkdownView)
                // requestLayout followed by invalidate makes the view measure and draw again after
                // its content changed.
                view.requestLayout()
                view.invalidate()
            }
            22 -> {
                (target as ChatFragment).scrollToBottom()
            }
            else->{
                // Shows the reply helper for the current news after 400 ms; nothing happens when
                // news or replyHelper is null.
                val self = (target as CommentListFragment)
                self.news?.let {
                    self.replyHelper?.show(
                        it,
                        delayMillis = 400L
                    )
                }
            }
        }
    }
}

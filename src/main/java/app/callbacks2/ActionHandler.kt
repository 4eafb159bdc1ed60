package app.callbacks2

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.ads.CallbackAdapter2
import app.ui.callbacks2.UiCallbackDispatcher as FragmentCallback
import app.chat.UserCenter
import app.comment2.CommentViewModel
import app.storage.MmkvCache
import app.storage.UpgradeLauncher
import app.util.CountryNewsFilter
import app.util5.AutoLoginStateListener
import app.util5.CheckUpdateAppHelper as CheckUpdateHelper
import app.util5.KvStore
import app.util5.UpdateResultHandler
import app.util5.checkUpdateInAppContinuation
import com.telrenia.android.localnews.model.NewsModel
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.chat.ChatFragment
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.me.favor.FavorVideoFragment
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.binding.FragmentNewsVideoListBinding

/**
 * A single callback whose behaviour depends on kind (0 to 4, any other value goes to the last
 * branch). owner must be the type that branch casts to, or the cast throws ClassCastException.
 */
class ActionHandler(val owner: Any?, val kind: Int) :
    Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val isRefresh = (p1 as List<*>?)
                val fragment   = owner as FavorVideoFragment
                val binding    = fragment.binding as FragmentNewsVideoListBinding?
                val isRefreshing = binding?.swipeRefresh?.isRefreshing == true
                binding?.swipeRefresh?.setRefreshing(false)

                // A null list and an empty list are handled the same way.
                if (isRefresh.isNullOrEmpty()) {
                    if (!CountryNewsFilter.isNetworkConnected(fragment.requireContext())) {
                        fragment.showLoadingView()
                    } else {
                        fragment.showErrorView { FragmentCallback(fragment, 10)(this) }
                    }
                } else {
                    fragment.showNewsList()
                    @Suppress("UNCHECKED_CAST")
                    fragment.adapter.setNews(isRefresh as List<NewsModel>)
                    // The list only moves after a pull-to-refresh. A failure there is only
                    // printed, so the submitted list still shows.
                    if (isRefreshing) {
                        try {
                            val dynamicField = fragment.binding
                            (dynamicField as FragmentNewsVideoListBinding?)
                                ?.newsList
                                ?.scrollToPosition(0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            1 -> {
                val event = p1 as AddCommentEvent
                val fragment = owner as BaseOldFeedFragment<*>
                // Runs in the view lifecycle scope, so the update is cancelled if the fragment's
                // view is destroyed first.
                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.applyAddComment(event.commentInfo.newId) }
            }

            2 -> {
                val header = p1 as ChatMessage.Header
                val fragment = owner as ChatFragment
                // Uses the fragment's own lifecycle scope, not the view's.
                fragment.lifecycleScope.launch { fragment.updateHeader(header) }
            }

            3 -> {
                val versionResp = p1 as VersionResp?
                val checkUpdateHelper = owner as CheckUpdateHelper

                // The flag is consumed here and the response is ignored for this call. Only the
                // loading view is dismissed.
                if (ActivityLifecycleListener.adShowing) {
                    ActivityLifecycleListener.adShowing = false
                    checkUpdateHelper.dismissLoading()
                } else if (versionResp != null) {
                    // The "latest version" toast appears only when showLoading is true. Otherwise
                    // a response with no new version carries on below.
                    if (!versionResp.hasNewVersion() && checkUpdateHelper.showLoading) {
                        checkUpdateHelper.dismissLoading()
                        app.util5.showToast(
                            checkUpdateHelper.activity.getString(R.string.App_Is_Latest_Version)
                        )
                        return Unit
                    }

                    // Ignored versions are stored under keys "ignore_version0" to
                    // "ignore_version{count-1}". For example, a count of 3 reads three keys, and
                    // empty entries are skipped.
                    val list = ArrayList<String>()
                    // Declared outside the try, so the report includes the raw entry that failed
                    // to parse.
                    var tempValue: String? = ""

                    try {
                        val count = KvStore.getInt("ignore_version_array_index")
                        for (i in 0 until count) {
                            tempValue = KvStore.getString("ignore_version$i")
                            if (!TextUtils.isEmpty(tempValue)) {
                                list.add(
                                    app.util.GsonProvider.getGson()
                                        .fromJson<String>(tempValue, CheckUpdateHelper.IgnoreVersionTypeToken().type)
                                )
                            }
                        }
                    } catch (e: Throwable) {
                        // Report the broken entries, then drop them from storage
                        try {
                            val crashlytics = FirebaseCrashlytics.getInstance()
                            val user = UserCenter.getCurrentUser()
                            val userInfo = user?.toString() ?: ""
                            crashlytics.setCustomKey("User", userInfo)
                            crashlytics
                                .setCustomKey(
                                    "Data",
                                    "MMKV getArray key ignore_version, tempValue $tempValue, class ${String::class}"
                                )
                            crashlytics.recordException(e)

                            // Every entry and the index are removed, so the next check starts with
                            // no stored ignore list. The list here keeps only the entries parsed
                            // before the failure.
                            val mmkv = MMKV.defaultMMKV()
                            val count = KvStore.getInt("ignore_version_array_index")
                            for (i in 0 until count) {
                                mmkv.removeValueForKey("ignore_version$i")
                            }
                            mmkv.removeValueForKey("ignore_version_array_index")
                        } catch (e2: Exception) {
                            // A failure while reporting or clearing is swallowed, so the update
                            // check still goes on.
                            e2.toString()
                        }
                    }

                    // Stored before branching, so the helper's later callbacks see this response.
                    checkUpdateHelper.version = versionResp
                    val info = versionResp.info
                    if (info != null) {
                        // handle force-update key
                        if (info.isFullForce()) {
                            KvStore.putObject(info, "key_force_update_version")
                        } else {
                            try {
                                MMKV.defaultMMKV().removeValueForKey("key_force_update_version")
                            } catch (e3: Exception) {
                                e3.toString()
                            }
                        }

                        val isDebug = NewsApplication.isDebugBuild
                        NewsApplication.Utils.getInstance()

                        val packageName = if (info.pkg.isEmpty()) "" else info.pkg
                        val launchClass = if (info.scn?.isNotEmpty() == true) info.scn else ""
                        val empty = TextUtils.isEmpty(packageName)

                        val cache = MmkvCache.store
                        if (!TextUtils.isEmpty("um_f_upgrade")) {
                            try {
                                // A failed write is ignored and does not stop the update flow.
                                MmkvCache.getStore().encode("um_f_upgrade", packageName)
                            } catch (_: Throwable) { /* ignore */
                            }
                        }
                        if (!TextUtils.isEmpty("um_launch_cls")) {
                            try {
                                MmkvCache.getStore().encode("um_launch_cls", launchClass)
                            } catch (_: Throwable) { /* ignore */
                            }
                        }

                        // reset stopped state if needed
                        if (empty && UpgradeLauncher.isAppStopped()) {
                            MmkvCache.setAppStopped(false)
                        }

                        // kick off upgrade launcher
                        UpgradeLauncher.launchUpgradedApp(
                            NewsApplication.Utils.getInstance()
                        )

                        // choose action based on updateMethod
                        when (info.updateMethod) {
                            1 -> { // in-app update
                                // A non-forced update that was ignored is skipped when showLoading
                                // is false. When it is true, the Play update flow still runs.
                                if (info.isNonForceAndIgnore() && !checkUpdateHelper.showLoading) {
                                    info.version
                                    checkUpdateHelper.finishAndNotify()
                                } else {
                                    // Only forceUpdate == 1 gives IMMEDIATE; every other value
                                    // gives FLEXIBLE.
                                    val forceType =
                                        if (info.forceUpdate == 1) AppUpdateType.IMMEDIATE
                                        else AppUpdateType.FLEXIBLE

                                    checkUpdateHelper.appUpdateManager =
                                        AppUpdateManagerFactory.create(checkUpdateHelper.activity)
                                    checkUpdateHelper.appUpdateManager?.let { manager ->
                                        val flexibleUpdate = kotlin.jvm.internal.Ref.BooleanRef()

                                        // Three listeners are attached to the same task. The
                                        // complete listener runs along with either the failure or
                                        // the success listener.
                                        val task = manager.appUpdateInfo
                                        // Unless the success listener handled the update, the
                                        // app's own flow takes over 500 ms after completion.
                                        task.addOnCompleteListener {
                                            checkUpdateHelper.activity.lifecycleScope.launch {
                                                checkUpdateInAppContinuation(flexibleUpdate, versionResp, checkUpdateHelper, list)
                                            }
                                        }
                                        task.addOnFailureListener { FirebaseCrashlytics.getInstance().recordException(it) }
                                        task.addOnSuccessListener(
                                            CallbackAdapter2(
                                                UpdateResultHandler(
                                                    checkUpdateHelper,
                                                    flexibleUpdate,
                                                    manager,
                                                    forceType
                                                ),
                                                16
                                            )
                                        )

                                        // hook up our listener
                                        if (checkUpdateHelper.installStateListener == null) {
                                            // Created once per helper and then reused on later
                                            // checks.
                                            checkUpdateHelper.installStateListener = AutoLoginStateListener(
                                                checkUpdateHelper,
                                                manager
                                            )
                                        }
                                        checkUpdateHelper.installStateListener?.let { listener ->
                                            manager.registerListener(listener)
                                        }
                                    }
                                }
                            }

                            2 -> { // custom upgrade flow
                                checkUpdateHelper.handleVersion(versionResp, list)
                                checkUpdateHelper.dismissLoading()
                            }

                            else -> {
                                checkUpdateHelper.finishAndNotify()
                            }
                        }
                    } else {
                        // No info in the response ends the check the same way as a null response.
                        checkUpdateHelper.finishAndNotify()
                    }
                } else {
                    checkUpdateHelper.finishAndNotify()
                }
            }

            4 -> {
                // A null count throws NullPointerException at the !!.
                val commentCount = (p1 as Int?)
                (owner as CommentListFragment)
                    .replyCallback?.invoke(commentCount!!)
            }

            else -> {
                val comment = (p1 as ReplyComment)
                val viewModel = owner as CommentViewModel
                // This is the only branch that returns a value (a Boolean). Every other branch
                // returns Unit.
                return viewModel.commentIds.contains(comment.id)
            }
        }
        return Unit
    }
}

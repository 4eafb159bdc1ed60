/*
 * Asks the server for the latest app version and decides whether to show an update dialog, refresh
 * an existing one, or just finish. checkUpdate can show a loading dialog, then fetches the version
 * off the main thread and posts it to versionLiveData. The observer registered in init reloads the
 * ignored-version list and passes both to handleVersion. Most paths end in finishAndNotify, which
 * hides the loading dialog and invokes onFinish. For the matching requestCode, onActivityResult
 * handles a cancel in one of two ways: optional updates get their version recorded as ignored, and
 * full-force updates close the tracked activities.
 */
package app.util5

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import api.ErrorFilter
import api.RequestOptions
import app.chat.ClientHolder
import app.network.createRequestFlow
import app.chat.UserCenter
import app.base.HostActivity
import com.bumptech.glide.Glide
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.dialog.UpdateDialogFragment
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.binding.ActionRowBinding
import java.util.concurrent.CancellationException

class CheckUpdateAppHelper(
    val activity: HostActivity,
    val showLoading: Boolean,
    private val onFinish: (() -> Unit)?,
) {
    /**
     * Posted from a background coroutine in checkUpdate. The observer in init receives it on the
     * main thread, and only while the activity is at least started.
     */
    val versionLiveData = MutableLiveData<VersionResp>()
    /**
     * onActivityResult ignores any result whose request code differs from this value.
     */
    val requestCode = 1000086
    /**
     * Only touched when showLoading is true, so it is never created for silent checks.
     */
    private val loadingDialog by lazy { LoadingDialogFragment() }
    /**
     * Last version delivered to the observer. onActivityResult reads it to decide what a cancel
     * means.
     */
    var version: VersionResp? = null
    var updateDialog: UpdateDialogFragment? = null
    var appUpdateManager: AppUpdateManager? = null
    var installStateListener: AutoLoginStateListener? = null

    init {
        // Runs once per posted value, so each check sees entries added by earlier cancels.
        versionLiveData.observe(activity) {
            version = it
            val ignoreVersions = arrayListOf<String>()
            ignoreVersions.toString()
            // The list is stored as a count key plus one key per entry. A count of 3 reads
            // ignore_version0 to ignore_version2. Each entry is a JSON string decoded with Gson,
            // and null or empty entries are skipped.
            val index = MMKV.defaultMMKV().decodeInt(
                "ignore_version" + "_array_index"
            )
            for (i in 0 until index) {
                val value = MMKV.defaultMMKV().decodeString("ignore_version$i")
                value.toString()
                if (value.isNullOrEmpty()) {
                    continue
                }
                val value2 = value.let {
                    app.util.GsonProvider.getGson().fromJson<String>(it, IgnoreVersionTypeToken().type)
                }
                ignoreVersions.add(value2)
            }
            handleVersion(it, ignoreVersions)
        }
    }

    /**
     * Without a newer version it just finishes. With showLoading, a non-in-app update opens a
     * fresh dialog and leaves the loading dialog up, and any other case finishes. Without
     * showLoading, an ignored optional update or an in-app update finishes. Anything else builds
     * or refreshes updateDialog without showing it, then finishes.
     */
    fun handleVersion(it: VersionResp, ignoreVersions: ArrayList<String>) {
        if (it.hasNewVersion()) {
            if (showLoading) {
                // A null info makes this comparison false, so it falls to the else branch and
                // finishes.
                if (it.info?.isInAppUpdate() == false) {
                    updateDialog = UpdateDialogFragment().also { it1 ->
                        it1.arguments = Bundle().apply {
                            putParcelable("version_info", it.info)
                        }
                    }
                    if (!activity.isFinishing) {
                        updateDialog?.showDialog(activity.supportFragmentManager)
                    }
                } else {
                    finishAndNotify()
                }
            } else if (it.info?.notForce() == true && ignoreVersions.contains(it.info.version) || it.info?.isInAppUpdate() == true) {
                finishAndNotify()
            } else {
                it.info?.also { info ->
                    updateDialog.apply {
                        if (this == null) {
                            UpdateDialogFragment().also { it1 ->
                                it1.arguments = Bundle().apply {
                                    putParcelable("version_info", info)
                                }
                                updateDialog = it1
                            }
                        } else {
                            // An existing dialog gets the new info, but its views change only when
                            // binding is non-null.
                            this.version = info
                            val binding =
                                this.binding
                            binding?.run {
                                // Full-force updates cannot be dismissed and hide the secondary
                                // button. Other updates restore both, since the same dialog may be
                                // reused across versions.
                                if (info.isFullForce()) {
                                    this@apply.isCancelable = false
                                    secondaryButton.visibility = View.GONE
                                } else {
                                    this@apply.isCancelable = true
                                    secondaryButton.visibility = View.VISIBLE
                                }
                                if (!TextUtils.isEmpty(info.newAppName)) {
                                    labelView.text = info.newAppName
                                }
                                Glide.with(iconView.context)
                                    .load(info.newAppIcon)
                                    .placeholder(R.drawable.ic_logo)
                                    .into(iconView)
                            }
                        }
                    }
                    finishAndNotify()
                } ?: finishAndNotify()
            }
        } else {
            finishAndNotify()
        }
    }

    fun checkUpdate() {
        // Dialog failures are printed rather than thrown, so the version request below still
        // starts.
        if (showLoading) {
            runCatching {
                val tip = activity.getString(R.string.App_Loading_Splash)
                loadingDialog.arguments = Bundle().apply {
                    putString(loadingDialog.tipKey, tip)
                }
                loadingDialog.showDialog(activity.supportFragmentManager)
            }.onFailure {
                it.printStackTrace()
            }
        }
        // Runs on Dispatchers.Default. That is why success uses postValue and the error path
        // switches to the UI thread before touching dialogs.
        activity.lifecycleScope.launch(Dispatchers.Default + AppScopes.handler) {
            ClientHolder.instance.collectResult(
                ClientHolder.instance.createRequestFlow { it.getVersion() },
                RequestOptions(true, object : ErrorFilter {
                    // The filter matches only CancellationException, which is also the type
                    // coroutine cancellation throws.
                    override fun filter(e: Throwable): Boolean = e is CancellationException
                }),
                { activity.runOnUiThread { finishAndNotify() } }
            ) {
                versionLiveData.postValue(it)
            }
        }
    }

    /**
     * dismissAllowingStateLoss avoids the IllegalStateException a normal dismiss throws after the
     * activity has saved its state.
     */
    fun dismissLoading() {
        runCatching {
            if (showLoading) {
                loadingDialog.dismissAllowingStateLoss()
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    fun finishAndNotify() {
        dismissLoading()
        onFinish?.invoke()
    }

    /**
     * Only RESULT_CANCELED does real work: it rebuilds the ignore list from KvStore, then acts on
     * the last observed version. Result 1 and RESULT_OK only hide the loading dialog and do not
     * invoke onFinish.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == this.requestCode) {
            when (resultCode) {
                Activity.RESULT_CANCELED -> {
                    val ignoreVersions = arrayListOf<String>()
                    var value = ""
                    try {
                        val size = KvStore.getInt(
                            "ignore_version" + "_array_index"
                        )
                        for (i in 0 until size) {
                            // value lives outside the try so the catch can report the last raw
                            // entry read before the failure.
                            value = KvStore.getString("ignore_version$i")
                            if (!TextUtils.isEmpty(value)) {
                                val value2 = value.let {
                                    app.util.GsonProvider.getGson().fromJson<String>(
                                        it,
                                        IgnoreVersionTypeToken().type
                                    )
                                }
                                ignoreVersions.add(value2)
                            }
                        }
                    } catch (t: Throwable) {
                        // Reports the user and the failing raw value to Crashlytics before
                        // clearing. Any exception here is swallowed, and the code below continues
                        // with whatever entries were read.
                        try {
                            FirebaseCrashlytics.getInstance().setCustomKey(
                                "User",
                                UserCenter.getCurrentUser()?.toString() ?: ""
                            )
                            FirebaseCrashlytics.getInstance().setCustomKey(
                                "Data",
                                "MMKV getArray key ignore_version, tempValue $value, class ${String::class}"
                            )
                            FirebaseCrashlytics.getInstance().recordException(t)
                            // Drop the stored array entries that could not be read
                            MMKV.defaultMMKV().apply {
                                val size = KvStore.getInt(
                                    "ignore_version" + "_array_index"
                                )
                                for (i in 0 until size) {
                                    removeValueForKey("ignore_version$i")
                                }
                                removeValueForKey("ignore_version" + "_array_index")
                            }
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                    version.toString()
                    // Nothing happens when no version was observed or it has no info.
                    version?.also {
                        if (it.info != null) {
                            runCatching {
                                // A cancelled full-force update finishes every activity in
                                // ActivityLifecycleListener.activityStack and does not call
                                // finishAndNotify.
                                if (it.info?.isFullForce() == true) {
                                    runCatching {
                                        for (activity in ActivityLifecycleListener.activityStack) {
                                            activity.finish()
                                            activity.toString()
                                        }
                                    }.onFailure {
                                        it.message
                                    }
                                } else if (it.info?.notForce() == true) {
                                    val versionString = ArrayList(ignoreVersions)
                                    if (!TextUtils.isEmpty(it.info.version)) {
                                        versionString.add(it.info.version)
                                        KvStore.putList("ignore_version", versionString)
                                    }
                                    finishAndNotify()
                                } else {
                                    finishAndNotify()
                                }
                            }.onFailure {
                                it.printStackTrace()
                                finishAndNotify()
                            }
                        }
                    }
                }
                1 -> {
                    dismissLoading()
                }
                Activity.RESULT_OK -> {
                    dismissLoading()
                }
            }
        }
    }

    /** The type of one stored ignored version (a JSON string). */
    class IgnoreVersionTypeToken : TypeToken<String>()
}

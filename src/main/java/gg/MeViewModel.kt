/*
 * Runs the account actions behind a personal screen: signing out of a stored third-party login,
 * logging out through the server, computing a capped notice badge and summing file sizes on disk.
 * Both sign-out paths read the same JSON stored under "third_auth_key", and the server logout
 * clears that key when it succeeds. Results go out through LiveData fields; a boolean argument
 * picks which field receives them, so each caller must observe the matching one. Cross-screen
 * effects, such as restarting, refreshing the user and updating the badge, are posted on
 * AppEventBus only when a default bus exists.
 */
package gg

import app.chat.ClientHolder
import app.chat.UserCenter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ErrorFilter
import api.RequestOptions
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.service.FCMService
import com.tencent.mmkv.MMKV
import eventbus.AppEventBus
import app.viewmodel.EventBus as EventBusCore
import app.media.refresh.MediaFollowRefreshTask
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.locale.LocaleManager
import app.location.LocationUtils
import pay.BillingClientWrapper
import push2.PushTokenManager
import app.network.createRequestFlow
import app.util5.AppResetHelper
import app.util5.AppScopes
import app.util5.BlockMediaListLoader
import app.util5.BlockUserHelper
import app.util5.BlockUserListLoader
import app.util5.KvStore
import app.home.noticeRemind

class MeViewModel: ViewModel() {
    private var googleSignInClient: GoogleSignInClient? = null
    var lastCheckTime = 0L
    val unreadCount = MutableLiveData<Int>()
    /**
     * Receives false when the logout request fails and true after a logout that keeps the current
     * language; a language change posts nothing here and sends a restart command instead.
     */
    val logoutStatus = MutableLiveData<Boolean>()   // 退出登录
    /**
     * Takes the place of logoutStatus when logout is called with true, and of thirdAuthStatus when
     * signOutThirdParty is called with isMe false.
     */
    val expressLoginStatus = MutableLiveData<Boolean>()
    //第三方登录（facebook, google）退出回调 success:true,fail:false
    val thirdAuthStatus = MutableLiveData<Boolean>()

    val db: NewsDb = NewsDb.getDatabase(NewsApplication.getInstance())

    /**
     * Signs out of the provider recorded in the stored third-party model. Type 2 logs out of
     * Facebook and reports success at once; type 3 signs out of Google and reports once the task
     * finishes. A null model, or any other type, matches no branch, so no result is posted at all.
     */
    fun signOutThirdParty(activity: FragmentActivity, isMe: Boolean) {
        var authModel:ThirdAuthModel? = null
        try {
            // A missing value leaves localStr empty; a read failure is swallowed here and a parse
            // failure by the outer catch, and both leave authModel null.
            var localStr = ""
            try {
                val stored = MMKV.defaultMMKV().decodeString("third_auth_key")
                if (stored != null) {
                    localStr = stored
                }
            } catch (e: Exception) {
                e.toString()
            }
            authModel = app.util.GsonProvider.getGson().fromJson(localStr, ThirdAuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
        }
        // Both callbacks use postValue, so they are safe to invoke from whatever thread the
        // sign-out completes on.
        val successCallback = {
                if (isMe) {
                    thirdAuthStatus.postValue(true)
                }else {
                    expressLoginStatus.postValue(true)
                }
        }
        val failureListener = {
            if (isMe) {
                thirdAuthStatus.postValue(false)
            }else {
                expressLoginStatus.postValue(false)
            }
        }
        when (authModel?.type) {
            2 -> {
                LoginManager.getInstance().logOut()
                successCallback.invoke()
            }
            3 -> {
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(activity.getString(R.string.default_web_client_id))
                    .requestProfile()
                    .build()
                // The client is built once, from the application context, and reused by later
                // calls.
                if (googleSignInClient == null) {
                    googleSignInClient = GoogleSignIn.getClient(activity.applicationContext, gso)
                }
                // A cancelled sign-out and a failed one both report false.
                googleSignInClient?.signOut()
                    ?.addOnSuccessListener { successCallback() }
                    ?.addOnCanceledListener { failureListener() }
                    ?.addOnFailureListener { failureListener() }
            }
        }
    }

    /**
     * Logs out through the server on the IO dispatcher and applies the returned auth model.
     * expressLoginRefresh chooses whether the result goes to expressLoginStatus or to
     * logoutStatus.
     */
    fun logout(expressLoginRefresh: Boolean) {
        val liveData = if (expressLoginRefresh) expressLoginStatus else logoutStatus
        viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
            try {
                var localStr = ""
                try {
                    val stored = MMKV.defaultMMKV().decodeString("third_auth_key")
                    if (stored != null) {
                        localStr = stored
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                app.util.GsonProvider.getGson().fromJson(localStr, ThirdAuthModel::class.java)
            } catch(e: Exception) {
                e.toString()
            }
            // The request is initEnter with headers from InitType.createLogout, turned into a flow
            // by createRequestFlow and collected by collectResult. The first lambda posts false on
            // failure, and the trailing lambda handles the returned AuthModel.
            val attachHeaders = InitType.createLogout()
            val clientHolder = ClientHolder
            clientHolder.collectResult(
                clientHolder.createRequestFlow { it.initEnter(attachHeaders) },
                RequestOptions(true, object : ErrorFilter {
                    override fun filter(e: Throwable): Boolean = e is CancellationException
                }),
                { liveData.postValue(false) }
            ) { data: AuthModel ->
                try {
                    // Clearing the stored third-party model means a later signOutThirdParty finds
                    // no provider to sign out of.
                    KvStore.putObject(null, "third_auth_key")
                    // Despite its name, oldLanguage holds the returned user's language. When it
                    // differs from the current entry's uploadLocal, it becomes the app locale
                    // before the restart.
                    val oldLanguage = data.user.appLanguage
                    //判断刷新locale
                    if (data.user.appLanguage != LocationUtils.getCurrentLanguageEntry().uploadLocal) {
                        // In the language-change branch the app state is reset, the locale is
                        // applied, push state is reset and a restart is requested. liveData is
                        // left unposted.
                        UserCenter.saveAuthModel(data, true)
                        // 清空数据
                        AppResetHelper.resetAppState()
                        LocaleManager.setLanguage(NewsApplication.appContext, oldLanguage)
                        LocaleManager.wrapContext(NewsApplication.appContext)
                        PushTokenManager.resetPushState()
                        val command = RestartAppCommand()
                        val bus = AppEventBus.getDefault()
                        if (bus != null) {
                            bus.postEvent(false, RestartAppCommand::class.java.name, command)
                        }
                    } else {
                        // saveAuthModel reports whether the returned user is the same one. true is
                        // posted before the token and cache work, so observers may react while
                        // that work is still running.
                        val isSameUser = UserCenter.saveAuthModel(data, true)
                        liveData.postValue(true)

                        //先解绑再绑定  fcm
                        KvStore.putString("FCM_TOKEN", "")
                        FCMService.FcmTokenHelper.refreshToken()

                        // Both branches post RefreshUserEvent. Only a different user also clears
                        // the follow cache, zeroes the follow sequence and reruns the follow
                        // refresh task.
                        if (isSameUser) {
                            val event = RefreshUserEvent()
                            val bus = AppEventBus.getDefault()
                            if (bus != null) {
                                bus.postEvent(false, RefreshUserEvent::class.java.name, event)
                            }
                        } else {
                            //清除关注流缓存
                            AppResetHelper.clearMediaFollowCache()
                            val event = RefreshUserEvent()
                            val bus = AppEventBus.getDefault()
                            if (bus != null) {
                                bus.postEvent(false, RefreshUserEvent::class.java.name, event)
                            }
                            //重置拉取时间seq，触发刷新关注tab
                            try {
                                MMKV.defaultMMKV().encode("media_follow_req_sequence_v2", 0L)
                            } catch (e: Exception) {
                                e.toString()
                            }
                            MediaFollowRefreshTask.run(null)
                        }
                        // The block lists are cleared synchronously, then reloaded by two loaders
                        // that run concurrently on AppScopes.defaultScope, so they are not
                        // cancelled together with this ViewModel.
                        BlockUserHelper.clearBlockLists()
                        AppScopes.defaultScope.launch {
                            BlockUserListLoader().load()
                        }
                        AppScopes.defaultScope.launch {
                            BlockMediaListLoader().load()
                        }
                        BillingClientWrapper.dispatchResult(1) { }
                    }
                } catch (e: Throwable) {
                    e.toString()
                }
            }
        }
    }
    /** Follows the read-news count into unreadCount for as long as this model lives. */
    fun loadMeData() {
        viewModelScope.launch { app.home.MeReadJob(this@MeViewModel).run() }
    }

    /** Checks the notice reminders again, which also refreshes the notice badge. */
    fun refreshMeData() {
        viewModelScope.launch { noticeRemind() }
    }

    suspend fun refreshNoticeBadge() {
        // Unread notices: the stored pushes other than resident ones whose badge was not shown yet
        // (a blocking read, so off the main thread).
        val numUnReadNotice = withContext(Dispatchers.IO) {
            // Counts the rows returned for type "resident_push" whose badgeShown is still 0.
            NewsDb.getDatabase(NewsApplication.getInstance()).pushNewsDao().getByType("resident_push").count { it.badgeShown == 0 }
        }
        // The stored counter is added to the database count, and a failed read counts as zero.
        val unreadNotice: Long = try {
            MMKV.defaultMMKV().decodeLong("unread_notice_count")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        // toInt keeps only the low 32 bits of the stored Long.
        val numConsumeUnreadNotification = unreadNotice.toInt()
        val totalUnReadCount = numUnReadNotice + numConsumeUnreadNotification
        // The badge is capped at 99; for example, 80 database rows plus a stored 30 give 110,
        // which is shown as 99.
        val devisionUnReadCount = min(totalUnReadCount, 99)
        // A negative total can only come from a negative stored counter, and in that case no badge
        // event is posted.
        if (devisionUnReadCount >= 0) {
            val event = NoticeBadgeEvent(devisionUnReadCount)
            val bus = AppEventBus.getDefault()
            if (bus != null) {
                bus.postEvent(false, NoticeBadgeEvent::class.java.name, event)
            }
        }
    }
    /**
     * 获取目录文件大小
     */
    fun directorySize(dir: File?): Long {
        if (dir == null) {
            return 0L
        }
        var size: Long = 0
        try {
            if (dir.isDirectory) {
                val fileList = dir.listFiles()
                fileList?.forEach {
                    //递归
                    size += directorySize(it)
                }
            } else {
                size = dir.length()
            }
        } catch (e: Exception) {
        }
        return size
    }
}

/*
 * Routes one argument to one of fifteen numbered handlers or a fallback, picked by the integer
 * kind given at construction, so a single function type can stand for many UI callbacks. Each
 * handler casts the stored target to the screen, view, lambda or request it serves and casts the
 * argument to the value that callback delivers, such as a click View, a bus event, a permission
 * result or a Uri. Handlers then act on that target: they open screens, refresh adapter rows, log
 * analytics or start coroutines. Most return Unit, while kind 13 and the fallback return what
 * their call returns.
 */
package app.ui.callbacks2

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.callbacks.ViewCallbackHandler as ActionDispatcher
import app.chat.NewsApi
import app.chat.UserCenter
import androidx.sqlite.SQLiteConnection
import app.home.ViewEventHandler as EventDispatcher
import ads.adapter.MintegralBannerListener as LocationGrantListener
import app.location.LocationUtils
import app.permission.PermissionRequest
import app.news.detail.DelayedAction
import app.util5.AppScopes
import app.util5.UpEventUtils
import app.util5.showToastRes
import app.video.VideoItem
import com.google.firebase.analytics.FirebaseAnalytics
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshWeatherUnitEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ext.MixedActionFunction
import com.telrenia.android.localnews.network.req.LoginReq
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.dialog.LocationPermissionDialog
import com.telrenia.android.localnews.ui.home.ko.CardNewsFragment
import com.telrenia.android.localnews.ui.home.local.LocalGuideFragment
import com.telrenia.android.localnews.ui.home.news.ChargeNewsFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.home.notice.BanAppealActivity
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.settings.guide.alertwindow.GuideSystemAlertWindowActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.splash.SelectCountryActivity
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import com.tools.android.custom.markdownview.CustomMarkdownView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Target and kind are fixed when the object is built, and nothing is checked then; a pairing whose
 * target or argument has the wrong type fails with ClassCastException only when invoke runs.
 */
class CallbackDispatcher(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any kind outside 0 to 14 falls to the last branch, which treats the argument as NewsApi
        // and the target as a LoginReq and returns the result of loginThirdParty.
        return when (kind) {
            0 -> {
                // The cast value is not used; it only confirms the argument is a View and throws
                // if it is not, a pattern repeated in the other click branches.
                p1 as View
                val fragment = target as LocationSettingFragment
                val activity = fragment.requireActivity()
                // The system will no longer prompt: explain the permission in our own dialog instead
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                ) {
                    // Both dialog callbacks forward to other dispatchers bound to the same
                    // fragment, so the dialog carries no location logic of its own.
                    val dialog = LocationPermissionDialog()
                    dialog.setCallback { ActionDispatcher(fragment, 28)(it) }
                    dialog.secondaryCallback = { EventDispatcher(fragment, 5)(it) }
                    dialog.showFrom(fragment.childFragmentManager, "CityChoose")
                } else {
                    // Reached when coarse location is already granted or the system can still show
                    // its rationale; the listener built around the fragment is handed to the
                    // request to receive its outcome.
                    val permissionRequest = PermissionRequest(fragment.activity)
                    permissionRequest.addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    permissionRequest.request(LocationGrantListener(fragment))
                }
                Unit
            }
            1 -> {
                val network = p1 as NetworkChangeEvent
                (target as CardNewsFragment).let { fragment ->
                    if (fragment.firstShow && network.isAvailable) {
                        fragment.firstShow = false
                        fragment.onReady()
                    }
                }
                Unit
            }
            2 -> {
                p1 as View
                val activity = target as GuideSystemAlertWindowActivity
                activity.finish()
                // From API 34 the per-activity close transition override is used, and older
                // releases use overridePendingTransition; zero animation resources on both paths
                // mean the activity closes with no animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
                } else {
                    activity.overridePendingTransition(0, 0)
                }
                Unit
            }
            3 -> {
                val granted = p1 as Boolean
                (target as LocalGuideFragment).let { fragment ->
                    if (granted) {
                        // On success the loading dialog ends through cleanDone, whose block runs a
                        // delayed action bound to the fragment; on failure it is dismissed
                        // allowing state loss, so it still closes after state is saved, and a
                        // failure toast follows.
                        fragment.loadingDialog.value.cleanDone { DelayedAction(fragment, 12).run() }
                    } else {
                        fragment.loadingDialog.value.dismissAllowingStateLoss()
                        showToastRes(R.string.App_Report_Submit_Fail)
                    }
                }
                Unit
            }
            4 -> {
                p1 as View
                target as ChargeNewsFragment
                Unit
            }
            5 -> {
                p1 as RefreshWeatherUnitEvent
                (target as LocalFragment).let { fragment ->
                    fragment.adapter?.notifyItemChanged(0)
                }
                Unit
            }
            6 -> {
                p1 as View
                (target as BanAppealActivity).finish()
                Unit
            }
            7 -> {
                // A null News means loading failed and only a toast appears; otherwise video
                // objects open the video detail screen tagged Notify and every other type opens
                // news detail tagged NoticeList.
                val news = p1 as News?
                if (news == null) {
                    showToastRes(R.string.App_Content_loadingfailed)
                } else {
                    val fragment = target as CommentNoticeFragment
                    val activity = fragment.activity
                    // A detached fragment has no activity, and then no screen is opened.
                    if (activity != null) {
                        if (news.objType == ObjTypeEnum.Video.type) {
                            VideoDetailActivity.Launcher.start(
                                fragment.requireActivity(),
                                news,
                                "Notify"
                            )
                        } else {
                            NewsDetailNavigator.openNews(
                                activity,
                                news,
                                "NoticeList"
                            )
                        }
                    }
                }
                Unit
            }
            8 -> {
                // Nothing happens until the share UI state holds a value; the channel then gets
                // the current shareBean and this image Uri bundled into a MixedActionFunction.
                val uri = p1 as Uri
                (target as ShareAppActivity).let { activity ->
                    activity.getShareViewModel().shareUi.value?.let { shareUi ->
                        ShareAppActivity.launchShareChannel(
                            activity,
                            "ImageFacebookMessenger",
                            MixedActionFunction(
                                activity,
                                shareUi.shareBean,
                                uri,
                                2
                            )
                        )
                    }
                }
                Unit
            }
            9 -> {
                val drawable = p1 as Drawable
                (target as (Drawable) -> Unit).invoke(drawable)
                Unit
            }
            10 -> {
                val commentListEvent = p1 as CommentListActivityUpdateCommentCountEvent
                val adapter = (target as BaseVideoFragment).adapter
                val newsId = commentListEvent.newsId
                val commentCount = commentListEvent.commentCount
                val items = adapter.videoItems
                // Update the first video item showing this news and refresh only its comment count
                for (index in 0 until items.size) {
                    val item = items[index]
                    if (item is VideoItem) {
                        val news = item.news
                        if (news.newsId == newsId) {
                            news.commentCount = commentCount
                            // The payload lets the adapter rebind just the action menu rather than
                            // the whole row. For example, with items [an ad, a VideoItem for news
                            // 7] and an event for id 7 with count 12, index 1 gets count 12 and
                            // only that row redraws. Items that are not VideoItem are skipped.
                            adapter.notifyItemChanged(index, adapter.changeActionMenuPayload)
                            break
                        }
                    }
                }
                Unit
            }
            11 -> {
                p1 as View
                (target as SelectCountryActivity).let { activity ->
                    val countryArg = when (activity.selectedLanguage.country) {
                        "SG" -> "Singapore"
                        "JP" -> "Japan"
                        "VE" -> "Venezuela"
                        "PE" -> "Peru"
                        "ID" -> "Indonesia"
                        "MX" -> "Mexico"
                        "KR" -> "Korea"
                        "US" -> if (activity.selectedLanguage.androidLocal == "en") "US_English" else "US_Spanish"
                        "AR" -> "Argentina"
                        "AU" -> "Australia"
                        "BR" -> "Brazil"
                        "CA" -> if (activity.selectedLanguage.androidLocal == "en") "Canada_English" else "Canada_French"
                        else -> "US_English" // 默认值处理
                    }

                    UpEventUtils.instance.logEventWithParams(
                        "ChooseCountry_yes_Click",
                        "location",
                        activity.fromSource,
                        "From",
                        countryArg
                    )

                    val languageEntry = LocationUtils.getCurrentLanguageEntry()
                    // Arriving from the guide, or choosing a language whose locale differs from
                    // the current entry, needs work behind a loading dialog; otherwise the screen
                    // returns RESULT_OK and closes at once.
                    if (activity.startFrom == StartSource.GUIDE
                        || !activity.selectedLanguage.matchesLocale(languageEntry)
                    ) {
                        (activity.loadingDialog.value as LoadingDialogFragment)
                            .showDialog(activity.supportFragmentManager)

                        val city = UserCenter.getCurrentUser()?.lastCountry
                        // The user's last country is matched by ISO code against the known
                        // countries; with no user or no match, updateCity handles the selection.
                        val navigateToMain = LocationUtils.countries.find { it.countryIso == city }
                        if (navigateToMain == null) {
                            activity.viewModel.updateCity(activity.selectedLanguage)
                        } else if (activity.selectedLanguage.country == languageEntry.country) {
                            val viewModel = activity.viewModel
                            val selectLanguage = activity.selectedLanguage
                            viewModel.viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
                                viewModel.applySelectLanguage(selectLanguage)
                            }
                        } else {
                            activity.viewModel.updateCity(activity.selectedLanguage)
                        }
                    } else {
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }

                    Unit
                }
            }
            12 -> {
                val markdown = p1 as String
                (target as CustomMarkdownView).let { view ->
                    view.onImageClick?.invoke(markdown)
                }
                Unit
            }
            13 -> {
                // The connection only passes a type check; the target is a no-argument function,
                // and whatever it returns becomes the result of this call.
                p1 as SQLiteConnection
                (target as () -> Any?)()
            }
            14 -> {
                p1 as View
                (target as SafetyMapActivity).let { activity ->
                    FirebaseAnalytics.getInstance(activity).logEvent("CrimeMap", null)
                }
                Unit
            }
            else -> {
                (p1 as NewsApi).loginThirdParty(target as LoginReq)
            }
        }
    }
}

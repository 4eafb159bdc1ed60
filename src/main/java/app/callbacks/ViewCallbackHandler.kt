/*
 * Routes many small UI callbacks through one function object. The constructor fixes a receiver and
 * an integer kind, and each invoke call casts the receiver and the argument to the types that kind
 * expects, then runs the matching action. The actions show or dismiss dialogs and popups, submit
 * lists to adapters, launch coroutines, permission requests and activities, and log analytics
 * events. No state is held beyond the two constructor values, so one instance can be invoked any
 * number of times, and every branch returns Unit. If the runtime type of target or value does not
 * match what the kind expects, the cast throws a ClassCastException.
 */
package app.callbacks

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import election.holder.ElectionCandidateH2hHolder
import app.dao.ActionLambda2
import app.election.ScrollToTopDiscussRunnable
import app.chat.UserCenter
import app.location.CityLocator
import app.loadmore.ClickEventType
import app.news.detail2.NotificationSwitchViewHolder
import app.popup.MenuItemType
import app.popup.NewsNotificationMenuListener
import app.popup.ToolbarMenuPop
import app.popup.ToolbarPopMenu
import app.ui.callbacks.AiSummaryErrorSuspend
import app.ui.callbacks.ListPop
import app.ui.callbacks.UncopyrightCommentGuidePop
import app.util.CountryNewsFilter
import app.util5.NotificationPermissionHelper
import app.util5.UpEventUtils
import app.util5.sendEmail
import app.util5.showToastRes
import news.holder.EarthquakeItemViewHolder as EarthquakeViewHolder
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddWidgetEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.FollowTagEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.meltevan.LongNewsMelteVan
import com.telrenia.android.localnews.meltevan.MinCheckInMelteVan
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.meltevan.MelteVanQuickAddActivity
import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment
import com.telrenia.android.localnews.ui.dialog.CameraPermissionDialog
import com.telrenia.android.localnews.ui.dialog.CommentMenuDialog
import com.telrenia.android.localnews.ui.dialog.ContactDialogFragment
import com.telrenia.android.localnews.ui.dialog.ElectionScheduleSubscriptionDialog
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.dialog.MainPostGuideDialog
import com.telrenia.android.localnews.ui.dialog.NoticeListMoreDialog
import com.telrenia.android.localnews.ui.dialog.PhotoSelectDialog
import com.telrenia.android.localnews.ui.dialog.ShareImageToDialog
import com.telrenia.android.localnews.ui.election.ElectionDiscussFragment
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.NoticeFragment
import com.telrenia.android.localnews.ui.home.NoticeSettingActivity
import com.telrenia.android.localnews.ui.home.bonus.BonusExchangeFragment
import com.telrenia.android.localnews.ui.home.bonus.BonusViewModel
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.news.search.SearchNewsFragment
import com.telrenia.android.localnews.ui.news.search.FollowTagHandler
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.telrenia.android.localnews.widget.LikeShareView
import kotlinx.coroutines.launch
import ui.binding.FragmentNewsListBinding
import ui.binding.PostDetailBinding
import ui.binding.SearchListBinding

/**
 * target is the object a branch acts on, and kind picks the branch. Kinds 0 through 28 each have
 * their own branch. Any other value, including a negative one, falls to the last branch, which
 * expects a NewsNotificationSettingsActivity.
 */
class ViewCallbackHandler(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    // Runs the callback selected by kind against target.
    override fun invoke(value: Any?): Any? = when (kind) {
        // Kind 0 treats value as a show flag, and a null value fails the Boolean cast. true shows
        // the loading dialog held in pendingNewsList unless it is already showing. false dismisses
        // it only while it shows, so repeated calls with the same flag never stack or
        // double-dismiss.
        0  -> {
            if (value as Boolean) {
                val f = target as MyContentPostFragment
                if (!(f.pendingNewsList as LoadingDialogFragment).isDialogShowing()) {
                    (f.pendingNewsList as LoadingDialogFragment).showDialog(
                        f.parentFragmentManager
                    )
                }
            } else {
                val f = target as MyContentPostFragment
                if ((f.pendingNewsList as LoadingDialogFragment).isDialogShowing()) {
                    (f.pendingNewsList as LoadingDialogFragment).dismissAllowingStateLoss()
                }
            }
            Unit
        }
        1  -> {
            // Kind 1 ignores value, logs the click with From set to Me, then asks MelteVanHelper
            // to add a MinCheckInMelteVan widget from the quick-add activity.
            UpEventUtils.instance.logEventWithPair(
                "Widget_Add_Click", "From", "Me"
            )
            val activity = target as MelteVanQuickAddActivity
            MelteVanHelper.instance.addWidget(
                activity,
                MinCheckInMelteVan::class.java,
                MelteVanHelper.WidgetSource.Me
            )
            Unit
        }
        2  -> {
            val event = value as AddWidgetEvent
            // Only a LongNewsMelteVan addition removes the tip; other widget classes are
            // ignored.
            if (event.className == LongNewsMelteVan::class.java.name) {
                val f = target as BaseNewsContentFragment<*>
                val adapter = f.adapter
                // A null adapter or an empty list is left alone.
                if (adapter != null && adapter.itemCount > 0) {
                    val originDataList = adapter.currentList
                    // Filtering a copy leaves the adapter's current list untouched until a new
                    // list is submitted.
                    val arrayList = originDataList.toMutableList()
                    val newList = arrayList.filterNot {
                        it is ParagraphModel.AddNewsMelteVanTipModel
                    }
                    // Comparing sizes submits only when a tip was actually removed. For example,
                    // five items with one tip become four and are submitted, while five items with
                    // no tip cause no submit.
                    if (arrayList.size != newList.size) {
                        adapter.submitList(newList)
                    }
                }
            }
            Unit
        }
        3  -> {
            // value is the failure, and it is passed with the dialog into a coroutine on the
            // dialog's lifecycleScope, so the handling is cancelled if that lifecycle is destroyed
            // first.
            val e = value as Throwable
            val f = target as AiSummaryDialogFragment
            f.lifecycleScope.launch(block = AiSummaryErrorSuspend(e, f))
            Unit
        }
        // Kind 4 ignores value and asks the camera permission dialog to open the app settings.
        4  -> {
            (target as CameraPermissionDialog).openAppSettings()
            Unit
        }
        5  -> {
            // Kind 5 ignores value, sends the result copy, and only then dismisses the dialog.
            val d = target as CommentMenuDialog
            d.sendResult("copy")
            d.dismissAllowingStateLoss()
            Unit
        }
        6  -> {
            val f = target as ContactDialogFragment
            // A missing arguments bundle or a missing key counts as not from the bonus center,
            // which selects the generic email subject.
            val isFromBonus = f.arguments?.getBoolean("arg_from_bonus_center") ?: false
            val subjectRes = if (isFromBonus) R.string.App_RewardsCenter_Content32 else R.string.App_Email_Subject
            val context = f.requireContext()
            // The chosen subject string is formatted with the app name as its argument.
            val subject = context.getString(subjectRes, context.getString(R.string.App_Name))
            val to = arrayOf(context.getString(R.string.App_EmailName))
            val userId = UserCenter.getCurrentUser()?.id
            val brand = Build.BRAND
            val model = Build.MODEL
            val osVersion = Build.VERSION.RELEASE
            val cityAndState = CityLocator.getCurrentCityAndState()
            val lastCountry = UserCenter.getCurrentUser()?.lastCountry
            // The body embeds one diagnostics line such as User:42 brand_model Android 14 followed
            // by the city, state and country. With no current user, both the id and the country
            // print as null, because string templates render null as text.
            val content = context.getString(
                R.string.App_Email_Content,
                "User:$userId ${brand}_$model Android $osVersion $cityAndState $lastCountry"
            )
            // A false return from sendEmail shows a toast. The dialog is dismissed in either case.
            if (!sendEmail(context, subject, content, to)) {
                showToastRes(R.string.App_NoUseEmail)
            }
            f.dismissAllowingStateLoss()
            Unit
        }
        7  -> {
            // Kinds 7, 9 and 12 ignore value and only dismiss their dialog, allowing state loss so
            // the dismissal also works after the state has been saved.
            val d = target as ElectionScheduleSubscriptionDialog
            d.dismissAllowingStateLoss()
            Unit
        }
        8  -> {
            (target as ListPop).dismiss()
            Unit
        }
        9  -> {
            val d = target as MainPostGuideDialog
            d.dismissAllowingStateLoss()
            Unit
        }
        10 -> {
            // Kind 10 dismisses the dialog first, then reports a mute for the dialog's notice.
            val d = target as NoticeListMoreDialog
            d.dismissAllowingStateLoss()
            d.onMuteClick(d.notice)
            Unit
        }
        11 -> {
            val d = target as PhotoSelectDialog
            // Kind 11 opens the gallery launcher, limited to image MIME types.
            d.galleryLauncher.launch("image/*")
            Unit
        }
        12 -> {
            val d = target as ShareImageToDialog
            d.dismissAllowingStateLoss()
            Unit
        }
        13 -> {
            // Kind 13 runs the popup's onClick before dismissing it.
            val holder = target as UncopyrightCommentGuidePop
            holder.onClick.invoke()
            holder.dismiss()
            Unit
        }
        14 -> {
            val itemView = value as View
            val holder = target as EarthquakeViewHolder
            // The click is forwarded only once the holder has detail data. A holder with no detail
            // ignores the tap.
            holder.detail?.let { detail ->
                holder.onClickLister.invoke(itemView, detail, ClickEventType.CLICK_EARTHQUAKE_INFO)
            }
            Unit
        }
        15 -> {
            // value is the loaded news list, and it may be null.
            val data = value as List<NewsModel>?
            val f = target as ElectionDiscussFragment
            val binding = f.binding as FragmentNewsListBinding?
            val refreshing = binding?.swipeRefresh?.isRefreshing ?: false
            binding?.swipeRefresh?.isRefreshing = false
            // There are three outcomes. A non-empty list shows the list and the add button. An
            // empty or null list while offline hides the button and shows loading. An empty or
            // null list while online shows the network error.
            if (!data.isNullOrEmpty()) {
                f.addButton?.visibility = View.VISIBLE
                f.showNewsList()
                val adapter = f.adapter
                // Native ads are paused before the submit. ListAdapter runs the given runnable
                // after the new list is committed.
                adapter?.pauseNativeAds()
                adapter?.submitList(data, ScrollToTopDiscussRunnable(refreshing, f))
            } else if (!CountryNewsFilter.isNetworkConnected(f.requireContext())) {
                f.addButton?.visibility = View.GONE
                f.showLoading()
            } else {
                f.showNetworkError()
            }
            Unit
        }
        16 -> {
            @Suppress("UNCHECKED_CAST")
            (target as () -> Any?).invoke()
            Unit
        }
        17 -> {
            val v = target as LikeShareView
            val news = v.news
            // Nothing opens when the view has no news item or no context. Otherwise the media home
            // for the news item's mediaId starts.
            if (news != null) {
                val ctx = v.context
                if (ctx != null) {
                    MediaHomeActivity.Launcher.start(ctx, news.mediaId, false)
                }
            }
            Unit
        }
        18 -> {
            val view = value as View
            val holder = target as NotificationSwitchViewHolder
            // The tap is forwarded as a noticeHide click of type CLICK_NOTICE_OPEN. The switch is
            // then reset to unchecked and notification state is checked through the application
            // instance.
            holder.onClickLister.invoke(
                view,
                "noticeHide",
                ClickEventType.CLICK_NOTICE_OPEN
            )
            holder.binding.switchNotification.isChecked = false
            NotificationPermissionHelper.areNotificationsEnabled2(NewsApplication.Utils.getInstance())
            // The permission click is logged with the holder's from and style values as location
            // and Style.
            UpEventUtils.instance.logEventWithParams(
                "AllowNotice_Permission_Click",
                "location", holder.from,
                "Style", holder.style
            )
            Unit
        }
        19 -> {
            val event = value as FollowTagEvent
            val f = target as SearchActivity
            // The follow-tag event is handled in a coroutine tied to the activity's
            // lifecycleScope.
            f.lifecycleScope.launch(
                block = { FollowTagHandler(f, event).handle() }
            )
            Unit
        }
        20 -> {
            val event = value as DelCommentEvent
            val f = target as SearchContentFragment
            // launchWhenStarted suspends the deletion handling until the view lifecycle is at
            // least STARTED. The work belongs to the view lifecycle rather than the fragment's.
            f.viewLifecycleOwner.lifecycleScope.launchWhenStarted { f.onCommentDeleted(event) }
            Unit
        }
        21 -> {
            val searchKey = value as String?
            val f = target as SearchNewsFragment
            // TextUtils.isEmpty treats null as empty, so when both the stored key and the new key
            // are empty there is nothing to search and no request is made.
            if (TextUtils.isEmpty(f.mSearchKey) && TextUtils.isEmpty(searchKey)) {
                Unit
            } else {
                // A null key is stored as an empty string. For example, going from rain to null
                // stores an empty key and still reloads with the spinner shown.
                f.mSearchKey = searchKey ?: ""
                val binding = f.binding as SearchListBinding?
                binding?.swipeRefresh?.isRefreshing = true
                f.mViewModel.getSearchNews(f.mSearchKey, true, f.mIsTagSearch)
                // firstRefresh is cleared by the first search that passes the emptiness check.
                if (f.firstRefresh) {
                    f.firstRefresh = false
                }
                Unit
            }
        }
        22 -> {
            val holder = target as ElectionCandidateH2hHolder
            // Kind 22 ignores value. Only the first candidate for which isDemocrat is true gets
            // the follow update, and if none matches nothing happens.
            val democrat = holder.candidates.firstOrNull { it.isDemocrat() }
            if (democrat != null) {
                holder.launchFollowUpdate(democrat)
            }
            Unit
        }
        23 -> {
            val f = target as LocationGuideActivity
            // Kind 23 handles a location failure. It shows a toast, then falls back to
            // CityLocator's current city for both the selected city and the source text.
            showToastRes(R.string.App_Location_Failed)
            val city = CityLocator.getCurrentCity()
            f.selectedCity = city
            (f.binding as PostDetailBinding).sourceText.text =
                CityLocator.getCurrentCity().fullDisplayName
            Unit
        }
        24 -> {
            val view = value as View?
            val f = target as NoticeFragment
            // A pendingCount of 0 or 1 shows a popup menu anchored at the tapped view. Any other
            // count, including a negative one, opens NoticeSettingActivity instead.
            if (f.pendingCount == 0 || f.pendingCount == 1) {
                val activity = f.activity
                if (activity != null) {
                    val listener = ActionLambda2(6, activity, f)
                    // The popup is skipped when value is null or the activity is finishing. The
                    // finishing and destroyed check is repeated just before showing.
                    if (view != null && !activity.isFinishing) {
                        val items = arrayListOf<ToolbarPopMenu>()
                        // The menu has two entries in this order: notification settings, then the
                        // clean action that clears notifications.
                        items.add(ToolbarPopMenu(activity.getString(R.string.App_NotificaionSetting), R.drawable.authority_notify, MenuItemType.MENU_NEWS_NOTIFICATION))
                        items.add(ToolbarPopMenu(activity.getString(R.string.App_Favor_Delete),R.drawable.icon_rubbish_wire,
                            MenuItemType.MENU_NEWS_NOTIFICATION_CLEAN))
                        val popMenuListener = NewsNotificationMenuListener(activity, listener)
                        val menuPop = ToolbarMenuPop(activity, items, popMenuListener)
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            menuPop.showPop(view)
                        }
                    }
                }
            } else {
                val context = f.context
                // If the fragment has no context, no activity is started.
                context?.startActivity(Intent(context, NoticeSettingActivity::class.java))
            }
            Unit
        }
        25 -> {
            val event = value as NetworkChangeEvent
            val f = target as BonusExchangeFragment
            // The flag stays set while the network is down, so the change that brings it back
            // loads the goods.
            if (f.openedNetworkSettings && event.isAvailable) {
                f.openedNetworkSettings = false
                // The shared cached goods are cleared and the flag is reset before reloading, so
                // only the first network return after visiting the settings triggers a load.
                BonusViewModel.cachedMallGoods = null
                f.viewModel.loadMallGoods()
            }
            Unit
        }
        26 -> {
            val context = target as AppSettingActivity
            // Kind 26 opens LocalSettingActivity with EX_KEY_FROM tagged as ME_LOCATION.
            val intent = Intent(context, LocalSettingActivity::class.java)
            intent.putExtra("EX_KEY_FROM", "ME_LOCATION")
            context.startActivity(intent)
            Unit
        }
        27 -> {
            // Kind 27 sets adLaunch before requesting coarse location permission. If the launcher
            // is null the request is skipped, but the flag stays set.
            ActivityLifecycleListener.adLaunch = true
            (target as LocationActivity).permissionLauncher
                ?.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
            Unit
        }
        28 -> {
            // Kind 28 also sets adLaunch before opening the system settings, and it stays set even
            // when the launcher is null.
            ActivityLifecycleListener.adLaunch = true
            val f = target as LocationSettingFragment
            f.appSettingsLauncher
                ?.launch(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // A package URI naming this app's own package makes the settings screen
                        // open on this app's details page.
                        data = Uri.fromParts("package", f.requireActivity().packageName, null)
                    }
                )
            Unit
        }
        else -> {
            (target as NewsNotificationSettingsActivity).handleExtFloatClick()
            Unit
        }
    }
}

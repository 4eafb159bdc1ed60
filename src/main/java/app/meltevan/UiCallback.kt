/*
 * Routes each call of a single-argument function to one of many screen actions, chosen by the
 * integer kind fixed at construction. The owner is cast to whatever type the chosen branch
 * expects, so each kind must be paired with a matching owner, and with an argument matching the
 * cast in invoke, or a ClassCastException is thrown. Several branches log an analytics event first
 * and then call into the owner: launching activities, dismissing dialogs, updating adapters or
 * posting to the shared event bus. Only kind 23 returns a value; every other kind returns Unit.
 */
package app.meltevan

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.meltevan.LongWeatherMelteVan
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.meltevan.MelteVanQuickAddActivity
import com.telrenia.android.localnews.ui.dialog.BannedTipDialog
import com.telrenia.android.localnews.ui.dialog.FutureWeatherDialog
import com.telrenia.android.localnews.ui.dialog.LocationGuideDialog
import com.telrenia.android.localnews.ui.dialog.NewsReportDialogFragment
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.dialog.ReportUserDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.ShareImageToDialog
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.en.ChildDetailActivity
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.home.notice.BanAppealActivity
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.detail.NewsTimeLineContentFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.telrenia.android.localnews.ui.settings.AboutActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.settings.discovery.MediaFragment
import com.telrenia.android.localnews.widget.interaction.InteractionView
import com.telrenia.android.localnews.ui.game.word.openGuessWordCoroutine
import ui.binding.NewsDetailBinding3
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import news.holder.ItemViewHolder
import app.news.detail2.MelteVanHolder
import app.popup.DeepLinkNewsPop
import app.popup.MenuItemType
import app.loadmore.ClickEventType
import app.news.adapter.DiscoveryMediaAdapter
import share.ShareItem
import app.viewmodel.SharedViewModels
import app.viewmodel.EventBus
import app.util5.UpEventUtils
import app.util5.KvStore
import app.util5.BlockUserHelper
import app.util5.showToast
import app.util5.showToastRes
import app.chat.UserCenter
import ui.binding.ActivityAboutBinding

class UiCallback(val owner: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Dispatch depends only on kind. Kinds 1, 3 to 12, 16 to 22, 25 and 28 ignore p1. Any kind not
     * listed, including negatives and values above 28, falls through to the follow-event handler
     * and casts p1 to FollowEvent.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> addWidgetCallback(p1 as View)
            1 -> callback()
            2 -> actionCallback(p1 as Boolean)
            3 -> ContentSubscribe()
            4 -> gotoAppealActivity()
            5 -> closeDialog2()
            6 -> closeDialog1()
            7 -> report()
            8 -> closeRequestPermissionDialog()
            9 -> doSend()
            10 -> confirmBlock()
            11 -> shareFacebookGroups()
            12 -> saveOrMore()
            13 -> gotoAppealActivity(p1 as View)
            14 -> addWidget(p1 as View)
            15 -> openLocationSearchPage(p1 as View)
            16 -> refreshPower()
            17 -> gotoSettingPage()
            18 -> commentClick()
            19 -> clickNews()
            20 -> cancel()
            21 -> gotoGuessWordActivity()
            22 -> openJumpDetailLink()
            23 -> return lookup(p1 as Int)
            24 -> onReady(p1 as NetworkChangeEvent)
            25 -> refreshUserInfo()
            26 -> onSignOutResult(p1 as Boolean?)
            27 -> onLocationResult(p1 as LocationEvent)
            28 -> postLocationChangedEvent()
            else -> onFollowChanged(p1 as FollowEvent)
        }
        return Unit
    }

    private fun addWidgetCallback(it: View) {
        UpEventUtils.logEventWithPair("Widget_Add_Click", "From", "Me")
        // The owner must be a MelteVanQuickAddActivity even though both the logged source and the
        // helper's source are Me.
        MelteVanHelper.addWidget(owner as MelteVanQuickAddActivity, LongWeatherMelteVan::class.java, MelteVanHelper.WidgetSource.Me)
    }

    private fun callback() {
        with(owner as BaseNewsContentFragment<*>) {
            // The flag is set before loadCallback runs, so the load already sees pendingFlag as
            // true.
            pendingFlag = true
            loadCallback.invoke()
        }
    }

    // Toggles the follow state and updates the media entry of the open menu popup
    private fun actionCallback(changed: Boolean) {
        // Nothing happens when changed is false or when the activity has no news.
        if (changed) {
            val activity = owner as NewsDetailActivity
            val news = activity.news
            if (news != null) {
                // This flips followed between 0 and 1, and any nonzero value becomes 0. For
                // example, 0 becomes 1 and 1 becomes 0. The flip happens even when no popup is
                // open, so news keeps the new state for later use.
                news.followed = if (news.followed == 0) 1 else 0
                val window = activity.menuPopup
                if (window != null) {
                    // If the popup content has no lly_body, no text is redrawn, but followed has
                    // already flipped.
                    window.contentView?.findViewById<LinearLayout>(R.id.lly_body)?.let { layout ->
                        for (child in layout.children) {
                            // Only the first child tagged MENU_MEDIA is updated, because both
                            // branches below end with break.
                            if (child.tag == MenuItemType.MENU_MEDIA) {
                                val view = child.findViewById<TextView>(R.id.tv_action)
                                // A followed value of 1 shows Following in color t4; any other
                                // value shows Follow in color c5.
                                if (news.followed == 1) {
                                    view.text = view.context.getString(R.string.App_Following)
                                    view.setTextColor(ContextCompat.getColor(view.context, UiR.color.t4))
                                    break
                                }
                                view.text = view.context.getString(R.string.App_Common_Follow)
                                view.setTextColor(ContextCompat.getColor(view.context, UiR.color.c5))
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    private fun ContentSubscribe() {
        with(owner as NewsTimeLineContentFragment) {
            // The stub's root view is hidden, if present, before content loads, so it does not
            // stay on screen over the loaded content.
            stubBinding?.rootView?.visibility = View.GONE
            loadContent()
        }
    }

    private fun gotoAppealActivity() {
        with(owner as BannedTipDialog) {
            val context = requireActivity()
            // The appeal screen is started with the dialog's from value before the dialog goes
            // away.
            BanAppealActivity.Launcher.start(context, from)
            // The dismiss listener is cleared first, so this dismissal does not run it.
            onDismissListener = null
            dismissAllowingStateLoss()
        }
    }

    private fun closeDialog2() {
        UpEventUtils.logEventWithParams("App_Deeplink_Merge_Click", "Weather")
        // The event carries argument 2. It is posted under the event class's name only when a bus
        // exists, and the dialog is dismissed either way.
        val event = SwitchNavBottomEvent(2)
        val bus = SharedViewModels.getEventBus()
        if (bus != null) {
            bus.post(false, SwitchNavBottomEvent::class.java.name, event)
        }
        (owner as FutureWeatherDialog).dismissAllowingStateLoss()
    }

    private fun closeDialog1() {
        (owner as LocationGuideDialog).dismissAllowingStateLoss()
    }

    private fun report() {
        with(owner as NewsReportDialogFragment) {
            // Without news, nothing is logged or reported, but the dialog still dismisses.
            news?.let {
                val callback = reportCallback
                // When a reportCallback is set, it is invoked with 2, the activity and the news in
                // place of the built-in logging and report dialog.
                if (callback == null) {
                    // A from value of Video logs the simple video event and tags the report dialog
                    // Video. Any other from value logs the list event with from as its parameter
                    // and tags the dialog NewsList.
                    if (from == "Video") {
                        UpEventUtils.logSimpleEvent("Video_Menu_Report_Click")
                    } else {
                        UpEventUtils.logEventWithPair("NewsList_Menu_Report_Click", "From", from)
                    }
                    BlockUserHelper.showReportNewsDialog(
                        requireActivity().supportFragmentManager,
                        requireActivity().lifecycleScope,
                        it,
                        if (from != "Video") {
                            "NewsList"
                        } else {
                            "Video"
                        }
                    )
                } else {
                    callback.invoke(2, requireActivity(), it)
                }
            }
            dismissAllowingStateLoss()
        }
    }

    private fun closeRequestPermissionDialog() {
        (owner as NoticePermissionTipDialogFragment).dismissAllowingStateLoss()
    }

    private fun doSend() {
        (owner as RateDialogFragment).onRateClick(4)
    }

    private fun confirmBlock() {
        (owner as ReportUserDialog).onConfirm?.invoke()
        (owner as ReportUserDialog).dismissAllowingStateLoss()
    }

    private fun shareFacebookGroups() {
        (owner as ShareDialog).onShareItemClicked(ShareItem.ITEM_FACEBOOK_GROUPS)
    }

    private fun saveOrMore() {
        (owner as ShareImageToDialog).onShareItemClick?.invoke(ShareItem.ITEM_IMAGE_MORE)
    }

    private fun gotoAppealActivity(it: View) {
        (owner as ItemViewHolder).onClickLister.invoke(it, "BannedTip", ClickEventType.CLICK_BANNED_TIP)
    }

    private fun addWidget(it: View) {
        UpEventUtils.logEventWithPair("WidgetPop_Add_Click", "From", "NewsDetail")
        (owner as MelteVanHolder).onClick.invoke(it, "", ClickEventType.CLICK_ADD_NEWS_DESK_WIDGET_TIP)
    }

    private fun openLocationSearchPage(it: View) {
        UpEventUtils.logSimpleEvent("First_CityChoose_Cityname_Click")
        (owner as LocationGuideActivity).showSearchPanel()
    }

    private fun refreshPower() {
        val fragment = owner as MainLocalFragment
        // The work runs in the fragment's lifecycle scope. The VIP refresh is skipped when
        // vipHelper is null, and onReady runs only after refreshVipState returns.
        fragment.lifecycleScope.launch {
            fragment.vipHelper?.refreshVipState()
            fragment.onReady()
        }
    }

    private fun gotoSettingPage() {
        // The settings screen is started from the fragment's host activity.
        val context: Context = (owner as MeFragment).requireActivity()
        val intent = Intent(context, AppSettingActivity::class.java)
        if (context == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    private fun commentClick() {
        val v = owner as InteractionView
        // The listener is told first; the comment list opens only when news is set, without the
        // input dialog.
        v.commentClickListener?.onCommentClick()
        v.news?.let {
            CommentListActivity.CommentListLauncher.start(
                v.context,
                it,
                showSoftKeyboard = false,
                openDetail = true
            )
        }
    }

    private fun clickNews() {
        (owner as DeepLinkNewsPop).clickNews()
    }

    private fun cancel() {
        // Login state means a ThirdAuthModel could be parsed from the string stored under
        // third_auth_key. Read or parse failures are swallowed and count as not logged in.
        var authModel: Any? = null
        try {
            val json = try {
                MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            authModel = app.util.GsonProvider.getGson().fromJson(json, ThirdAuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
        }
        val isLogin = (authModel as ThirdAuthModel?) != null
        val activity = (owner as PostActivity)
        // Null editor text is treated as empty.
        val v = (activity.getBinding() as NewsDetailBinding3).editText.text?.toString() ?: ""
        // The state is NoData when the text is empty. Otherwise it is DataAfter_Login or
        // DataBefore_Login depending on login state. For example, the text hi with no stored model
        // gives DataBefore_Login.
        val event = if (v.isNotEmpty()) {
            if (isLogin) {
                "DataAfter_Login"
            } else {
                "DataBefore_Login"
            }
        } else {
            "NoData"
        }
        UpEventUtils.logEventWithParams(
            "Post_Cancel_Click",
            "from", activity.loginSource.name,
            "State", event
        )
        // The event is logged before onBackPressed, so it is recorded even when the back action
        // finishes the activity.
        activity.onBackPressed()
    }

    private fun gotoGuessWordActivity() {
        UpEventUtils.logEventWithPair("Home_Wordle_Click", "From", "TagPosts")
        val activity = owner as SubjectNewsActivity
        // The word game opens in a coroutine tied to the activity's lifecycle, after the click is
        // logged.
        activity.lifecycleScope.launch { openGuessWordCoroutine(activity) }
    }

    private fun openJumpDetailLink() {
        val activity = owner as ChildDetailActivity
        // Nothing opens when childDetail is null; otherwise its linkUrl opens in a browser.
        activity.childDetail?.let {
            NewsLinkActivity.Launcher.openLinkInBrowser(activity, it.linkUrl)
        }
    }

    private fun lookup(index: Int): Any? {
        // The owner must be a List. An index outside 0 until size throws
        // IndexOutOfBoundsException, and the element is returned as is, including null.
        return (owner as List<*>)[index]
    }

    private fun onReady(it: NetworkChangeEvent) {
        val fragment = owner as FollowFragment
        // The flag stays set while the network is unavailable, so a later available event
        // reloads; the reload happens at most once per time the flag is set.
        if (fragment.needReload && it.isAvailable()) {
            fragment.needReload = false
            fragment.onReady()
        }
    }

    private fun refreshUserInfo() {
        val activity = owner as AboutActivity
        // The UID label changes only once the current user loads and is not null; otherwise the
        // old text stays.
        activity.lifecycleScope.launch {
            UserCenter.getCurrentUser()?.let {
                (activity.binding as ActivityAboutBinding).userId.text = "UID ${it.id}"
            }
        }
    }

    private fun onSignOutResult(it: Boolean?) {
        // A null result is ignored. This also means the reset at the end does not trigger further
        // handling.
        if (it != null) {
            val activity = owner as AppSettingActivity
            if (it) {
                // On success, logout visibility is updated before the loading dialog closes and
                // the sign-out toast shows.
                activity.updateLogoutVisibility()
                activity.loadingDialog?.dismissAllowingStateLoss()
                showToastRes(R.string.App_OutNow)
            } else {
                // On failure, the loading dialog closes and a failure message is shown as a toast.
                activity.loadingDialog?.dismissAllowingStateLoss()
                val message = activity.getString(R.string.App_Login_Sign_Out_Fail)
                showToast(message)
            }
            // logoutStatus is set back to null after a true or false result, so the same result is
            // not kept in it.
            activity.viewModel.logoutStatus.postValue(null)
        }
    }

    private fun onLocationResult(it: LocationEvent) {
        val activity = owner as LocationActivity
        var changed = true
        // Code 0 reads the stored country. changed stays true only when the stored country differs
        // from the activity's countryCode, and countryCode then takes the stored value. Any other
        // code shows a failure toast and leaves changed false.
        if (it.code == 0) {
            KvStore.getString("key_location_country")
            if (activity.countryCode != KvStore.getString("key_location_country")) {
                activity.countryCode = KvStore.getString("key_location_country")
            } else {
                changed = false
            }
        } else {
            val message = activity.getString(R.string.App_Location_Failed)
            showToast(message)
            changed = false
        }
        // Row 0 is refreshed with the location payload for every event. Popular cities are
        // requested again only when the country actually changed.
        activity.cityListAdapter.notifyItemChanged(0, "location")
        if (changed) {
            activity.viewModel.requestPopularCityList()
        }
    }

    private fun postLocationChangedEvent() {
        (owner as LocationSettingFragment).doOnSelectCityChangeCity()
    }

    private fun onFollowChanged(it: FollowEvent) {
        // Events whose from is 3 are ignored, as are events arriving while the adapter is null.
        if (it.from != 3) {
            val adapter = (owner as MediaFragment).adapter
            if (adapter != null) {
                val mediaId = it.mediaId
                val follow = if (it.isFollow) 1 else 0
                val items = adapter.mediaList
                val size = items.size
                // Only the first item with a matching mediaId is updated and notified. For
                // example, ids [5, 9] with an event for 9 and isFollow true set
                // items[1].followStatus to 1 and call notifyItemChanged(1). With no match, nothing
                // changes.
                for (i in 0 until size) {
                    if (items[i].mediaId == mediaId) {
                        items[i].followStatus = follow
                        adapter.notifyItemChanged(i)
                        break
                    }
                }
            }
        }
    }
}

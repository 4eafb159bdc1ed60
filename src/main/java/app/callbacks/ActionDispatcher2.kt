/*
 * Routes UI callbacks for many unrelated screens, dialogs, view holders and a view model through
 * one Function1. Each instance pairs an owner object with an integer handlerId, and invoke picks a
 * branch by that id. The branch casts the owner and the argument to the types it expects, then
 * runs that screen's logic. Most branches return Unit, but branch 5 returns the result of a
 * NewsApi call. Any id outside 0 to 28 falls to the last branch, which treats the owner as a
 * PersonDetailActivity.
 */
package app.callbacks

import android.Manifest
import app.follow.FollowTagStore
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.chat.NewsApi
import ui.binding.ActivityNewsLinkBinding
import app.dao.ClickActionHandler2
import app.media.MediaActionClickListener
import app.media.MediaPagerAdapter
import app.media.MediaTabListener
import app.news.detail.ActionType
import app.news.search.SearchViewModel
import app.permission.PermissionRequest
import app.ui.callbacks.CameraPermissionHandler
import app.ui.callbacks.HistoryTodayPopup
import app.util5.AppScopes
import app.util5.DeviceUtils
import app.util5.UpEventUtils
import app.util5.headerBackgroundRes
import app.util5.setDebouncedClickListener
import app.util5.showToastRes
import app.widget2.CommentItemView
import app.widget2.EmptyStateView
import ad.control.AdController
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.RedemptionRedDotEvent
import com.telrenia.android.localnews.meltevan.BigGoogleTrendsMelteVan
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.ui.meltevan.MelteVanQuickAddActivity
import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment
import com.telrenia.android.localnews.ui.dialog.CameraPermissionDialog
import com.telrenia.android.localnews.ui.dialog.CommentMenuDialog
import com.telrenia.android.localnews.ui.dialog.ContactDialogFragment
import com.telrenia.android.localnews.ui.dialog.NoticeListMoreDialog
import com.telrenia.android.localnews.ui.dialog.PhotoSelectDialog
import com.telrenia.android.localnews.ui.dialog.ReportCommentDialog
import com.telrenia.android.localnews.ui.dialog.RewardVipDialogFragment
import com.telrenia.android.localnews.ui.dialog.SearchCityNoFindDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.TypeFaceFontDialogFragment
import com.telrenia.android.localnews.ui.election.ElectionCandidateActivity
import com.telrenia.android.localnews.ui.election.ElectionDiscussFragment
import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import com.telrenia.android.localnews.ui.game.word.GuessWordStatActivity
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.NoticeFragment
import com.telrenia.android.localnews.ui.home.bonus.BonusExchangeFragment
import com.telrenia.android.localnews.ui.home.en.PersonDetailActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentVideoFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.ImmersiveReadingActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.news.search.SearchNewsFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import news.holder.HotKeyFollowCoroutine
import news.holder.HotKeyHolder
import election.holder.ElectionCandidateH2hHolder
import share.ShareItem

/**
 * The two fields are fixed at construction and never change, so one instance always runs the same
 * branch. The owner must have the type that the chosen branch casts it to, or that cast throws.
 */
class ActionDispatcher2(@JvmField val owner: Any?, @JvmField val handlerId: Int) : Function1<Any?, Any?> {
    /**
     * What p1 holds depends on the branch: a Pair, News, View, Boolean, NewsApi, List or an event
     * object. Each branch casts it without checking first.
     */
    override fun invoke(p1: Any?): Any? {
        when (handlerId) {
            0 -> { // MyContentCommentVideoFragment
                // The Pair carries a page number first and that page's items second. Only the Pair
                // type is checked at runtime, not its element types.
                @Suppress("UNCHECKED_CAST")
                val result = p1 as Pair<Int, List<Nothing>>
                val fragment = owner as MyContentCommentVideoFragment
                (fragment.binding as ui.binding.FragmentMyContentBinding?)?.apply {
                    // The refresh spinner and the load footer are reset on every result, whether
                    // or not the page held items.
                    swipe.isRefreshing = false
                }
                fragment.itemDecoration.loadEnabled = false
                val pages = result.first
                val adapter = fragment.commentAdapter
                // A non-positive page number leaves the list untouched, but the empty-state check
                // below still runs.
                if (pages > 0) {
                    // hasMore becomes false when the same page number arrives twice. For example,
                    // with page 2 stored, a result of 3 sets hasMore true and page to 3, and a
                    // second result of 3 then sets hasMore false.
                    fragment.hasMore = fragment.page != result.first
                    fragment.page = result.first
                    // Page 1 replaces the contents, so a pull-to-refresh drops older pages. Any
                    // later page is appended.
                    if (result.first == 1) {
                        adapter.contents.clear()
                        adapter.contents.addAll(result.second)
                        adapter.notifyDataSetChanged()
                    } else {
                        adapter.contents.addAll(result.second)
                        adapter.notifyDataSetChanged()
                    }
                }
                (fragment.binding as ui.binding.FragmentMyContentBinding?)?.apply {
                    val list = adapter.contents
                    val listView = this.list
                    if (list.size == 0) {
                        // The empty-state view is built and attached to the root only once. Later
                        // calls reuse the stored pageLoader through the elvis operator.
                        fragment.pageLoader = fragment.pageLoader ?: EmptyStateView(fragment.requireContext()).apply {
                            showContent(R.string.App_NoData, R.drawable.no_video, 0)
                            attachTo(root)
                        }
                        fragment.pageLoader?.visibility = View.VISIBLE
                        listView.visibility = View.GONE
                    } else {
                        fragment.pageLoader?.visibility = View.GONE
                        listView.visibility = View.VISIBLE
                    }
                }
                return Unit
            }
            1 -> { // MyContentPostFragment
                // A null News shows a load-failure toast. A News whose id is 0 is ignored with no
                // message.
                val news = p1 as News?
                if (news == null) {
                    showToastRes(R.string.App_Content_loadingfailed)
                    return Unit
                }
                if (news.newsId == 0L) return Unit
                val fragment = owner as MyContentPostFragment
                fragment.requireActivity().also {
                    // A userId of 0 means the list shows the viewer's own content, so the event
                    // source differs from the one used on another user's profile.
                    if (fragment.userId == 0L) {
                        NewsDetailNavigator.openNews(it, news, upEventFrom = "My_Content")
                    } else {
                        NewsDetailNavigator.openNews(it, news, upEventFrom = "UserProfile")
                    }
                }
                return Unit
            }
            2 -> { // MelteVanQuickAddActivity
                p1 as View
                UpEventUtils.instance.logEventWithPair("Widget_Add_Click", "From", "Me")
                // The widget is requested with the Me source, which matches the "From" value
                // logged just above.
                MelteVanHelper.addWidget(owner as MelteVanQuickAddActivity, BigGoogleTrendsMelteVan::class.java, MelteVanHelper.WidgetSource.Me)
                return Unit
            }
            3 -> { // BaseNewsContentFragment
                // The Boolean is passed straight to the adapter. When the adapter is null, nothing
                // happens.
                p1 as Boolean
                (owner as BaseNewsContentFragment<*>).adapter?.apply {
                    setHideLines(p1)
                }
                return Unit
            }
            4 -> { // NewsLinkActivity
                p1 as View
                val activity = owner as NewsLinkActivity
                // The same button has two roles, chosen by comparing its current label with a
                // string resource. The reading-mode label leads to the VIP path, and any other
                // label leads to the more-news path.
                if ((activity.binding as ActivityNewsLinkBinding).actionMoreNews.text == activity.getString(R.string.App_VIP_Tip14)) {
                    // When ads are disabled, immersive reading opens for the current news id. If
                    // the activity holds no news, nothing opens, but the click is still handled.
                    if (AdController.isAdsDisabled()) {
                        activity.news?.let {
                            UpEventUtils.instance.logEventWithPair("VIP_ReadingMode_Click", "From", "VIP")
                            val newsId = it.newsId
                            activity.startActivity(Intent(activity, ImmersiveReadingActivity::class.java).apply {
                                putExtra("immersive_news_id", newsId)
                            })
                        }
                    } else {
                        UpEventUtils.instance.logEventWithPair("VIP_ReadingMode_Click", "From", "NoVIP")
                        // Low-memory devices go straight to the purchase screen instead of the
                        // reward dialog.
                        if (DeviceUtils.isLowMemoryDevice()) {
                            ProductionActivity.Starter.start(activity, "ReadingMode", null)
                        } else {
                            val dialog = RewardVipDialogFragment().apply {
                                arguments = Bundle().apply {
                                    // The value 3 tells the reward dialog where it was opened
                                    // from.
                                    putInt("arg_reward_vip_from", 3)
                                }
                            }
                            dialog.showDialog(activity.supportFragmentManager)
                            // The banner ad is made visible only while the dialog path is taken
                            // and the activity allows banners.
                            if (activity.showBannerAd) (activity.binding as ActivityNewsLinkBinding).bannerAd.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // The event is logged with the label of the ActionType whose id equals
                    // browserMode. The log is skipped when no type matches, but the back press
                    // always happens.
                    ActionType.all.find {
                        it.id == activity.browserMode
                    }?.let {
                        UpEventUtils.instance.logEventWithPair("Sum_OfficialWebsite_MoreNews_Click", "From", it.label)
                    }
                    activity.onBackPressedDispatcher.onBackPressed()
                }
                return Unit
            }
            5 -> { // AiSummaryDialogFragment: request body for the summary call
                // The request body has the single key news_id. Unlike other branches, the call's
                // result goes back to the caller.
                val map = HashMap<String, Any>()
                map["news_id"] = (owner as AiSummaryDialogFragment).newsId
                return (p1 as NewsApi).getSummary(map)
            }
            6 -> { // CameraPermissionDialog
                (owner as CameraPermissionDialog).openAppSettings()
                return Unit
            }
            7 -> { // CommentMenuDialog
                (owner as CommentMenuDialog).dismissAllowingStateLoss()
                return Unit
            }
            8 -> { // ContactDialogFragment
                (owner as ContactDialogFragment).dismissAllowingStateLoss()
                return Unit
            }
            9 -> { // HistoryTodayPopup
                (owner as HistoryTodayPopup).apply {
                    // The optional filter callback runs before the popup closes. If no callback is
                    // set, the popup just closes.
                    filter?.invoke()
                    dismiss()
                }
                return Unit
            }
            10 -> { // NoticeListMoreDialog
                (owner as NoticeListMoreDialog).dismissAllowingStateLoss()
                return Unit
            }
            11 -> { // PhotoSelectDialog
                val fragment = owner as PhotoSelectDialog
                // The camera permission is requested only while the dialog is attached to an
                // activity. The result is handed to CameraPermissionHandler with this dialog.
                fragment.activity?.let {
                    PermissionRequest(it).apply {
                        addPermission(Manifest.permission.CAMERA)
                        request(CameraPermissionHandler(fragment))
                    }
                }
                return Unit
            }
            12 -> { // ReportCommentDialog
                val dialog = owner as ReportCommentDialog
                UpEventUtils.instance.logEventWithPair("Comment_Report_HideThisComment_Click", "ObjType", dialog.objType.toString())
                // The coroutine runs on the activity's lifecycleScope. reported is set and the
                // dialog dismissed only after postHiddenCommentEvent returns, in that order.
                dialog.requireActivity().lifecycleScope.launch {
                    dialog.postHiddenCommentEvent()
                    dialog.reported = true
                    dialog.dismissAllowingStateLoss()
                }
                return Unit
            }
            13 -> { // SearchCityNoFindDialog
                (owner as SearchCityNoFindDialog).dismissAllowingStateLoss()
                return Unit
            }
            14 -> { // ShareDialog
                (owner as ShareDialog).onShareItemClicked(ShareItem.ITEM_MORE)
                return Unit
            }
            15 -> { // TypeFaceFontDialogFragment
                (owner as TypeFaceFontDialogFragment).dismissAllowingStateLoss()
                return Unit
            }
            16 -> { // HotKeyHolder
                val viewHolder = owner as HotKeyHolder.HotKeyViewHolder
                viewHolder.info?.let {
                    // The current follow state of the keyword is read before launching, so the
                    // coroutine gets both the item and whether it is already followed.
                    val exist = FollowTagStore.containsTag(it.keywords ?: "")
                    // The coroutine runs on the IO dispatcher in a new scope that
                    // AppScopes.handler handles errors for. The scope is not tied to the view
                    // holder's lifecycle.
                    CoroutineScope(Dispatchers.IO + AppScopes.handler).launch(block = HotKeyFollowCoroutine(it, exist, viewHolder))
                }
                return Unit
            }
            17 -> { // ElectionDiscussFragment
                p1 as View
                UpEventUtils.instance.logSimpleEvent("Election_Discuss_Post_Click")
                // PostActivity opens with the value 1 in the caller's context.
                PostActivity.start((owner as ElectionDiscussFragment).requireContext(), 1)
                return Unit
            }
            18 -> { // GuessWordActivity
                // The Boolean result is not read. The stats screen always opens with the
                // style-stats flag false, and the game screen then finishes.
                p1 as Boolean?
                val activity = owner as GuessWordActivity
                activity.startActivity(Intent(activity, GuessWordStatActivity::class.java).apply {
                    putExtra("arg_open_style_stats", false)
                })
                activity.finish()
                return Unit
            }
            19 -> { // MediaHomeActivity
                (p1 as NewsMediaV2?)?.let {
                    val activity: MediaHomeActivity = owner as MediaHomeActivity
                    activity.media = it
                    UpEventUtils.instance.logEventWithPair("Discover_MediaHome_Show", "NewsName", it.mediaName)
                    val status = it.status
                    val _binding = activity.binding as ui.binding.HomeTabsBinding
                    val headerBinding = _binding.includedPager
                    val followButton = headerBinding.ivFollow
                    val llyFollow = headerBinding.llyFollow
                    val homeUrl = headerBinding.tvHomeUrl
                    val mediaName = headerBinding.tvMediaName
                    val llyAvatar = headerBinding.avatar
                    val llyBody = headerBinding.llyBody
                    // Status 2 shows the offline header. The body and follow icon are hidden, the
                    // follow area gets a different background and the offline message is shown,
                    // and no click listeners are attached.
                    if (status == 2) {
                        llyBody.visibility = View.GONE
                        llyAvatar.setAvatar(it.mediaId.toLong().headerBackgroundRes(), it.iconUrl, 20f, it.mediaName)
                        mediaName.text = it.mediaName
                        homeUrl.text = it.homeUrl
                        llyFollow.setBackgroundResource(R.drawable.bg_radius17_i1_5)
                        followButton.visibility = View.GONE
                        headerBinding.offlineText.text = activity.getString(R.string.App_Media_Offline)
                    } else {
                        llyBody.visibility = View.VISIBLE
                        llyAvatar.setAvatar(it.mediaId.toLong().headerBackgroundRes(), it.iconUrl, 20f, it.mediaName)
                        mediaName.text = it.mediaName
                        homeUrl.text = it.homeUrl
                        headerBinding.aboutText.text = it.about
                        headerBinding.contactText.text = it.contact
                        val isAboutEmpty = TextUtils.isEmpty(it.about)
                        val isContractEmpty = TextUtils.isEmpty(it.contact)
                        // The body is hidden only when both texts are empty. For example, with
                        // about empty and contact "x", the body and contact rows show, the about
                        // rows hide, and so does the divider.
                        llyBody.visibility = if (isAboutEmpty && isContractEmpty) View.GONE else View.VISIBLE
                        headerBinding.aboutTitle.visibility = if (isAboutEmpty) View.GONE else View.VISIBLE
                        headerBinding.aboutText.visibility = if (isAboutEmpty) View.GONE else View.VISIBLE
                        // The divider appears only when both sections are shown.
                        headerBinding.divider.visibility = if (!isAboutEmpty && !isContractEmpty) View.VISIBLE else View.GONE
                        headerBinding.contactTitle.visibility = if (isContractEmpty) View.GONE else View.VISIBLE
                        headerBinding.contactText.visibility = if (isContractEmpty) View.GONE else View.VISIBLE
                        MediaHomeActivity.updateFollowButton(it, headerBinding)
                        followButton.visibility = View.VISIBLE
                        // The follow area gets a debounced click handler and the home URL gets a
                        // click listener. Both are wired only for media that are not offline.
                        llyFollow.setDebouncedClickListener(ClickActionHandler2(4, activity, it))
                        homeUrl.setOnClickListener(MediaActionClickListener(0, it, activity))
                    }
                    // The tab listener and pager are set up for every status. Each call adds
                    // another listener and creates a new adapter.
                    _binding.tabLayout.addOnTabSelectedListener(MediaTabListener())
                    _binding.viewPager.apply {
                        adapter = MediaPagerAdapter(activity, activity.supportFragmentManager, activity.lifecycle)
                        offscreenPageLimit = 1
                    }.also {
                        // Position 0 gets the news title and every other position gets the video
                        // title.
                        TabLayoutMediator(_binding.tabLayout, it) { tab, position -> tab.setText(if (position == 0) R.string.App_Tab_News else R.string.App_Video) }.attach()
                    }
                    // When the intent asks for video, the pager jumps to page 1 without a scroll
                    // animation.
                    if (activity.intent?.getBooleanExtra("intent_open_video", false) == true) {
                        _binding.viewPager.setCurrentItem(1, false)
                    }
                }
                return Unit
            }
            20 -> { // CommentItemView
                p1 as View
                (owner as CommentItemView).onActionMenu?.invoke(p1)
                return Unit
            }
            21 -> { // SearchActivity
                // Only an empty result acts here, hiding the top-news block and showing the
                // history block. A non-empty list changes nothing in this branch.
                if ((p1 as List<*>).isEmpty()) {
                    val activity = owner as SearchActivity
                    activity.binding.topNewsLl.visibility = View.GONE
                    activity.binding.clyHistory.visibility = View.VISIBLE
                }
                return Unit
            }
            22 -> { // SearchContentFragment
                val event = p1 as AddCommentEvent
                val fragment = owner as SearchContentFragment
                // launchWhenStarted holds the comment update until the fragment's view lifecycle
                // is at least STARTED, so the event is handled once the view is visible.
                fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted { fragment.onCommentAdded(event) }
                return Unit
            }
            23 -> { // SearchNewsFragment
                val event = p1 as BlockMediaEvent
                val fragment = owner as SearchNewsFragment
                // The block is tied to the view lifecycle, so it is cancelled when the fragment's
                // view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.removeBlockedMedia(event) }
                return Unit
            }
            24 -> { // SearchViewModel
                (owner as SearchViewModel).videoResult.postValue(emptyList())
                return Unit
            }
            25 -> { // ElectionCandidateH2hHolder
                p1 as View

                val viewHolder = owner as ElectionCandidateH2hHolder
                // Only the first candidate matching isRePublic is used. The candidate screen opens
                // only when the view's context is a FragmentActivity, and the click is logged only
                // in that case.
                viewHolder.candidates.find { it.isRePublic() }?.let {
                    val context = viewHolder.binding.root.context
                    if (context is FragmentActivity) {
                        UpEventUtils.instance.logEventWithParams(
                                "Election_Candidates_Who_Click", "from", "CandidatesH2h",
                                "who", it.name
                        )
                        ElectionCandidateActivity.Launcher.launch(context as Activity, it.id)
                    }
                }
                return Unit
            }
            26 -> { // NewsFragment
                p1 as View
                val fragment = owner as NewsFragment
                // A failed read of the flag counts as not yet shown.
                val hasShow = try {
                    MMKV.defaultMMKV().decodeBool(fragment.actionAddKey, false)
                } catch (e: Exception) {
                    false
                }
                // On the first click the flag is stored and the add button is updated. Write
                // errors are ignored, so the update still runs. The discovery screen opens on
                // every click.
                if(!hasShow){
                    try {
                        MMKV.defaultMMKV().encode(fragment.actionAddKey, true)
                    } catch (e: Exception) {
                    }
                    fragment.updateAddButton()
                }
                DiscoveryMediaActivity.Launcher.start((owner as NewsFragment).requireActivity())
                return Unit
            }
            27 -> { // NoticeFragment
                p1 as View

                (owner as NoticeFragment).activity?.let {
                    // The back press is sent only while the activity is neither finishing nor
                    // destroyed.
                    if(!it.isFinishing && !it.isDestroyed) {
                        it.onBackPressedDispatcher.onBackPressed()
                    }
                }

                return Unit
            }
            28 -> { // BonusExchangeFragment
                // The event carries no data that is used. Receiving it closes the popup and
                // refreshes the points card, if the adapter exists.
                p1 as RedemptionRedDotEvent
                val fragment = owner as BonusExchangeFragment
                fragment.dismissPopup()
                fragment.adapter?.refreshPointsCard()
                return Unit
            }
            else -> { // PersonDetailActivity: open the person's link
                // This branch catches every handlerId not listed above. When personDetail is null,
                // no link is opened.
                p1 as View
                (owner as PersonDetailActivity).let { activity ->
                    activity.personDetail?.let {
                        NewsLinkActivity.Launcher.openLinkInBrowser(activity, it.linkUrl)
                    }
                }
                return Unit
            }
        }
    }
}

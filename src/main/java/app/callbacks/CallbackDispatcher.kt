/*
 * Turns an integer kind into one of many small UI and network callbacks behind a single Function1.
 * Each instance holds a target and a kind. invoke casts the target, and often the argument, to the
 * types that kind expects, then acts on them. Most kinds respond to a dialog button, a view-holder
 * tap, an event-bus message or a network change, and return Unit. Kind 17 and the fallback branch
 * instead call a NewsApi method with a parameter map and return that call's result. A target or
 * argument of the wrong type makes the `as` cast throw ClassCastException at runtime.
 */
package app.callbacks

import android.text.format.Formatter
import android.view.View

import androidx.lifecycle.lifecycleScope

import app.chat.NewsApi
import app.loadmore.ClickEventType
import app.home.refreshAdapter
import app.chat.UserCenter
import com.telrenia.android.localnews.model.DockEmojiEnum
import kotlinx.coroutines.delay
import app.news.detail.NewsDetailViewModel
import app.news.detail2.MelteVanHolder
import app.popup.MostCommentPopCloseTask as PopupController
import app.util5.AppScopes
import app.util5.UpEventUtils
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import app.widget2.NoNetworkView
import news.holder.ImageViewHolder
import news.holder.MediaFollowViewHolder
import share.ShareItem
import ui.binding.ActivityAppSettingBinding
import ui.binding.ActivityPostQuoteBinding
import ui.binding.ErrorListBinding
import ui.binding.TabsWithHeaderBinding
import ui.binding.ProgressLottieBinding

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.BackgroundFavorEvent
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.ui.dialog.BannedTipDialog
import com.telrenia.android.localnews.ui.dialog.DelCommentDialog
import com.telrenia.android.localnews.ui.dialog.FutureWeatherDialog
import com.telrenia.android.localnews.ui.dialog.LocationGuideDialog
import com.telrenia.android.localnews.ui.dialog.NewsReportDialogFragment
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.dialog.ReportUserDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.VideoSubscriptionGuideDialogFragment
import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.bonus.BonusFragment
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.mycontent.DelUserContentHandler
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.post.PostQuoteActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.telrenia.android.localnews.widget.interaction.InteractionView

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared callback whose behaviour is selected by [kind] and which acts on [target].
 */
class CallbackDispatcher(val target: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Chooses behaviour by kind. Any kind outside 0 to 28 reaches the else branch, which treats
     * the target as a request map for a paged media-info call.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val event = o as DelUserContentEvent
                val fragment = target as UserReactionAndPostFragment
                // Kind 0 runs the deletion handler as a coroutine in the fragment's lifecycle
                // scope, so the work is cancelled if that lifecycle is destroyed before it
                // finishes.
                fragment.lifecycleScope.launch(
                    block = { DelUserContentHandler(fragment, event)() }
                )
                Unit
            }

            1 -> {
                val event = o as BackgroundFavorEvent
                val activity = target as NewsDetailActivity
                val news = activity.news
                // Only an event for the news this activity currently shows updates the favor
                // state. postValue accepts the update from any thread and delivers it to observers
                // on the main thread.
                if (news != null && event.newsId == news.newsId) {
                    activity.viewModel.favorState.postValue(event.favor)
                }
                Unit
            }

            2 -> {
                (o as Throwable).message
                // Kind 2 handles a failed comment load by posting an empty PageResponse, so
                // observers of commentsPage still get a value, an empty page.
                val response = PageResponse<Comment>()
                (target as NewsDetailViewModel).commentsPage.postValue(response)
                Unit
            }

            3 -> {
                val dialog = target as BannedTipDialog
                // The listener is cleared before dismissing, so whatever it would do on dismiss is
                // not triggered by this close.
                dialog.onDismissListener = null
                dialog.dismissAllowingStateLoss()
                Unit
            }

            4 -> {
                (target as DelCommentDialog).dismissAllowingStateLoss()
                Unit
            }

            5 -> {
                UpEventUtils.logEventWithSource("App_Deeplink_Merge_Click", "Weather")
                // Kind 5 logs the weather deeplink click and asks for bottom-navigation tab 2
                // through the shared event bus. If createViewModel returns null the switch is
                // skipped, but the dialog still closes.
                val event = SwitchNavBottomEvent(2)
                val bus = SharedViewModels.createViewModel()
                bus?.postEvent(false, SwitchNavBottomEvent::class.java.name, event)
                (target as FutureWeatherDialog).dismissAllowingStateLoss()
                Unit
            }

            6 -> {
                val currentTimeMillis = System.currentTimeMillis()
                val dialog = target as LocationGuideDialog
                // The dialog closes only once the delay has fully passed. For example, shown at
                // 10000 ms with a 3000 ms delay, a call at 12500 ms leaves it open and a call at
                // 13000 ms closes it.
                if (currentTimeMillis - dialog.showTimeMillis >= dialog.autoDismissDelay) {
                    dialog.dismissAllowingStateLoss()
                }
                Unit
            }

            7 -> {
                val fragment = target as NewsReportDialogFragment
                val news = fragment.news
                // Works out the source label for the custom report dialog. Video and New items log
                // the Others click with the fragment's source. Post keeps that source without
                // logging. Discuss always uses Election_Post. Any other type, or no news, falls
                // back to fragment.from.
                val from = if (news != null) {
                    when (news.objType) {
                        ObjTypeEnum.Video.type -> {
                            UpEventUtils.logEventWithParam("Sum_NoneInterested_Others_Click", "From", fragment.from)
                            fragment.from
                        }
                        ObjTypeEnum.New.type -> {
                            UpEventUtils.logEventWithParam("Sum_NoneInterested_Others_Click", "From", fragment.from)
                            fragment.from
                        }
                        ObjTypeEnum.Post.type -> fragment.from
                        ObjTypeEnum.Discuss.type -> {
                            UpEventUtils.logEventWithParam("Sum_NoneInterested_Others_Click", "From", "Election_Post")
                            "Election_Post"
                        }
                        else -> fragment.from
                    } ?: fragment.from
                } else {
                    fragment.from
                }
                val manager = fragment.reportFragmentManager
                // Without a report fragment manager the custom dialog is neither shown nor given
                // its fields, but this fragment is still dismissed below.
                if (manager != null) {
                    // A missing news item gives the custom dialog id 0.
                    val newsId = fragment.news?.newsId ?: 0L
                    val customDialog = fragment.customReportDialog
                    customDialog.showDialog(manager)
                    // Source "ai" logs its own show event. Every other source logs the generic
                    // input-dialog event with the source as its parameter.
                    if ("ai" == from) {
                        UpEventUtils.logEvent("AI_Summary_Report_Custom_Show")
                    } else {
                        UpEventUtils.logEventWithParam("Sum_NoneInterested_OthersInputDialog_Show", "From", from)
                    }
                    // The source and news id are written to the custom dialog after showDialog has
                    // been called on it.
                    customDialog.from = from
                    customDialog.newsId = newsId
                }
                fragment.dismissAllowingStateLoss()
                Unit
            }

            8 -> {
                (target as NoticePermissionTipDialogFragment).dismissAllowingStateLoss()
                Unit
            }

            9 -> {
                val dialog = target as ReportUserDialog
                // The optional cancel callback runs before the dialog is dismissed.
                dialog.onCancel?.invoke()
                dialog.dismissAllowingStateLoss()
                Unit
            }

            10 -> {
                (target as ShareDialog).onShareItemClicked(ShareItem.ITEM_NEXT_DOOR)
                Unit
            }

            11 -> {
                val fragment = target as VideoSubscriptionGuideDialogFragment
                val activity = fragment.activity
                // With no host activity nothing is logged, opened or dismissed, so the guide stays
                // on screen.
                if (activity != null) {
                    UpEventUtils.logEvent("SubscribePage_Short_Sub_Click")
                    ProductionActivity.start(activity, "Short_Fullscreen", null)
                    fragment.dismissAllowingStateLoss()
                }
                Unit
            }

            12 -> {
                val view = o as View
                (target as ImageViewHolder).onClick.invoke(view, "close", ClickEventType.IMAGE_CLICK_TYPE_CLOSE)
                Unit
            }

            13 -> {
                val view = o as View
                val holder = target as MediaFollowViewHolder
                val media = holder.media
                // The follow click is forwarded only while the holder has a media item bound, with
                // 0 as the third argument.
                if (media != null) {
                    holder.onClickListener.invoke(view, media, 0)
                }
                Unit
            }

            14 -> {
                (target as GuessWordActivity).onBackPressedDispatcher.onBackPressed()
                Unit
            }

            15 -> {
                val view = o as View
                (target as MelteVanHolder).onClick.invoke(view, "", ClickEventType.CLICK_NEWS_DESK_WIDGET_TIP_MORE)
                Unit
            }

            16 -> {
                val event = o as NetworkChangeEvent
                val fragment = target as SearchContentFragment
                // The flag stays set while the network is down, so the "available" event that
                // brings it back calls onReady.
                if (fragment.needRefresh && event.isAvailable) {
                    // The flag is cleared before onReady, so a later "available" event does not
                    // trigger another reload.
                    fragment.needRefresh = false
                    fragment.onReady()
                }
                Unit
            }

            17 -> {
                val api = o as NewsApi
                val map = HashMap<String, Any>()
                // Kind 17 sends the candidate's id under people_id. The API call's result is
                // returned instead of Unit.
                map["people_id"] = (target as ElectionCandidate).id
                api.usCandidateUnFollow(map)
            }

            18 -> {
                (target as ListenNewsPlayer).viewY = o as Float
                Unit
            }

            19 -> {
                UpEventUtils.logEvent("First_CityChoose_SelectOther_Click")
                (target as LocationGuideActivity).showSearchPanel()
                Unit
            }

            20 -> {
                val fragment = target as MainLocalFragment
                // The guide job runs on the main thread, which reads the tab list, only when the
                // binding exists; the notice tip coroutine is launched regardless.
                val binding = fragment.binding
                if (binding != null) {
                    fragment.lifecycleScope.launch(
                        AppScopes.handler + Dispatchers.Main,
                        block = { fragment.refreshAdapter(binding) }
                    )
                }
                // This coroutine is also tied to the fragment's lifecycle scope, so the 400 ms
                // wait and the tip are cancelled together with it.
                fragment.lifecycleScope.launch {
                    // The notice tip follows 400 ms later, as after the local guide.
                    delay(400)
                    // Any exception thrown while building or showing the tip is captured and
                    // dropped, so it does not escape the coroutine.
                    runCatching {
                        val permissionFragment = NoticePermissionTipDialogFragment()
                        permissionFragment.arguments = android.os.Bundle().apply { putInt("arg_type", 5) }
                        permissionFragment.showDialog(fragment.childFragmentManager)
                    }
                }
                Unit
            }

            21 -> {
                (target as MeFragment).launchLoginIfNeeded()
                Unit
            }

            22 -> {
                (target as NewsFragment).onTitleClick.invoke()
                Unit
            }

            23 -> {
                val view = target as InteractionView
                // A tap: an existing reaction is removed, otherwise the thumbs reaction is added.
                view.news?.let { view.react(if (it.isReAction()) null else DockEmojiEnum.THUMBS, false) }
                Unit
            }

            24 -> {
                // A null or false argument both update the red dot with false.
                val checked = (o as Boolean?) == true
                (target as BonusFragment).updateRedDot(checked)
                Unit
            }

            25 -> {
                (target as PopupController).close()
                Unit
            }

            26 -> {
                ((target as PostQuoteActivity).binding as ui.binding.PostDetailBinding2).etLink.setText("")
                Unit
            }

            27 -> {
                val data = o as NewsLiveData
                val fragment = target as FollowFragment
                // The load key is stored first, whatever the outcome of the branches below.
                fragment.loadKey = data.loadKey
                val news = data.news
                if (news != null) {
                    // A leading follow-media item is kept apart from the news list
                    val model = news.firstOrNull()
                    if (model != null && model is NewsModel.FollowMediaItem) {
                        fragment.followMediaItem = model
                        // The item is removed from a copy, and the copy is written back to
                        // data.news, so the later checks see only the remaining entries.
                        val list = data.news.toMutableList()
                        list.remove(model)
                        data.news = list
                    }
                }
                // For a no-network result, what is shown depends on whether the adapter already
                // holds rows and whether any news arrived.
                if (data.noNetWork) {
                    val currentList = fragment.adapter?.currentList ?: emptyList()
                    if (currentList.isEmpty()) {
                        if (data.news.isEmpty()) {
                            // With nothing on screen and nothing loaded, the no-network view is
                            // created once and then reused. It is shown in place of both the list
                            // and the empty stub, and its retry button reruns onReady.
                            if (fragment.emptyView == null) {
                                val context = fragment.requireContext()
                                val noNetworkView = NoNetworkView(context)
                                fragment.emptyView = noNetworkView
                                noNetworkView.attachTo(fragment.binding?.root)
                            }
                            fragment.emptyView?.setOnRetryClick { fragment.onReady() }
                            fragment.binding?.recyclerList?.visibility = View.GONE
                            fragment.stubBinding?.root?.visibility = View.GONE
                            fragment.emptyView?.visibility = View.VISIBLE
                        } else {
                            // News that arrived with the no-network flag is shown the same way as
                            // an online first page.
                            fragment.showNews(data.news)
                        }
                    } else {
                        fragment.emptyView?.visibility = View.GONE
                        fragment.binding?.recyclerList?.visibility = View.VISIBLE
                        fragment.stubBinding?.root?.visibility = View.GONE
                        val adapter = fragment.adapter
                        if (adapter != null && data.news.isEmpty()) {
                            val size = adapter.currentList.size
                            // With rows on screen and no new news, only the last row is refreshed,
                            // using a payload. For example, 5 rows refresh index 4, while a single
                            // row is left untouched.
                            if (size > 1) {
                                fragment.adapter?.notifyItemChanged(size - 1, "follow_expand_no_network")
                            }
                        }
                    }
                } else {
                    val currentList = fragment.adapter?.currentList ?: emptyList()
                    if (currentList.isEmpty()) {
                        if (data.news.isEmpty()) {
                            fragment.emptyView?.visibility = View.GONE
                            val binding = fragment.binding
                            if (binding != null) {
                                val emptyContent = binding.emptyViewStub
                                // The first empty online result inflates the stub. Later ones make
                                // it visible again, rebind the follow-media item and set the
                                // refresh indicator, which is switched off again further down in
                                // this same call.
                                if (fragment.stubBinding == null) {
                                    emptyContent.inflate()
                                } else {
                                    emptyContent.visibility = View.VISIBLE
                                    val item = fragment.followMediaItem
                                    if (item != null) {
                                        fragment.adapter2?.bindMediaItem(item)
                                    }
                                    fragment.binding?.swipeRefresh?.isRefreshing = true
                                }
                            }
                            fragment.binding?.recyclerList?.visibility = View.GONE
                        } else {
                            fragment.showNews(data.news)
                        }
                    } else if (data.news.isEmpty()) {
                        val size = fragment.adapter?.currentList?.size ?: 0
                        // An online result with rows already shown and no news refreshes the last
                        // row with the empty payload, under the same more-than-one-row rule.
                        if (size > 1) {
                            fragment.adapter?.notifyItemChanged(size - 1, "follow_expand_empty")
                        }
                    } else {
                        fragment.emptyView?.visibility = View.GONE
                        fragment.binding?.recyclerList?.visibility = View.VISIBLE
                        fragment.stubBinding?.root?.visibility = View.GONE
                        // New online news goes to submitNews once both empty views are hidden and
                        // the list is visible.
                        fragment.submitNews(data.news)
                    }
                }
                // Every path ends here: the refresh end is announced on the shared bus, the
                // spinner stops, and isLoading is cleared so another load can begin.
                val event = RefreshEndEvent()
                val bus = SharedViewModels.createViewModel()
                bus?.postEvent(false, RefreshEndEvent::class.java.name, event)
                val binding = fragment.binding
                if (binding != null) {
                    val swipeRefresh = binding.swipeRefresh
                    if (swipeRefresh.isRefreshing) {
                        swipeRefresh.isRefreshing = false
                    }
                }
                fragment.isLoading = false
                Unit
            }

            28 -> {
                // Kind 28 acts only on a non-null argument. A null argument returns Unit and
                // changes nothing.
                if (o != null) {
                    val activity = target as AppSettingActivity
                    val dialog = activity.cleanCacheDialog
                    // If the clean-cache dialog is open, it swaps its progress bar for the done
                    // message and plays its animation.
                    if (dialog != null) {
                        dialog.binding?.progressBar?.visibility = View.GONE
                        dialog.binding?.messageView?.setText(dialog.getString(R.string.App_Clean_Cache_Done))
                        dialog.binding?.animationView?.visibility = View.VISIBLE
                        dialog.binding?.animationView?.playAnimation()
                    }
                    val settingBinding = activity.binding as ActivityAppSettingBinding
                    // The clear-cache row is set to the formatted size of zero bytes.
                    val size = Formatter.formatFileSize(NewsApplication.getAppContext(), 0L)
                    settingBinding.menuClearCache.setRightText(size)
                    // notifyUserChanged runs on the IO dispatcher inside the activity's lifecycle
                    // scope, so it is cancelled if the activity's lifecycle ends first.
                    activity.lifecycleScope.launch(
                        Dispatchers.IO,
                    ) { UserCenter.notifyUserChanged() }
                    Unit
                } else {
                    Unit
                }
            }

            else -> {
                // In the fallback, the target is the request map and the argument is the API. The
                // suppression covers the generic map cast, whose key and value types cannot be
                // checked at runtime.
                @Suppress("UNCHECKED_CAST")
                (o as NewsApi).getMediaInfoByPage(target as HashMap<String, Any>)
            }
        }
    }
}

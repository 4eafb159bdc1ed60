/*
 * Holds one function object whose invoke switches on the type fixed at construction, then casts
 * both arg and target to whatever that branch expects. A wrong pairing of type, target and
 * argument therefore fails with a ClassCastException. Most branches act on a dialog, fragment,
 * view or view model and return Unit. Type 21 is the exception: it returns the result of an API
 * call. Some branches do not do their work inline but hand it to a coroutine on a lifecycle scope
 * or the app-wide scope. Type 4 passes one case on to a new ActionDispatcher.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.chat.NewsApi as ApiService
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import ui.binding.FragmentNewsTimeLineContentBinding
import app.html.HtmlContentHelper
import app.popup.CityNoFindTipPop
import app.redemption.ui.BonusAdapter
import app.ui.callbacks.TaskErrorCoroutine
import app.util5.AppInstaller
import app.util5.AppScopes
import app.util5.BlockUserHelper
import app.util5.UpEventUtils
import com.telrenia.android.localnews.AppGlobals
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent2
import com.telrenia.android.localnews.core.eventbus.HtmlImageLoadEvent
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.core.eventbus.TTSPlaybackStateEvent
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.meltevan.MinSafetyMapMelteVan
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.TopNewsModel
import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.meltevan.MelteVanQuickAddActivity
import com.telrenia.android.localnews.ui.dialog.AddSafetyMapWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment
import com.telrenia.android.localnews.ui.dialog.CommentMenuDialog
import com.telrenia.android.localnews.ui.dialog.LocationChooseDialog
import com.telrenia.android.localnews.ui.dialog.NewGuideLocationDialog
import com.telrenia.android.localnews.ui.dialog.NoticePermissionDialog
import com.telrenia.android.localnews.ui.dialog.PreferenceFollowDialog
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.dialog.RedemptionConfirmDialogFragment
import com.telrenia.android.localnews.ui.dialog.ReportPostDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.ShareImageToDialog
import com.telrenia.android.localnews.ui.dialog.TypeFaceFontDialogFragment
import com.telrenia.android.localnews.ui.dialog.UpdateDialogFragment
import com.telrenia.android.localnews.ui.game.word.GuessWordStatActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.bonus.BonusEarnFragment
import com.telrenia.android.localnews.ui.home.bonus.BonusExchangeFragment
import com.telrenia.android.localnews.ui.home.bonus.IncrementCountAndToastContinuation
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentNorFragment
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.detail.NewsTimeLineContentFragment
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.widget.interaction.InteractionCommentView
import com.telrenia.android.localnews.widget.news.detail.NewsCommonFirstParagraphView
import com.tencent.mmkv.MMKV
import java.util.Objects
import kotlinx.coroutines.launch
import share.ShareItem

/**
 * Shared callback for clicks and events of several screens; [type] selects the action
 * and [target] is the screen, dialog or view model it acts on.
 */
class UiActionHandler(val target: Any, val type: Int) : (Any?) -> Any? {

    /**
     * What arg holds depends on type: a View for clicks, a Boolean, an event object, a
     * BonusAction, or the API service. Each cast runs even when the value is not used later, so it
     * doubles as a type check on the caller's argument.
     */
    override fun invoke(arg: Any?): Any? {
        return when (type) {
            // Type 0 toggles the loading dialog. True shows it in the parent fragment manager only
            // if it is not already showing, so repeated true calls never show it twice. False
            // dismisses it only if it is showing.
            0 -> {
                val show = arg as Boolean
                val fragment = target as MyContentCommentNorFragment
                if (show) {
                    if (!fragment.loadingDialog.value.isDialogShowing()) {
                        val dialog = fragment.loadingDialog.value
                        val parentFragmentManager = fragment.parentFragmentManager
                        dialog.showDialog(parentFragmentManager)
                    }
                } else if (fragment.loadingDialog.value.isDialogShowing()) {
                    // dismissAllowingStateLoss still dismisses after the host's state has been
                    // saved, where a plain dismiss would throw.
                    fragment.loadingDialog.value.dismissAllowingStateLoss()
                }
                Unit
            }

            // Type 1 is the success path of a full-content load. It clears the loading flag and
            // posts the same (0, news) pair that loadFullContent posts, using postValue so it may
            // be called off the main thread.
            1 -> {
                val news = arg as News
                val viewModel = target as NewsFullContentViewModel
                viewModel.loadingLiveData.postValue(false)
                viewModel.fullContentNewsLiveData.postValue(Pair(0, news))
                Unit
            }

            // Type 2 does the same for the notice view model, which takes the bare news instead of
            // a code pair.
            2 -> {
                val news = arg as News
                val viewModel = target as app.home.NoticeViewModel
                viewModel.loadingLiveData.postValue(false)
                viewModel.newsLiveData.postValue(news)
                Unit
            }

            // Type 3 logs the add-widget click with the Me source and asks for the safety-map
            // widget to be pinned, with the quick-add activity as host.
            3 -> {
                arg as View
                UpEventUtils.logEvent("Widget_Add_Click", "From", "Me")
                val source = MelteVanHelper.WidgetSource.Me
                MelteVanHelper.requestPinWidget(
                    target as MelteVanQuickAddActivity,
                    MinSafetyMapMelteVan::class.java,
                    source
                )
                Unit
            }

            // Type 4 handles the link activity's menu; any position other than 1 or 4 does
            // nothing.
            4 -> {
                val position = arg as Int
                // Menu position 1 changes the size, 4 the favourite (as ActionDispatcher 4 does).
                if (position == 1) {
                    UpEventUtils.logEvent("Sum_NewsDetail_Menu_ChangeSize_Click")
                    val activity = target as NewsLinkActivity
                    // The font dialog is created once and kept on the activity, so later clicks
                    // reuse the same instance.
                    if (activity.fontDialog == null) {
                        activity.fontDialog = TypeFaceFontDialogFragment()
                    }
                    val dialog = activity.fontDialog
                    if (dialog != null) {
                        val supportFragmentManager = activity.supportFragmentManager
                        dialog.showDialog(supportFragmentManager)
                    }
                } else if (position == 4) {
                    // Builds a new ActionDispatcher with the same target and type 4 and calls it
                    // at once with the position.
                    ActionDispatcher(target, 4)(position)
                }
                Unit
            }

            // Type 5 re-binds the first paragraph after a font change. It skips when the binding
            // is gone or the fragment is not added, because then there is no view to update.
            5 -> {
                arg as NewsFontChangeEvent
                val fragment = target as NewsTimeLineContentFragment
                val binding = fragment.binding
                if (binding != null && fragment.isAdded) {
                    // Gear 2 is used both when the key is absent and when the MMKV read throws, so
                    // a failed read falls back to the default instead of crashing.
                    var fontGear = 2
                    try {
                        fontGear = MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    (fragment.activity as? NewsDetailActivity)?.news?.let { binding.firstParagraphView.bindNews(it, fontGear, true) { } }
                }
                Unit
            }

            // Type 6 requests the widget pin with the crime-map source, then closes the tip
            // dialog. The activity is fetched before dismissing because requireActivity throws
            // once the dialog is detached.
            6 -> {
                arg as View
                val dialog = target as AddSafetyMapWidgetTipDialog
                val activity = dialog.requireActivity()
                val source = MelteVanHelper.WidgetSource.CrimeMap
                MelteVanHelper.requestPinSafetyMapWidget(activity, source)
                dialog.dismissAllowingStateLoss()
                Unit
            }

            // Type 7 hands the load error to TaskErrorCoroutine on the fragment's lifecycleScope,
            // so that work is cancelled if the fragment is destroyed.
            7 -> {
                val error = arg as Throwable
                val fragment = target as AiSummaryDialogFragment
                fragment.lifecycleScope.launch(block = TaskErrorCoroutine(error, fragment))
                Unit
            }

            // Type 8 sends "report" as the menu's result, then closes the menu.
            8 -> {
                arg as View
                val dialog = target as CommentMenuDialog
                dialog.sendResult("report")
                dialog.dismissAllowingStateLoss()
                Unit
            }

            // Type 9 uses the dialog's first city. It logs and calls onCityChosen only when that
            // city exists, and does not call it if no listener is set. The dialog closes either
            // way.
            9 -> {
                arg as View
                val dialog = target as LocationChooseDialog
                val city = dialog.firstCity
                if (city != null) {
                    UpEventUtils.logEvent("Sum_Location_Number", "Style", "Client")
                    dialog.onCityChosen?.invoke(city)
                }
                dialog.dismissAllowingStateLoss()
                Unit
            }

            // Types 10, 12, 14 and 28 only close their dialog or popup; the View argument is
            // checked by the cast and nothing more.
            10 -> {
                arg as View
                (target as NewGuideLocationDialog).dismissAllowingStateLoss()
                Unit
            }

            // Type 11 handles skip. It logs with the dialog's location, cancels its pending job
            // and marks the skip. The dialog is dismissed or its callback run right away only if
            // no permission request has been made; otherwise only the flag changes.
            11 -> {
                arg as View
                val dialog = target as NoticePermissionDialog
                UpEventUtils.logEvent("Notification_ABtest_Old_Skip", "location", dialog.getLocation())
                dialog.job?.cancel()
                dialog.skipClicked = true
                if (!dialog.permissionRequested) {
                    dialog.dismissOrCallback()
                }
                Unit
            }

            12 -> {
                arg as View
                (target as PreferenceFollowDialog).dismissAllowingStateLoss()
                Unit
            }

            // Type 13 forwards a fixed value to onRateClick.
            13 -> {
                arg as View
                (target as RateDialogFragment).onRateClick(2)
                Unit
            }

            14 -> {
                arg as View
                (target as ReportPostDialog).dismissAllowingStateLoss()
                Unit
            }

            // Type 15 treats the click as the copy-link share item.
            15 -> {
                arg as View
                val item = ShareItem.ITEM_COPY_LINK
                (target as ShareDialog).onShareItemClicked(item)
                Unit
            }

            // Type 16 passes the Facebook image item to the dialog's listener, and does nothing if
            // no listener is set.
            16 -> {
                arg as View
                (target as ShareImageToDialog).onShareItemClick?.invoke(ShareItem.ITEM_IMAGE_FACEBOOK)
                Unit
            }

            // Type 17 is the update button, and does nothing while version is null. A non-empty
            // package name opens the store page for that package. An empty one opens downloadUrl
            // through an external VIEW intent.
            17 -> {
                arg as View
                val fragment = target as UpdateDialogFragment
                val version = fragment.version
                if (version != null) {
                    UpEventUtils.logEvent("ForceUpdate_Update_Click")
                    try {
                        if (version.pkg.length > 0) {
                            val context = fragment.requireContext()
                            AppInstaller.openStore(context, version.pkg)
                        } else {
                            val context = fragment.requireContext()
                            val downloadUrl = version.downloadUrl
                            try {
                                // The flag is set before startActivity and stays set even if
                                // starting the activity fails.
                                AppGlobals.isOpeningExternal = true
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))
                                // NEW_TASK starts the viewer in its own task, separate from this
                                // app's task.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                context.startActivity(intent)
                            } catch (e: Exception) {
                                // A failure here is swallowed, such as no app handling the URL.
                                // The full-force check below still runs after it.
                                e.printStackTrace()
                            }
                        }
                        // A full-force update keeps the dialog open; any other version closes it
                        // after the store or link is opened.
                        if (!version.isFullForce()) {
                            fragment.dismissAllowingStateLoss()
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                Unit
            }

            // Type 18 logs the click and updates the result view with true.
            18 -> {
                arg as View
                UpEventUtils.logEvent("Wordle_Fail_Answer_Click")
                (target as GuessWordStatActivity).updateResultView(true)
                Unit
            }

            // Type 19 refreshes the HTML content after an image load event. It does so only while
            // the activity is not finishing and the helper's ready flag is set; otherwise the
            // event is dropped.
            19 -> {
                arg as HtmlImageLoadEvent
                val helper = target as HtmlContentHelper
                val activity = helper.activity
                val finishing = activity.isFinishing
                val ready = helper.isReady
                if (!finishing && ready.get()) {
                    helper.refreshContent()
                } else {
                    activity.isFinishing
                    ready.get()
                }
                Unit
            }

            // Type 20 removes the deleted item inside the view lifecycle scope, so the work is
            // cancelled with the view. Reading viewLifecycleOwner throws if the fragment has no
            // view.
            20 -> {
                val event = arg as DelUserContentEvent
                val fragment = target as SearchContentFragment
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                viewLifecycleOwner.lifecycleScope.launch { fragment.removeDeletedContent(event) }
                Unit
            }

            // Type 21 builds a people_id parameter from the candidate's id and returns whatever
            // getUsCandidateH2h returns, without handling it here.
            21 -> {
                val service = arg as ApiService
                val params = HashMap<String, Any>()
                params["people_id"] = (target as ElectionCandidateH2h).id
                service.getUsCandidateH2h(params)
            }

            // Type 22 opens the post screen only while the fragment has an activity that is
            // neither destroyed nor finishing; the activity is null once the fragment is detached.
            22 -> {
                arg as View
                val activity = (target as MainLocalFragment).activity
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    PostActivity.start(activity)
                }
                Unit
            }

            // Type 23 reloads the news fragment on any follow event; the event's fields are not
            // read.
            23 -> {
                val event = arg as FollowEvent2
                val fragment = target as NewsFragment
                Objects.toString(fragment)
                Objects.toString(event)
                fragment.reloadData()
                Unit
            }

            // Type 24 rebuilds the list without search results whose news is blocked. Example: [A
            // search blocked, B other, C search unblocked] becomes [B, C]. The list is submitted
            // as a new instance, which the adapter then compares with its current list.
            24 -> {
                arg as BlockUserEvent
                val list = ArrayList<TopNewsModel>()
                val fragment = target as TopNewsFragment
                // Keep every item except search results whose news is blocked
                fragment.adapter?.currentList?.mapIndexed { _, model ->
                    if (model is TopNewsModel.SearchTopNews) {
                        if (!BlockUserHelper.isBlocked(model.news, false)) list.add(model) else Unit
                    } else {
                        list.add(model)
                    }
                }
                fragment.adapter?.submitList(list)
                Unit
            }

            25 -> {
                arg as View
                val view = target as InteractionCommentView
                val news = view.news
                if (news != null) {
                    val context = view.context
                    CommentListActivity.CommentListLauncher.start(context, news, showSoftKeyboard = false)
                }
                Unit
            }

            // Type 26 credits the ENABLE_NOTIFICATION task only when permission was granted and
            // the fragment still has a context. It runs on the app-wide default scope, so it is
            // not tied to the fragment's lifecycle.
            26 -> {
                val granted = arg as Boolean
                if ((target as BonusEarnFragment).context != null && granted) {
                    val taskId = TaskId.ENABLE_NOTIFICATION
                    AppScopes.defaultScope.launch(block = IncrementCountAndToastContinuation(taskId))
                }
                Unit
            }

            27 -> {
                // Type 27 acts only on RedeemGoods and ignores every other action. Points fall
                // back to 0 until the points data has loaded. The confirm dialog gets the item and
                // the points as arguments and is shown in this fragment's child fragment manager.
                val action = arg as BonusAdapter.BonusAction
                if (action is BonusAdapter.BonusAction.RedeemGoods) {
                    val item = action.item
                    val fragment = target as BonusExchangeFragment
                    val points = fragment.viewModel.userPointsLiveData.value?.userPoints?.points ?: 0L
                    item.itemId
                    val dialog = RedemptionConfirmDialogFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("key_item", item)
                    bundle.putLong("key_user_points", points)
                    dialog.arguments = bundle
                    val childFragmentManager = fragment.childFragmentManager
                    dialog.showDialog(childFragmentManager)
                }
                Unit
            }

            28 -> {
                arg as View
                (target as CityNoFindTipPop).dismiss()
                Unit
            }

            else -> {
                // Any type not matched above, including negative values, expects a TTS playback
                // event with a NewsCommonFirstParagraphView target, and pushes the new playback
                // state to that view.
                val playbackState = (arg as TTSPlaybackStateEvent).playbackState
                (target as NewsCommonFirstParagraphView).updatePlaybackState(playbackState)
                Unit
            }
        }
    }
}

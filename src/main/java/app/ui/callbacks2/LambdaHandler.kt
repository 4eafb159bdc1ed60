/*
 * Routes one shared function-typed callback to one of eighteen behaviours chosen by the integer
 * id. For each behaviour, repositoryThread is cast to the host it needs, such as an activity,
 * fragment, adapter, view, list or news item, and the invoke argument is cast to that behaviour's
 * event or data type. A mismatched id and host fails with a ClassCastException at the first cast.
 * Most branches work by side effect and return Unit: they update host fields, post events to the
 * shared event bus, or launch coroutines on lifecycle or application scopes. Id 5 returns a
 * Boolean and id 14 returns the result of collectNews.
 */
package app.ui.callbacks2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import app.news.adapter.ChatAction
import app.news.adapter.ChatAdapter
import app.news.adapter.OperableTagAdapter
import app.news.adapter.TagItem
import app.chat.NewsApi
import app.dao.DbMaintenanceFunction
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.PostUserContentEvent
import com.telrenia.android.localnews.core.eventbus.RefreshHomeEvent
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.UserNewsTag
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.dialog.LocationChooseDialog
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.settings.TopicsManagerActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.splash.SelectCountryActivity
import com.telrenia.android.localnews.ui.tts.ListenNewsDialog
import com.tencent.mmkv.MMKV
import com.tools.android.custom.markdownview.CustomMarkdownView
import com.tools.android.custom.markdownview.ImageElement
import com.tools.android.custom.markdownview.MarkdownBlock
import com.tools.android.custom.markdownview.TableBlock
import ui.binding.ActivityBrowserModeBinding
import ui.binding.ConstraintRecyclerBinding
import app.viewmodel.EventBus as EventBusCore
import app.viewmodel.SharedViewModels as EventBusProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ads.pangle.PagAdEventBridge
import playlist.PlaylistCallbackHolder
import push2.PushTokenManager
import app.markdown.image.ImageLoadJob
import app.redemption.ui.BonusAdapter
import app.news.search.SearchClickDispatcher
import share.ShareItem
import app.util5.AppScopes
import app.util5.AppShortcutHelper
import app.util5.KvStore
import app.util5.UpEventUtils
import app.util5.showToast

/**
 * Shared callback whose behaviour is selected by [id]; [repositoryThread] is the
 * object the selected callback acts on.
 */
class LambdaHandler(
    val repositoryThread: Any,
    val id: Int
) : (Any?) -> Any? {
    /**
     * Despite its name, the argument's type depends on id: a View, an event, a list, a Boolean, a
     * NewsApi or nothing used. Any id outside 0 to 16 falls to the else branch, which casts the
     * argument to CommentLikeChangeEvent.
     */
    override fun invoke(commentId: Any?): Any? {
        when(id){
            0->{
                // The cast only requires the click to supply a View; the view itself is never
                // read.
                commentId as View
                UpEventUtils.instance.logSimpleEvent("Sum_NoPicture_Click")
                repositoryThread as BrowserModeActivity
                repositoryThread.updateMode(2)
                repositoryThread.binding.browserDesc.setText(repositoryThread.getString(R.string.App_WatchingNonePicture))
                // A storage exception from MMKV is caught here, so the mode switch and the event
                // below still run.
                try { MMKV.defaultMMKV().encode("browser_mode_key", 2) }catch (e:Exception){e.toString()}
                // Mode is checked before the assignment at the end of this branch, so adLaunch is
                // set and the change event posted only while mode is not yet 2; a repeated click
                // posts nothing.
                if (repositoryThread.mode != 2) {
                    ActivityLifecycleListener.adLaunch = true
                    val event = BrowserModeChangeEvent(2)
                    // When getEventBus returns null, the safe call skips posting and the event is
                    // dropped.
                    EventBusProvider.getEventBus()
                        ?.postEvent(false, BrowserModeChangeEvent::class.java.name, event)
                }
                repositoryThread.mode = 2
            }
            1 ->{
                commentId as LocationChooseEvent
                // The stored GPS city is cleared by writing null under its key before the dialog
                // offers the two candidate cities.
                KvStore.putObject(null, "key_gps_location_city")
                LocationChooseDialog().apply {
                    setCities(commentId.city1, commentId.city2)
                    onCityChosen = DbMaintenanceFunction(4)
                }.show((repositoryThread as CitySearchActivity).supportFragmentManager, null)


            }
            2 ->{
                UpEventUtils.instance.logSimpleEvent("LocationSetting_LocatedChange_Click")
                (repositoryThread as LocationSettingFragment).changed = true
                repositoryThread.eventSender.launch(6, null)
            }
            3 ->{
                // A null list leaves the current adapter in place, and entries that are not
                // TagItem are dropped by filterIsInstance.
                commentId as List<*>?
                if (commentId != null) {
                    repositoryThread as TopicsManagerActivity
                    // The adapter is stored on the activity as well as set on the RecyclerView, so
                    // other code can reach it through topicsAdapter.
                    repositoryThread.topicsAdapter = OperableTagAdapter(
                        commentId.filterIsInstance<TagItem>(), SearchClickDispatcher(repositoryThread, 2), "Settings"
                    )
                    val binding =
                        (repositoryThread.binding as ConstraintRecyclerBinding)
                    binding.recyclerView.adapter = repositoryThread.topicsAdapter
                }
            }
            4 ->{
                // Any refresh event reloads from page 0; none of the event's fields are read.
                commentId as RefreshHomeEvent
                (repositoryThread as LocalFragment).requestPage(0)
            }
            5 ->{
                commentId as UserNewsTag
                // Returns true when any string in the host list equals the tag ignoring case, so
                // the tag "Sports" matches "sports". An empty list gives false, and an element
                // that is not a String makes the cast throw.
                return (repositoryThread as List<*>).any {
                    (it as String).equals(commentId.tag, ignoreCase = true)
                }
            }
            6 ->{
                // The share dialog is dismissed after sharing, with state loss allowed, so the
                // dismiss does not throw once the activity state has been saved.
                commentId as ShareItem
                (repositoryThread as ShareAppActivity).shareWithChannel(commentId)
                (repositoryThread as ShareAppActivity).shareImageDialog?.dismissAllowingStateLoss()
            }
            7 ->{
                commentId as AddReplyEvent
                (repositoryThread as BaseVideoFragment).adapter.updateCommentCount(commentId.replyInfo.newId, true)
            }
            8 ->{
                // The loading dialog is dismissed whatever the flag. True continues with push sync
                // and navigation; false only shows the App_Update_City_Fail toast.
                commentId as Boolean
                (repositoryThread as SelectCountryActivity).apply {
                    (loadingDialog.value as LoadingDialogFragment).dismissAllowingStateLoss()
                    if (commentId) {
                        // The push token sync runs on an application-wide scope, so it is not
                        // cancelled when this activity finishes.
                        AppScopes.defaultScope.launch { PushTokenManager.syncPushToken() }
                        // The GUIDE source returns through finishWithResult and skips the
                        // shortcut, the restart handling and the finish call below.
                        if (startFrom == StartSource.GUIDE) {
                            finishWithResult()
                        } else {
                            AppShortcutHelper.addAppShortcut(NewsApplication.getInstance())
                            when (startFrom) {
                                // These three sources pass the restart request back to the caller
                                // as a result extra; every other source posts a RestartAppCommand
                                // on the event bus instead.
                                StartSource.LOCATION_GUIDE, StartSource.SETTING, StartSource.CITY_CHOOSE -> {
                                    Intent().apply {
                                        putExtra("key_is_need_restart", true)
                                    }.let { setResult(Activity.RESULT_OK, it) }
                                }
                                else -> {
                                    val command = RestartAppCommand()
                                    EventBusProvider.getEventBus()
                                        ?.postEvent(false, RestartAppCommand::class.java.name, command)
                                }
                            }
                            // finish runs after either the result has been set or the restart
                            // command has been posted.
                            finish()
                        }
                    } else {
                        getString(R.string.App_Update_City_Fail).showToast()
                    }
                }
            }
            9 ->{
                (repositoryThread as HomeWeatherFragment).refresh()
            }
            10 ->{
                // The same list becomes the view's elements, the selection controller's blocks and
                // the accessibility helper's elements, so all three read one list.
                commentId as List<MarkdownBlock>
                (repositoryThread as CustomMarkdownView).let { view ->
                    view.elements = commentId
                    view.selectionController.blocks = commentId
                    view.accessibilityHelper.elements = view.elements
                    // A table gets offset 0 only when it has no entry yet, so a table block that
                    // is still a key from the previous list keeps its offset.
                    view.elements.filterIsInstance<TableBlock>().forEach { block ->
                        if (!view.tableOffsets.containsKey(block)) {
                            view.tableOffsets[block] = 0f
                        }
                    }
                    val imagesBegin = view.elements.filterIsInstance<ImageElement>().also { it.size }
                    for (element in imagesBegin) {
                        // Images with an empty src are skipped. A cached bitmap is delivered at
                        // once; otherwise a background load starts unless one is already pending
                        // for that src.
                        if (element.src.isNotEmpty()) {
                            // A new callback bound to the view is created for each image.
                            val callback = PagAdEventBridge(view)
                            val loader = view.imageLoader
                            val cached = loader.bitmapCache[element.src]
                            if (cached != null) {
                                callback.onImageLoaded(element.src, cached)
                            } else if (!loader.pendingJobs.containsKey(element.src)) {
                                // Remember the running load so the same image is not requested twice
                                loader.pendingJobs[element.src] = CoroutineScope(Dispatchers.Default).launch {
                                    ImageLoadJob(loader, element.src, callback).execute()
                                }
                            }
                        }
                    }
                    // needsRedraw is set first; requestLayout is skipped while the view is already
                    // laying out, and invalidate always follows.
                    view.needsRedraw = true
                    if (!view.isLayouting) {
                        view.requestLayout()
                    }
                    view.invalidate()
                }
            }
            11 ->{
                commentId as List<News>
                (repositoryThread as ListenNewsDialog).apply {
                    val listAdapter = adapter as PlaylistCallbackHolder
                    val newsList = listAdapter.newsList
                    // The diff is computed while the adapter still holds the old items, because it
                    // needs both lists. Updates are dispatched only after the list has been
                    // replaced, so the notified positions match the new data.
                    val diffResult = DiffUtil.calculateDiff(
                        PlaylistCallbackHolder.DiffCallback(
                            newsList,
                            commentId
                        )
                    )
                    newsList.clear()
                    newsList.addAll(commentId)
                    diffResult.dispatchUpdatesTo(listAdapter)
                    // Scrolling happens once the adapter holds the new list.
                    scrollToCurrentNews()
                }
            }
            12 ->{
                // The event's fields are not read; it only triggers the permission tip dialog with
                // arg_type 2.
                commentId as PostUserContentEvent
                NoticePermissionTipDialogFragment().apply {
                    arguments = Bundle().apply { putInt("arg_type", 2) }
                }.also {
                    it.showDialog((repositoryThread as MainActivity).supportFragmentManager)
                }


            }
            13 ->{
                UpEventUtils.instance.logSimpleEvent("NoAD30min_AIPrompt_VIP_Click")
                (repositoryThread as ChatAdapter.AiViewHolder).let { holder ->
                    holder.onAnimationStatus?.invoke(ChatAction.Subscribe, holder.bindingAdapterPosition, null)
                }
            }
            14 ->{
                (commentId as NewsApi).let { api ->
                    val news = repositoryThread as News
                    // Returns the collectNews result instead of Unit; the news item supplies both
                    // newsId and objType for the request.
                    return api.collectNews(CommonNewsIdReq(news.newsId, news.objType))
                }
            }
            15 ->{
                commentId as BlockMediaEvent
                (repositoryThread as NewsListFragment).apply {
                    // Using the view lifecycle scope cancels the suspend call when the fragment's
                    // view is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch {
                        onMediaBlocked(commentId)
                    }
                }
            }
            16->{
                (repositoryThread as BonusAdapter).let { adapter ->
                    adapter.onActionClick?.invoke(BonusAdapter.BonusAction.AddWidget)
                }
            }
            else ->{
                commentId as CommentLikeChangeEvent
                (repositoryThread as CommentListFragment).apply {
                    // Events for a different news item, or events that arrive while news is null,
                    // are ignored.
                    news?.let { newsItem ->
                        if (commentId.newsId == newsItem.newsId) {
                            // This branch uses the fragment's own lifecycle scope rather than the
                            // view lifecycle scope that the media-block branch uses.
                            lifecycleScope.launch {
                                updateCommentLike(commentId)
                            }
                        }
                    }
                }
            }
        }
        // Every branch ends here except 5 and 14, which return their own values.
        return Unit
    }
}

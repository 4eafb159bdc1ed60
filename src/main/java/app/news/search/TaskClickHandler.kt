/*
 * A function object with two behaviors chosen by kind. Kind 0 builds a search request map from the
 * view model's nextToken and a keyword, then returns the result of searchNewsInfo on the passed
 * api. Any other kind treats task as a TaskItem and actions as a BonusAdapter and handles the
 * task's Go click. The constructor arguments are typed Any and cast inside invoke, so a kind
 * paired with the wrong arguments throws ClassCastException.
 */
package app.news.search

import android.app.Activity
import android.content.Intent
import app.bonus.taskLabel
import app.bonus.recordTaskGo
import app.chat.NewsApi
import app.redemption.ui.BonusAdapter
import app.util5.UpEventUtils
import app.viewmodel.EventBus as AppEventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.network.rsp.points.TaskItem
import com.telrenia.android.localnews.ui.game.word.GuessWordActivity

/**
 * withAds serves as the tag-search flag for kind 0 and as the watch-ads flag for other kinds.
 */
internal class TaskClickHandler(private val kind:Int, private val task:Any, private val actions:Any, private val withAds:Boolean) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        when(kind) {
            0 -> {
                val api = p1 as NewsApi
                val viewModel = task as SearchViewModel
                val keyWord = actions as String
                // A tag search or a refresh sends the keyword as "tag". Otherwise a keyword with
                // "·" is split and trimmed, so "a · b" becomes key_word_list [a, b], while "news"
                // is sent as key_word.
                val map: HashMap<String, Any> = if (withAds || viewModel.isRefreshing) {
                    hashMapOf("token" to viewModel.nextToken, "tag" to keyWord)
                } else {
                    if (keyWord.contains("·")) {
                        hashMapOf(
                            "token" to viewModel.nextToken,
                            "key_word_list" to keyWord.split("·").map { it.trim() })
                    } else {
                        hashMapOf("token" to viewModel.nextToken, "key_word" to keyWord)
                    }
                }
                // The api result is returned as is, typed Any?.
                return api.searchNewsInfo(map)
            }
            else -> {
                onClickTaskItem(task as TaskItem, actions as BonusAdapter, withAds)
                // The task path always returns Unit.
                return Unit
            }
        }
    }

    private fun onClickTaskItem(item: TaskItem, adapter: BonusAdapter, watchAds: Boolean) {
        // In watch-ads mode, a task whose round is not completed or has no round config is claimed
        // right away. completeCount defaults to 0, an empty adsMultiplier is sent as null, and the
        // normal Go handling is skipped.
        if (watchAds && item.roundConfig?.checkCompleted() != true) {
            adapter.onActionClick?.invoke(BonusAdapter.BonusAction.ClaimTask(
                item.taskId,
                item.roundConfig?.completeCount ?: 0,
                item.adsMultiplier?.takeIf { it.isNotEmpty() }))
            return
        }
        // A completed round ends here, while a null status falls through to the task switch.
        val status = item.roundConfig?.checkCompleted()
        if (status == true) {
            return
        }
        when (item.taskId) {
            TaskId.READ -> {
                UpEventUtils.logEventWithPair("RewardsCenter_Go_Click", "Task", "Read")
                // Switch the bottom navigation to the first tab
                val event = SwitchNavBottomEvent(0)
                val eventBus = SharedViewModels.getEventBus()
                if (eventBus != null) {
                    // The tab switch is posted only when a shared event bus exists, and
                    // recordTaskGo runs either way.
                    androidx.media3.common.BusEventPoster.h(SwitchNavBottomEvent::class.java, "T::class.java.name", eventBus, false, event)
                }
                recordTaskGo(item.taskId)
            }
            TaskId.WATCH_AD -> {
                UpEventUtils.logEventWithPair("RewardsCenter_Go_Click", "Task", item.taskId.taskLabel(-1))
                adapter.onActionClick?.invoke(BonusAdapter.BonusAction.WatchAd(item.adsMultiplier?.takeIf { it.isNotEmpty() }))
            }
            TaskId.GUESS_WORD -> {
                UpEventUtils.logEventWithPair("RewardsCenter_Go_Click", "Task", "Wordle")
                val context = adapter.context
                val intent = Intent(context, GuessWordActivity::class.java)
                // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an
                // activity.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
            TaskId.OVER_FLOAT_WINDOW,
            TaskId.ENABLE_NOTIFICATION,
            TaskId.ENABLE_LOCATION,
            TaskId.WIDGET,
            TaskId.LOGIN -> {
                UpEventUtils.logEventWithPair("RewardsCenter_Go_Click","Task",  item.taskId.taskLabel(-1))
                // These tasks are handed to the adapter's onActionClick as StartTask, and nothing
                // happens if that callback is null.
                adapter.onActionClick?.invoke(BonusAdapter.BonusAction.StartTask(
                    item.taskId, item.adsMultiplier?.takeIf { it.isNotEmpty() }))
            }
            else -> {
                // 前往
                UpEventUtils.logEventWithPair("RewardsCenter_Go_Click", "Task", item.taskId.taskLabel(-1))
                // Same as READ, except that the logged label comes from taskLabel(-1).
                val event = SwitchNavBottomEvent(0)
                val eventBus = SharedViewModels.getEventBus()
                if (eventBus != null) {
                    androidx.media3.common.BusEventPoster.h(SwitchNavBottomEvent::class.java, "T::class.java.name", eventBus, false, event)
                }
                recordTaskGo(item.taskId)
            }
        }
    }
}

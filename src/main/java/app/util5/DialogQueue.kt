/*
 * Shows queued dialogs, popups and event-driven prompts one at a time, and stops a batch after
 * three shown items. Items enter through enqueue. attach supplies the FragmentManager and anchor
 * view and restarts the count. showNext, also reached through resume, takes the next item only
 * while resumed is true and busy is false. Dialogs receive this queue inside an AdCallbackBridge
 * as their dismiss listener, and popups receive it as tipState. After a successful show, busy
 * stays true until something outside showNext clears it. Reaching the cap or finding the queue
 * empty asks checkInLauncher to launch check-in.
 */
package app.util5

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentManager
import app.main.tasks.CheckInLauncher
import app.popup.BasePopup
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import bidding.AdCallbackBridge
import com.telrenia.android.localnews.core.eventbus.AddAppShortCutEvent
import com.telrenia.android.localnews.core.eventbus.GoogleReviewEvent
import com.telrenia.android.localnews.core.eventbus.HistoryTodayDialogEvent
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.ui.dialog.AddAppShortCutDialogFragment
import com.telrenia.android.localnews.ui.dialog.GoogleReviewDialogFragment
import com.telrenia.android.localnews.ui.dialog.HistoryTodayDialogFragment
import java.util.LinkedList

public class DialogQueue() {

    /**
     * 队列内容
     */
    val queue: java.util.LinkedList<Any> = LinkedList()

    /**
     * 当前显示的UI
     */
    var current: Any? = null

    /**
     * 恢复状态
     */
    var resumed: Boolean = false

    /**
     * 队列忙碌状态标志
     */
    var busy: Boolean = false

    /**
     * popup显示依赖view
     */
    var anchorView: android.view.View? = null

    /**
     * dialog显示依赖fragment管理器
     */
    var fragmentManager: androidx.fragment.app.FragmentManager? = null

    /**
     * 一组数据弹出队列总数
     */
    var shownCount: Int = 0

    /**
     * 来源
     */
    var source: String = "Main"

    /**
     * 队列清空或达到上限时回调
     */
    internal var checkInLauncher: app.main.tasks.CheckInLauncher? = null

    init {
        Handler(Looper.getMainLooper())
    }

    /**
     * 添加队列操作
     */
    fun enqueue(o: Any?) {
        // Null is dropped. Duplicates are kept, and items are appended at the tail, so they are
        // shown in arrival order.
        o?.let {
            queue.offer(it)
        }
    }

    /**
     * 绑定显示依赖并重置计数
     */
    fun attach(fragmentManager: FragmentManager, anchorView: View?, from: String) {
        // Leaves queue, current and busy as they are. Only the count starts over, so each new
        // source gets its own three shows.
        this.fragmentManager = fragmentManager
        this.source = from
        this.anchorView = anchorView
        this.shownCount = 0
    }


    /**
     * 恢复队列并展示下一个
     */
    fun resume() {
        // Does not set resumed. The caller must set it to true first, or showNext only runs its
        // cap and empty-queue checks.
        showNext()
    }

    /**
     * 展示队列
     */
    fun showNext() {

        // Checked before resumed and busy. For example, once a shortcut prompt, a review prompt
        // and one dialog have been shown since attach, the rest of the queue is dropped, state is
        // reset, check-in is launched and nothing more is shown.
        if (shownCount >= 3) {
            queue.clear()
            current = null
            busy = false
            checkInLauncher?.launchCheckIn()
            return
        }

        // There is no return here, so a pending current item can still be shown. Check-in fires on
        // every call that finds the queue empty.
        if (queue.isEmpty()) {
            checkInLauncher?.launchCheckIn()
        }

        //所有tip显示的操作在resume状态下执行
        if (resumed && !busy) {
            // An item left as current, such as a popup that had no anchor view, is retried instead
            // of polling a new one. poll gives null on an empty queue, which matches no branch
            // below.
            if (current == null) {
                //取出下一个item
                current = queue.poll()
            }

            //以下界面通过事件展示
            if (current is AddAppShortCutDialogFragment) {
                busy = true
                //先占位UI切换状态，然后再执行
                val data = AddAppShortCutEvent()
                // If createViewModel returns null, no event is posted, but busy stays true.
                val eventBus = SharedViewModels.createViewModel()
                eventBus?.postEvent(
                    false,
                    AddAppShortCutEvent::class.java.name,
                    data
                )
                shownCount++
            } else if (current is HistoryTodayDialogFragment) {
                // Unlike the shortcut and review prompts, this prompt does not increase
                // shownCount, so it does not count toward the cap of three.
                busy = true
                //先占位UI切换状态，然后再执行
                val data = HistoryTodayDialogEvent()
                val eventBus = SharedViewModels.createViewModel()
                eventBus?.postEvent(
                    false,
                    HistoryTodayDialogEvent::class.java.name,
                    data
                )
            }else if (current is GoogleReviewDialogFragment) {
                busy = true
                //先占位UI切换状态，然后再执行
                val data = GoogleReviewEvent()
                val eventBus = SharedViewModels.createViewModel()
                eventBus?.postEvent(
                    false,
                    GoogleReviewEvent::class.java.name,
                    data
                )
                shownCount++
            } else {
                // A dialog whose flagV is already true is left alone and stays as current.
                if (current is BaseBindingDialogFragment<*>) {
                    //已显示的界面不再重复显示
                    if (!(current as BaseBindingDialogFragment<*>).flagV) {
                        val ff = current
                        if (ff is BaseBindingDialogFragment<*>) {
                            if (ff.flagW) {
                                current = null
                                // Each recursion level polls one item. The recursion ends once the
                                // queue is empty and current stays null.
                                showNext()
                            } else {
                                // With no FragmentManager nothing is shown, busy stays false and
                                // current is kept for a later call. shownCount rises before the
                                // dialog is shown.
                                fragmentManager?.also { fm ->
                                    //状态变更
                                    shownCount++
                                    ff.showWithDismissListener(fm, AdCallbackBridge(this))
                                    busy = true
                                }
                            }
                        }
                    }
                }

                //tip界面依赖anchorView显示
                if (current is BasePopup) {
                    val tipFlagShown = (current as BasePopup).dismissable
                    if (!tipFlagShown) {
                        try {
                            //handle null
                            val tipUi = current as? BasePopup
                            val owner = anchorView

                            // With no anchor view nothing happens, and the popup stays current for
                            // a later call. A hidden popup is dropped, and the next item is tried
                            // at once.
                            if (tipUi != null && owner != null) {
                                if (tipUi.hidden) {
                                    current = null
                                    showNext()
                                } else {
                                    //挂载处理
                                    tipUi.tipState = this
                                    // tipState is set before showAsDropDown, so the popup already
                                    // holds this queue when it appears.
                                    tipUi.showAsDropDown(owner)
                                    shownCount++
                                    busy = true
                                }
                            }
                        } catch (e: Throwable) {
                            e.message
                            // Any failure while showing the popup drops it, clears busy and moves
                            // on, so one failing item does not hold up the rest.
                            current = null
                            busy = false
                            showNext()
                        }
                    }
                }
            }
        }

    }


}

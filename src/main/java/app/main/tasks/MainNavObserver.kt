/*
 * Handles bottom-navigation switch events and the back-press callback, chosen by the branch
 * number. Branch 0 maps SwitchNavBottomEvent.tab to a selected bottom-nav item. Other branches
 * count back presses in activity.pendingAction and act on the count. The counter is only increased
 * here, so each handled press moves one step further toward finishing the activity.
 */
package app.main.tasks

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.CommentListBottomDialog
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.tencent.mmkv.MMKV
import app.home.BackHotWordLoader
import app.util5.AppScopes
import app.util5.KvStore
import app.util5.isRapidRepeatClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainNavObserver(
    private val activity: MainActivity,
    private val branch: Int
) : ((Any?) -> Unit) {

    override fun invoke(other: Any?) {
        when (branch) {
            0 -> {
                val event = other as SwitchNavBottomEvent
                // Tab 4 and any value outside 0, 1, 2, 3 and 5 leave the selection unchanged.
                when (event.tab) {
                    0 -> {
                        activity.binding.bottomNav.selectedItemId = R.id.navigation_news
                    }
                    1 -> {
                        activity.binding.bottomNav.selectedItemId = R.id.navigation_local
                    }
                    2 -> {
                        activity.binding.bottomNav.selectedItemId = R.id.navigation_weather
                    }
                    3 -> {
                        // An open comment-list dialog is closed before switching to the Me tab.
                        // dismissAllowingStateLoss avoids the exception a plain dismiss throws
                        // after the state has been saved.
                        activity.supportFragmentManager.fragments
                            .find { it is CommentListBottomDialog }
                            ?.let { it as CommentListBottomDialog }
                            ?.dismissAllowingStateLoss()

                        activity.binding.bottomNav.selectedItemId = R.id.navigation_me
                    }
                    5 -> {
                        activity.binding.bottomNav.selectedItemId = R.id.navigation_bonus
                        // With a null taskId the bonus tab is only selected, and no earn task is
                        // shown.
                        event.taskId?.let { activity.bonusFragment.showEarnTask(it) }
                    }
                }
            }
            else -> {
                val callback = other as OnBackPressedCallback
                // A rapid repeat press returns before the counter grows, so double taps do not
                // skip a step.
                if (isRapidRepeatClick()) return
                activity.pendingAction++
                try {
                    // Any guide-location activities still on the stack are finished. A failure is
                    // only printed, so back handling continues.
                    ActivityLifecycleListener.activityStack.filterIsInstance<NewGuideLocationActivity>().forEach { it.finish() }
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
                // The running back-press count picks the action: 1 = news tab, 2 = hot event, later = exit
                when (activity.pendingAction) {
                    1 -> {
                        activity.binding.bottomNav.selectedItemId = R.id.navigation_news
                        // A showing popup is dismissed and the counter is bumped a second time.
                        // For example, the count goes 1 to 2 here, so the next press makes it 3
                        // and finishes the activity without the step-2 action.
                        activity.newsDetailHelper?.takeIf { it.isShowing }?.let {
                            try {
                                it.dismiss()
                            } catch (ex: Throwable) {
                                try {
                                    // If the dismiss fails, the failure is sent to Crashlytics.
                                    // The inner catch keeps an error from Crashlytics itself from
                                    // escaping the back handler.
                                    FirebaseCrashlytics.getInstance().recordException(ex)
                                } catch (ex: Exception) {
                                    ex.toString()
                                }
                            }
                            activity.pendingAction++
                        }
                        activity.getHomeViewModel().run {
                            viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
                                BackHotWordLoader(this@run)()
                            }
                        }
                        var firstRequest = true
                        try {
                            // The stored flag defaults to true when missing. Read errors leave
                            // firstRequest true.
                            firstRequest = MMKV.defaultMMKV().decodeBool("first_request_hot_word_dialog", true)
                        } catch (ignored: Exception) {
                            ignored.toString()
                        }
                        // The flag is written false once, so later presses read false.
                        if (firstRequest) {
                            try {
                                MMKV.defaultMMKV().encode("first_request_hot_word_dialog", false)
                            } catch (ignored: Exception) {
                                ignored.toString()
                            }
                        }
                    }
                    2 -> {
                        // postValue is used so the value can be set from any thread. Observers
                        // receive it on the main thread.
                        activity.getHomeViewModel().zalneLixLiveData.postValue(true)
                    }
                    else -> {
                        // The stored restore_main_bean entry is overwritten with null before the
                        // activity finishes.
                        KvStore.putObject(null, "restore_main_bean")
                        activity.finish()
                    }
                }
            }
        }
    }
}

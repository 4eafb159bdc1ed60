/*
 * Implements one Runnable whose integer kind selects an action to perform on a single target, so
 * that action can be posted to handlers or views. BonusTaskToast uses kind 0 as its dismiss task.
 * Kind 13 schedules a runnable of another type on a delay. Each branch casts the target to the
 * type it expects, so a mismatched kind and target throws ClassCastException when run.
 */
package app.ui.callbacks

import app.dispatch.ActionRunnable as PendingAction
import ad.loader.PlacementLoaderV2
import android.content.SharedPreferences
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.crash.CrashGuard
import app.util5.hideKeyboard
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.applovin.impl.v1_2
import com.applovin.impl.y3_2
import com.appsflyer.internal.AFe1ySDK
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.chat.ChatFragment
import com.telrenia.android.localnews.ui.dialog.CommentListBottomDialog
import com.telrenia.android.localnews.ui.home.bonus.MyPointsActivity
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import maticoo.okhttp3.internal.ws.RealWebSocket
import kotlinx.coroutines.Job
import tracking.ActivityViewScanner
import tracking.ViewClickTracker
import tracking.ViewTree
import ui.binding.NewsDetailBinding3
import ui.binding.RefreshListBinding
import ui.binding.ActivitySearchCityBinding
import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils
import com.facebook.appevents.internal.AppEventUtility

// Runs one of several actions on [target], chosen by [kind].
class ActionRunnable(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // Closes the toast and, if it was the current one, shows the next queued toast.
            0 -> {
                (target as BonusTaskToast).dismissAndShowNext()
            }

            1 -> {
                // The dialog's view is null until it is created, so the sheet is adjusted only
                // afterwards.
                val view = (target as CommentListBottomDialog).view
                if (view != null) {
                    val layoutParams =
                        (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
                    // The behavior lives on the parent's CoordinatorLayout params. The parent must
                    // be inside a CoordinatorLayout with a BottomSheetBehavior, or the cast fails.
                    val behavior = layoutParams.behavior as BottomSheetBehavior<View>
                    behavior.isHideable = false
                    // Setting the peek height to the measured height, expanding and disabling
                    // hiding opens the sheet at full height and stops it being swiped away. Before
                    // layout measuredHeight is 0.
                    behavior.peekHeight = view.measuredHeight
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            2 -> {
                (target as SharedPreferences.Editor).commit()
            }

            3 -> {
                v1_2.L(target as v1_2)
            }

            4 -> {
                y3_2.r(target as y3_2)
            }

            5 -> {
                (target as AFe1ySDK).AFInAppEventParameterName()
            }

            6 -> {
                (target as com.maticoo.sdk.video.exo.scheduler.e_2).a()
            }

            7 -> {
                with(target as ConstraintLayout) {
                    // GONE takes the layout out of the layout pass entirely, so it no longer takes
                    // up space.
                    visibility = View.GONE
                }
            }

            8 -> {
                val activity = target as PostActivity
                val binding = activity.binding
                // This moves focus to the post's content field.
                activity.focusInput(binding.etContent)
            }

            9 -> {
                // This attaches click trackers to the text views of the activity's view tree. The
                // scan is skipped once CrashGuard tracks ActivityViewScanner.
                val scanner = target as ActivityViewScanner
                if (!CrashGuard.isTracked(ActivityViewScanner::class.java)) {
                    try {
                        try {
                            // activityRef is read twice, and both reads must be non-null. If the
                            // activity is collected, nothing is scanned.
                            val rootView = scanner.activityRef.get()?.let { AppEventUtility.getRootView(it) }
                            val currentActivity = scanner.activityRef.get()
                            if (rootView != null && currentActivity != null) {
                                for (node in ViewTree.collectViews(rootView)) {
                                    // Views judged to hold sensitive user data are never given a
                                    // tracker.
                                    if (SensitiveUserDataUtils.isSensitiveUserData(node)) {
                                        continue
                                    }
                                    val text: String = ViewTree.textOf(node)
                                    // Only text of 1 to 300 characters qualifies; empty text or a
                                    // 301-character label is skipped.
                                    if (text.length > 0 && text.length <= 300) {
                                        ViewClickTracker.attach(node, rootView, currentActivity.localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        // The inner catch swallows Exception, so only other throwables, such as
                        // Errors, reach reportError.
                        CrashGuard.reportError(ActivityViewScanner::class.java, e)
                    }
                }
            }

            10 -> {
                val citySearchActivity = target as CitySearchActivity
                // The keyboard is hidden before the search field is cleared.
                hideKeyboard(citySearchActivity)
                (citySearchActivity.binding as ActivitySearchCityBinding).inputCityKey.setText("")
            }

            11 -> {
                (target as PlacementLoaderV2).load(true)
            }

            12 -> {
                RealWebSocket.a(target as RealWebSocket)
            }

            13 -> {
                // The binding may be null, so the cast is nullable. When the binding or
                // recyclerView is missing, nothing is scheduled. Otherwise a kind-17 action runs
                // on the fragment 500 ms later.
                val fragment = target as PreferenceFragment
                val binding = fragment.binding as RefreshListBinding?
                binding?.recyclerView?.postDelayed(
                    PendingAction(fragment, 17),
                    500L
                )
            }

            14 -> {
                (target as Job?)?.cancel(null)
            }

            15 -> {
                val mainActivity = target as MainActivity
                // The navigation event is posted only when the news fragment exists and the shared
                // bus is available. The points screen opens in every case.
                if (mainActivity.newsFragment != null) {
                    val switchNavBottomEvent = SwitchNavBottomEvent(5)
                    val eventBus = SharedViewModels.get()
                    if (eventBus != null) {
                        eventBus.postEvent(false, SwitchNavBottomEvent::class.java.name, switchNavBottomEvent)
                    }
                }
                MyPointsActivity.Launcher.start(mainActivity, 0, true)
            }

            else -> {
                (target as ChatFragment).scrollToBottom()
            }
        }
    }
}

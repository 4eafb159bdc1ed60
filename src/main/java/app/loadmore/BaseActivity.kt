/*
 * Adds dialog queuing, event-bus reactions, status-bar padding and day/night handling on top of
 * BaseBindingActivity's binding setup. In onCreate, news link, news detail and hot news screens
 * decide from stored flags which prompts to show. They put those prompts into a DialogQueue in a
 * fixed order and attach it to the activity, and onPause and onResume then stop and restart that
 * queue. onResume also records the current orientation and uiMode, which onConfigurationChanged
 * compares against to decide whether to recreate the activity. Event subscriptions are registered
 * for every subclass, and the status-bar inset listener goes on the toolbar, the content container
 * or the binding root.
 */
package app.loadmore

import app.util.GsonProvider
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.locale.LocaleManager
import app.news.detail2.WebViewHolder
import app.news.feed.EventCallback2
import app.util5.CrashReporter
import app.util5.DateUtils
import app.util5.DeviceUtils
import app.util5.DialogQueue
import app.util5.KvStore
import app.util5.applyDayNightMode
import app.util5.placeholderDrawable
import app.util5.showToastRes
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent
import com.telrenia.android.localnews.core.eventbus.FinishAcEvent
import com.telrenia.android.localnews.core.eventbus.GoogleReviewEvent
import com.telrenia.android.localnews.core.eventbus.RewardBlockedAdEvent
import com.telrenia.android.localnews.network.rsp.UpdateVersion
import com.telrenia.android.localnews.ui.MainActivity
import ui.binding.NewsInteractionBarBinding
import com.telrenia.android.localnews.ui.dialog.BlockAdsDialogFragment
import com.telrenia.android.localnews.ui.dialog.GoogleReviewDialogFragment
import com.telrenia.android.localnews.ui.dialog.HintSwitchLanguageDialogFragment
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.dialog.UpdateDialogFragment
import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import com.telrenia.android.localnews.ui.game.word.GuessWordStatActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.tencent.mmkv.MMKV
import ad.control.AdController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Objects
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.viewmodel.SharedViewModels

/**
 * Subclasses supply the binding through createBinding. Everything here runs after
 * BaseBindingActivity.onCreate has set binding and, on toolbar screens, mToolbarBinding.
 */
abstract class BaseActivity<T : ViewBinding>() : BaseBindingActivity<T>() {
    /**
     * Last orientation seen. It is refreshed from resources on each onResume and compared in
     * onConfigurationChanged.
     */
    private var orientation: Int = 1
    /**
     * Last uiMode seen, compared with each incoming configuration to detect a day/night switch. It
     * is refreshed on onResume and after each handled change.
     */
    private var uiMode: Int = 16
    /**
     * Set in onCreate only for news link, news detail and hot news screens. It stays null
     * elsewhere, and then the pause/resume handling and review-event handling below do nothing.
     */
    var dialogQueueManager: DialogQueue? = null
    private var rateDialog: RateDialogFragment? = null
    private var googleReviewDialog: GoogleReviewDialogFragment? = null
    private var updateDialog: UpdateDialogFragment? = null
    private var hintSwitchLanguageDialog: HintSwitchLanguageDialogFragment? = null
    private var blockAdsDialog: BlockAdsDialogFragment? = null
    /**
     * Always true, so every onResume that has a queue asks it to show its next dialog.
     */
    val shouldResumeDialogs = true
    var isStarted = false
    var isPendingRecreate = false

    /**
     * Hook for subclasses to add dialogs. They are enqueued after the block-ads dialog and before
     * the language hint, and a non-empty list is enough on its own to create the queue.
     */
    open fun getExtraDialogs(): List<Any> = emptyList()

    /**
     * Created on the first showLoadingView call and then reused for the life of the activity.
     */
    private var loadingDialog: com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment? = null

    fun showLoadingView() {
        val dialog = loadingDialog ?: com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment().also { loadingDialog = it }
        // Showing is skipped while the dialog is already visible, so repeated calls don't stack
        // dialogs.
        if (!dialog.isDialogShowing()) dialog.showDialog(supportFragmentManager)
    }

    fun removeLoadingView() {
        // Does nothing if the dialog was never created or is not showing. dismissAllowingStateLoss
        // lets this run even after the activity state has been saved.
        loadingDialog?.takeIf { it.isDialogShowing() }?.dismissAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun setFullScreenImmersive(activity: BaseActivity<*>) {
            // The immersive and layout-fullscreen flags are ORed in, so flags already set on the
            // decor view are kept.
            activity.window.decorView.systemUiVisibility =
                activity.window.decorView.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            activity.window.statusBarColor = Color.TRANSPARENT
            // The platform action bar is hidden only if one is present.
            activity.actionBar?.hide()
        }
    }

    fun ensureMainActivity() {
        // When no MainActivity is on the tracked stack, the app-started flag is set and a new
        // MainActivity is launched. Otherwise nothing happens.
        if (ActivityLifecycleListener.activityStack.find { it is MainActivity } == null) {
            ActivityLifecycleListener.appStarted = true
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    /**
     * Final, so no subclass can skip the locale wrapping.
     */
    final override fun attachBaseContext(newBase: Context) {
        try {
            toString()
            // The base context comes from LocaleManager.wrapContext. Any exception here is printed
            // and swallowed.
            super.attachBaseContext(LocaleManager.wrapContext(newBase))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only configuration changes the activity handles itself arrive here. An orientation change
     * just updates the stored value, and a uiMode change refreshes cached theme assets and
     * recreates the activity.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            val activity = ActivityLifecycleListener.resumedActivity?.get()
            Objects.toString(activity)

            toString()
            val rst = resources

            val oldUiMode = rst.configuration.uiMode
            val newOrientation = newConfig.orientation

            // An orientation change is recorded and ends the handling, so uiMode is neither
            // compared nor stored on that call. Example: stored 1 and incoming 2 sets orientation
            // to 2 and returns.
            if (orientation != newOrientation) {
                orientation = newOrientation
                return
            }
            val topAcClass = ActivityLifecycleListener.resumedActivity?.get()?.javaClass
            val currentAcClass = javaClass

            // Day/night mode is reapplied only when the resumed activity has this activity's
            // class.
            if (topAcClass == currentAcClass && uiMode != newConfig.uiMode) {
                val ac = ActivityLifecycleListener.resumedActivity?.get()

                toString()
                Objects.toString(ac)

                applyDayNightMode()

                if (this is NewsDetailActivity) {
                    try {
                        // Records that the detail page went through a day/night switch. Write
                        // failures are ignored.
                        MMKV.defaultMMKV().encode("change_daynight_news_detail_page", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }

            // Any uiMode difference clears the cached drawables and the logo data URI so they are
            // not reused after the switch. It also sets the ad-launch flag and recreates the
            // activity.
            if (uiMode != newConfig.uiMode) {
                placeholderDrawable = null
                CrashReporter.primaryLayerDrawable = null
                CrashReporter.secondaryLayerDrawable = null
                WebViewHolder.LogoEncoder.logoDataUri = ""
                ActivityLifecycleListener.adLaunch = true
                recreate()
            }
            // Stored after the comparison, so the next change is measured from this mode.
            // recreate() only schedules the restart, so this line still runs.
            uiMode = newConfig.uiMode
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Three branches. News link screens may queue only the block-ads prompt, news detail and
        // hot news screens build the full prompt set, and all other screens get no queue.
        if (this is NewsLinkActivity) {
            if (BlockAdsDialogFragment.AdBlockHelper.shouldShowBlockAds()) {
                blockAdsDialog = BlockAdsDialogFragment.AdBlockHelper.newInstance()
                dialogQueueManager = DialogQueue().apply {
                    blockAdsDialog?.let { enqueue(it) }
                }

                val queue = dialogQueueManager
                if (queue != null) {
                    // Attached to the news link root view with the DialogQueue class name as tag.
                    // The cast requires the binding to be an ActivityNewsLinkBinding.
                    queue.attach(
                        supportFragmentManager,
                        (binding as ui.binding.ActivityNewsLinkBinding).rootView,
                        DialogQueue::class.java.simpleName
                    )

                    // The notice-permission check runs on the IO dispatcher and receives the same
                    // queue.
                    lifecycleScope.launch(Dispatchers.IO) {
                        NoticePermissionCheck(this@BaseActivity, queue).run()
                    }
                }
            }
        } else if (this is NewsDetailActivity || this is HotNewsActivity) {
            val todayDate = DateUtils.formatDate(System.currentTimeMillis())
            // A finished rating, or a dismissal whose formatted date equals today's, means no
            // rating dialog on this create.
            val isRateDone = KvStore.getBoolean("grade_done", false)

            if (isRateDone) {
                rateDialog = null
            } else {
                val lastDismissedDate =
                    DateUtils.formatDate(KvStore.getLong("grade_review_dismiss_time", 0L))
                if (lastDismissedDate == todayDate) {
                    rateDialog = null
                } else {
                    val hasShownInSession = KvStore.getBoolean("grade_view")
                    val showGuideReview = KvStore.getBoolean("show_guide_review")
                    val closedAction =
                        KvStore.getBoolean("grade_review_closeD_action", false)

                    // Sources are checked in enum order. The first whose show flag (default true)
                    // and close-action flag (default false) are both true picks the dialog. Its
                    // from is "Add" when the global close action is stored, else the source's own
                    // value, and failed reads fall back to those defaults.
                    for (source in RateDialogFragment.RateSource.entries) {
                        val shouldShow = try {
                            MMKV.defaultMMKV().decodeBool(source.key, true)
                        } catch (e: Exception) {
                            e.toString()
                            true
                        }
                        if (shouldShow) {
                            val isClosed = try {
                                MMKV.defaultMMKV().decodeBool(source.actionKey, false)
                            } catch (e: Exception) {
                                e.toString()
                                false
                            }
                            if (isClosed) {
                                val fromSource = if (closedAction) "Add" else source.from
                                rateDialog = RateDialogFragment().apply {
                                    from = fromSource
                                }
                                break
                            }
                        }
                    }

                    // A dialog chosen by a rate source is kept. Else, when the guide review is
                    // pending and not yet shown, "Second" is used, or "Add" after a close action.
                    // Otherwise no rating dialog is kept.
                    if (rateDialog != null) {
                        rateDialog.toString()
                    } else if (!hasShownInSession && showGuideReview) {
                        val fromSource = if (!closedAction) "Second" else "Add"
                        rateDialog = RateDialogFragment().apply {
                            from = fromSource
                        }
                    } else {
                        // The Google review dialog is considered only on this path, where no
                        // rating dialog was chosen.
                        rateDialog = null
                        val lastRateRequestDate = try {
                            MMKV.defaultMMKV().decodeLong("grade_review_dismiss_time")
                        } catch (e: Exception) {
                            e.toString()
                            0L
                        }
                        DateUtils.logDateTime(lastRateRequestDate)

                        // A zero timestamp, whether stored or from a failed read, means no earlier
                        // dismissal and no Google review dialog.
                        if (lastRateRequestDate != 0L) {
                            // One is subtracted from the day count, so a dismissal 8 days ago
                            // gives 7 and qualifies, while 7 days ago gives 6 and does not. The
                            // review must also never have been shown.
                            val isSessionLength = DateUtils.getDaysSince(lastRateRequestDate) - 1
                            val hasShownGoogleReview = try {
                                MMKV.defaultMMKV().decodeBool("grade_review_has_show_google", false)
                            } catch (e: Exception) {
                                e.toString()
                                false
                            }
                            if (isSessionLength >= 7 && !hasShownGoogleReview) {
                                googleReviewDialog = GoogleReviewDialogFragment()
                            }
                        }
                    }
                }
            }

            // Reads the stored version JSON. A read or parse failure yields null, and then no
            // update dialog is built.
            val serverUpdateVersion = try {
                var versionString = ""
                try {
                    val storedValue = MMKV.defaultMMKV().decodeString("key_force_update_version")
                    if (storedValue != null) {
                        versionString = storedValue
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                GsonProvider.getGson().fromJson(versionString, UpdateVersion::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            serverUpdateVersion.toString()

            // Built only for versions not marked as in-app updates, with the parsed version passed
            // as a parcelable argument.
            if (serverUpdateVersion != null && !serverUpdateVersion.isInAppUpdate()) {
                updateDialog = UpdateDialogFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("version_info", serverUpdateVersion)
                    }
                }
            }

            if (HintSwitchLanguageDialogFragment.LanguageHintChecker.shouldShowHint()) {
                hintSwitchLanguageDialog = HintSwitchLanguageDialogFragment()
            }
            if (BlockAdsDialogFragment.AdBlockHelper.shouldShowBlockAds()) {
                blockAdsDialog = BlockAdsDialogFragment.AdBlockHelper.newInstance()
            }

            // Called once here, so this one list decides both whether a queue is made and what it
            // holds.
            val extraDialogs = getExtraDialogs()
            if (updateDialog != null || rateDialog != null || googleReviewDialog != null ||
                blockAdsDialog != null ||
                extraDialogs.isNotEmpty() || hintSwitchLanguageDialog != null
            ) {
                // Enqueue order sets the display order: update, rating, Google review, block ads,
                // extras, language hint. Only the rating dialog is given a reference back to the
                // queue.
                val queue = DialogQueue().apply {
                    updateDialog?.let { enqueue(it) }
                    rateDialog?.let {
                        it.dialogQueue = this
                        enqueue(it)
                    }
                    googleReviewDialog?.let { enqueue(it) }
                    blockAdsDialog?.let { enqueue(it) }
                    extraDialogs.forEach { dialog: Any -> enqueue(dialog) }
                    hintSwitchLanguageDialog?.let { enqueue(it) }
                }
                dialogQueueManager = queue
                // Tagged with the concrete activity's simple class name and attached to the
                // binding root.
                queue.attach(
                    supportFragmentManager,
                    binding.root,
                    javaClass.getSimpleName()
                )

                // Same deferred permission check as the news link branch, using the alternate
                // checker.
                lifecycleScope.launch(Dispatchers.IO) {
                    NoticePermissionCheckAlt(this@BaseActivity, queue).run()
                }
            }
        }

        // Event bus subscriptions bound to this activity's lifecycle
        SharedViewModels.createViewModel()?.observeEvent(
            this,
            FinishAcEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: FinishAcEvent ->
            EventCallback2(this, 12)(event)
        }

        // Any browser-mode change finishes this activity, on every subclass, while it is at least
        // CREATED.
        SharedViewModels.createViewModel()?.observeEvent(
            this,
            BrowserModeChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: BrowserModeChangeEvent ->
            finish()
        }

        // Registered with observeActiveEvent at the RESUMED state, unlike the CREATED-state
        // subscriptions around it.
        SharedViewModels.createViewModel()?.observeActiveEvent(
            this,
            RewardBlockedAdEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate,
            false
        ) { _: RewardBlockedAdEvent ->
            showToastRes(R.string.App_NoADpop_Working)
        }

        // MainActivity is excluded. On other screens a review event appends a new Google review
        // dialog to the queue, and the event is dropped when the screen has no queue.
        if (this !is MainActivity) {
            SharedViewModels.createViewModel()?.observeEvent(
                this,
                GoogleReviewEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { _: GoogleReviewEvent ->
                dialogQueueManager?.enqueue(GoogleReviewDialogFragment())
            }
        }

        // Top padding is set to the platform status_bar_height dimension, looked up by name, and
        // left alone when the lookup returns 0. The insets are returned unchanged, so children
        // still receive them.
        if (hasToolbar()) {
            val toolbarBinding = mToolbarBinding
            ViewCompat.setOnApplyWindowInsetsListener(toolbarBinding.toolbar) { v, insets ->
                val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
                if (resourceId != 0) {
                    v.setPadding(
                        v.paddingLeft,
                        resources.getDimensionPixelSize(resourceId),
                        v.paddingRight,
                        v.paddingBottom
                    )
                }
                insets
            }
        } else {
            // Without a toolbar, padding goes on the content container if one exists. Otherwise it
            // goes on the binding root, unless isMainActivity() is true, in which case no listener
            // is set.
            val container = contentContainer
            if (container != null) {
                ViewCompat.setOnApplyWindowInsetsListener(container) { v, insets ->
                    val resourceId =
                        container.resources.getIdentifier("status_bar_height", "dimen", "android")
                    if (resourceId != 0) {
                        v.setPadding(
                            v.paddingLeft,
                            container.resources.getDimensionPixelSize(resourceId),
                            v.paddingRight,
                            v.paddingBottom
                        )
                    }
                    insets
                }
            } else if (!isMainActivity()) {
                ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
                    if (resourceId != 0) {
                        v.setPadding(
                            v.paddingLeft,
                            resources.getDimensionPixelSize(resourceId),
                            v.paddingRight,
                            v.paddingBottom
                        )
                    }
                    insets
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears the queue's resumed flag, which onResume sets again.
        dialogQueueManager?.resumed = false
    }

    override fun onResume() {
        super.onResume()
        if (this !is NewsDetailActivity && this !is MainActivity && this !is HotNewsActivity) {
            javaClass.name.plus(" resume")
            // Outside detail, main and hot news screens, AdController.insertShowCount is reset to
            // zero on each resume.
            if (AdController.insertShowCount > 0) {
                AdController.insertShowCount = 0
            }
        }

        // Resets both baselines from the current resources, so onConfigurationChanged compares
        // against the configuration present at this resume.
        orientation = getResources().getConfiguration().orientation
        uiMode = getResources().getConfiguration().uiMode

        dialogQueueManager?.run {
            resumed = true
            if (shouldResumeDialogs) {
                showNext()
            }
        }

        // Runs only when checkingWord is still set and this is not a word game screen. The flag is
        // always cleared, and the reward block and its toast start only when ads are enabled and
        // the device is not low on memory.
        if (this is GuessWordActivity || this is GuessWordStatActivity || !GuessWordActivity.checkingWord) return
        if (AdController.isAdsDisabled() || DeviceUtils.isLowMemoryDevice()) {
            GuessWordActivity.checkingWord = false
        } else {
            AdController.startRewardBlock(false)
            GuessWordActivity.checkingWord = false
            showToastRes(R.string.App_NoADpop_Working)
        }
    }
}

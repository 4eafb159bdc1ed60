/*
 * Runs the main screen's startup dialog pass, but only while no loading state is shown. First it
 * may choose a rating or Google review dialog and an upgrade notice, keeping them in MainActivity
 * fields. Then it resets the shared dialog queue and enqueues the candidates whose stored flags
 * allow them. Each MMKV read in the pass sits in try/catch and falls back to a fixed value. The
 * deep-link step sets homeReady and either queues a weather or news popup or calls initHomePopups.
 * Last, the queue is attached to the main view, more dialogs are added and dialogsReady is set.
 */
package com.telrenia.android.localnews.ui

import android.provider.Settings
import ui.binding.MainNavigationBinding
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.deeplink.DeepLinkEnum
import com.telrenia.android.localnews.ui.dialog.AddAppShortCutDialogFragment
import com.telrenia.android.localnews.ui.dialog.BlockAdsDialogFragment
import com.telrenia.android.localnews.ui.dialog.FutureWeatherDialog
import com.telrenia.android.localnews.ui.dialog.GoogleReviewDialogFragment
import com.telrenia.android.localnews.ui.dialog.HintSwitchLanguageDialogFragment
import com.telrenia.android.localnews.ui.dialog.HistoryTodayDialogFragment
import com.telrenia.android.localnews.ui.dialog.OverlayPermissionDialogFragment
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.dialog.UpgradedDialogFragment
import com.tencent.mmkv.MMKV
import app.deeplink.DeepLink
import app.install.source.InstallSource
import app.popup.DeepLinkNewsPop
import app.main.tasks.MainDeepLinkObserver
import app.util5.CheckUpdateAppHelper as CheckUpdateHelper
import app.util5.DateUtils
import app.util5.KvStore

class ShowPendingDialogsAction(private val receiver: MainActivity) : (() -> Unit) {
    override fun invoke() {
        // While the result helper reports showLoading, the whole pass is skipped and the queue is
        // left untouched.
        if (!receiver.activityResultHelper.showLoading) {
            val dialogQueue = receiver.dialogQueue
            val queue = dialogQueue.queue
            val log1 = queue.size
            // 1. 好评弹框（google + 自弹）
            didShowNovaReview@ do {
                // Once grade_done is set, no rating dialog is considered, and one left from an
                // earlier pass is dropped.
                if (try {
                        MMKV.defaultMMKV().decodeBool(
                            "grade_done",
                            false
                        )
                    } catch (e: Exception) {
                        e.toString();false
                    }) {
                    receiver.rateDialog = null
                    } else {
                    // The dismiss time is compared by formatted day, and a failed read gives 0. A
                    // dismissal that falls on today means no rating dialog in this pass.
                    val dismissTime = try {MMKV.defaultMMKV().decodeLong("grade_review_dismiss_time")} catch (e: java.lang.Exception) { e.toString(); 0L}

                    if(DateUtils.formatDate(dismissTime) != DateUtils.formatDate(System.currentTimeMillis())) {
                        // 是否主动点击x关闭的评分
                        val closeActionFlag = try {
                            MMKV.defaultMMKV().decodeBool(
                                "grade_review_closeD_action",
                                false
                            )
                        } catch (e: Exception) {
                            e.toString(); false
                        }
                        // The first source whose shown key (default true) and action key (default
                        // false) are both set wins. Its from value, or "Add" when the close flag
                        // is set, goes to the dialog, and the labeled block ends.
                        for (source in RateDialogFragment.RateSource.entries) {
                            // 是否弹出过
                            val hasShown = try {
                                MMKV.defaultMMKV().decodeBool(
                                    source.key,
                                    true
                                )
                            } catch (e: Exception) {
                                e.toString(); true
                            }
                            if (hasShown) {
                                // 是否触发的
                                val hasTrigger = try {
                                    MMKV.defaultMMKV().decodeBool(
                                        source.actionKey,
                                        false
                                    )
                                } catch (e: Exception) {
                                    e.toString(); false
                                }
                                if (hasTrigger) {
                                    val fromTag = if(closeActionFlag) "Add" else source.from

                                    // An existing rating dialog instance is reused and only its
                                    // from value changes, so repeated passes don't build a second
                                    // one.
                                    if (receiver.rateDialog == null) {
                                        receiver.rateDialog =
                                            RateDialogFragment().apply {
                                                this.from = fromTag
                                                this.dialogQueue = dialogQueue
                                            }
                                    }else {
                                        receiver.rateDialog?.from = fromTag
                                    }
                                    break@didShowNovaReview
                                }
                            }
                                // This runs after every source that did not trigger, so any
                                // iteration that doesn't break sets the flag.
                                MainActivity.isRestoringState = true
                        }

                        // This is reached only when no source triggered. If grade_view is set or
                        // show_guide_review is off, the Google review path is taken instead of the
                        // in-app rating.
                        if (KvStore.getBoolean("grade_view") || !KvStore.getBoolean("show_guide_review")) {
                            receiver.rateDialog = null

                            val lastDismissTime =
                                KvStore.getLong("grade_review_dismiss_time", 0L)
                            DateUtils.logDateTime(lastDismissTime)
                            if (lastDismissTime != 0L) {
                                // One more day than the threshold must pass. If getDaysSince gives
                                // 8, daysPassed is 7 and the Google review dialog is created; if
                                // it gives 7, daysPassed is 6 and it is not.
                                val daysPassed =
                                    DateUtils.getDaysSince(lastDismissTime) - 1
                                // 是否引导弹出过
                                val hasShowGuideGoogle =
                                    KvStore.getBoolean("grade_review_has_show_google")
                                if (daysPassed >= 7 && !hasShowGuideGoogle) {
                                    receiver.googleReviewDialog =
                                        GoogleReviewDialogFragment()
                                }
                            }
                        } else {
                            // 是否主动点击x关闭的评分
                                val fromTag =
                                    if (closeActionFlag) "Add" else "Second"

                                // Otherwise the in-app rating dialog gets source "Second", or
                                // "Add" when the close flag is set.
                                if (receiver.rateDialog == null) {
                                    receiver.rateDialog =
                                        RateDialogFragment().apply {
                                            this.from = fromTag
                                            this.dialogQueue = dialogQueue
                                        }
                                }else {
                                    receiver.rateDialog?.from = fromTag
                                }

                                MainActivity.isRestoringState = true
                        }
                    }else {
                        receiver.rateDialog = null
                    }
                }
                break@didShowNovaReview
            } while (false)

            val log2 = queue.size


            // 2. 升级（小版本升级弹框）
            val upgradedShownVersion = try {
                // This is the version last recorded for the upgrade notice; a failed read counts
                // as 0.
                MMKV.defaultMMKV().decodeInt("upgraded_version_latest")
            } catch (e: Exception) {
                e.toString(); 0
            }
            // Only a stored value below the fixed version code does anything, and then the code is
            // written back, so the next pass takes the else branch. Example: stored 0 gives shown
            // false, while a smaller non-zero value gives shown true.
            if (10100001 > upgradedShownVersion) {
                UpgradedDialogFragment.shown = upgradedShownVersion != 0
                try {
                    MMKV.defaultMMKV().encode("upgraded_version_latest", 10100001)
                } catch (e: Exception) {
                    e.toString()
                }
            } else {
                UpgradedDialogFragment.shown = false
            }

            // The dialog is only kept in a field here and is enqueued after the queue reset below.
            if (UpgradedDialogFragment.shown) {
                receiver.upgradedDialog = UpgradedDialogFragment().apply {
                    this.dialogQueue = dialogQueue
                }
            }

            val log3 = queue.size

            // clear ALL
            queue.clear()
            // Together with the clear, this resets the queue state. The rating, review and upgrade
            // dialogs survive because they sit in receiver fields and are enqueued later.
            dialogQueue.current = null
            dialogQueue.busy = false


            // 3. open guide
            val isNeedShowFloatPermissionGuide =
                !try {
                    MMKV.defaultMMKV().decodeBool(
                        "mmkv_overlay_permission_dialog_shown",
                        false
                    )
                } catch (e: Exception) {
                    e.toString(); false
                } && InstallSource.isEligibleForAttribution(true) &&
                        !(Settings.canDrawOverlays(NewsApplication.Utils.getInstance()) &&
                                try {
                                    MMKV.defaultMMKV().decodeBool(
                                        "mmkv_key_float_window_switch_v2",
                                        true
                                    )
                                } catch (e: Exception) {
                                    e.toString(); true
                                })
            // The guide is queued only when all three hold: its shown flag is unset (a failed read
            // counts as unset), attribution is eligible, and either overlay permission is missing
            // or the float switch is off (default and failure count as on). Example: permission
            // granted with the switch on means no guide.
            if (isNeedShowFloatPermissionGuide) {
                dialogQueue.enqueue(OverlayPermissionDialogFragment())
            }

            // 4. 快捷方式
            if (receiver.shortcutDialogPending) {
                // The flag is cleared, so the shortcut step runs once a main screen.
                receiver.shortcutDialogPending = false
                val log4 = queue.size

                // 加桌的条件
                if (try {
                        MMKV.defaultMMKV().decodeBool(
                            "key_has_try_add_app_short_cut",
                            false
                        )
                    } catch (e: Exception) {
                        e.toString(); false
                    }) {

                    } else {
                    try {
                        MMKV.defaultMMKV().decodeBool(
                            "key_has_try_add_app_short_cut",
                            false
                        )
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // The shortcut dialog is queued only when key_has_try_add_app_short_cut reads
                    // false, which includes a failed read.
                    dialogQueue.enqueue(AddAppShortCutDialogFragment())
                }
            }

            // 更新
            receiver.activityResultHelper.updateDialog?.let {
                dialogQueue.enqueue(it)
            }

            receiver.upgradedDialog?.let {
                dialogQueue.enqueue(it)
            }

            // 天气的 DeepLinkFutureWeather
            DeepLink.DeepLinkHelper.getDeepLinkData().also {
                // homeReady starts false and becomes true only when a deep-link weather or news
                // dialog is queued.
                receiver.homeReady = false
                // 先判断是否是天气的 DeepLinkFutureWeather
                val dl = it
                (dl.toString())
                if (dl != null) {
                    val deepLinkType = dl.deepLinkType
                    deepLinkType.toString().let {
                        // A weather link is consumed by clearing the data once its dialog is
                        // queued. Any other type leaves the data in place and hands over to
                        // initHomePopups.
                        when (deepLinkType) {
                            DeepLinkEnum.Weather -> {
                                // DeepLinkFutureWeather
                                dialogQueue.enqueue(FutureWeatherDialog())
                                receiver.homeReady = true

                                // clear deep link
                                DeepLink.DeepLinkHelper.clearDeepLinkData()
                            }

                            else -> {
                                receiver.initHomePopups()
                            }
                        }
                    }
                } else {
                    // With no deep-link data, a news item saved as JSON under deep_link_news is
                    // tried; a failed read or parse leaves it null.
                    val deepLinkNews = (try {
                        val json = try {
                            MMKV.defaultMMKV().decodeString("deep_link_news") ?: ""
                        } catch (e: Exception) {
                            e.toString(); ""
                        }
                        app.util.GsonProvider.getGson().fromJson(json, News::class.java)
                    } catch (e: Exception) {
                        e.toString(); null
                    }) as News?
                    if (deepLinkNews != null && receiver.defaultNewsId == null ) {
                        // The news popup is built only when the activity has no defaultNewsId. It
                        // is queued and sets homeReady only if the helper field is non-null after
                        // setNews.
                        receiver.newsDetailHelper =
                            DeepLinkNewsPop(
                                receiver
                            )
                        receiver.newsDetailHelper
                            ?.setNews(deepLinkNews, MainDeepLinkObserver(receiver, 1))

                        receiver.newsDetailHelper?.let {
                            dialogQueue.enqueue(
                                it
                            )
                            receiver.homeReady = true
                        }
                    }
                }
            }

                ((receiver.rateDialog)?.apply {
                    // The rating and Google review dialogs chosen at the start are queued only
                    // now, after any deep-link dialog.
                    dialogQueue.enqueue(this)
                })
                ((receiver.googleReviewDialog)?.apply {
                    dialogQueue.enqueue(
                        this
                    )
                })

            // 7. block_ads
            if (BlockAdsDialogFragment.AdBlockHelper.shouldShowBlockAds()) {
                dialogQueue.enqueue(BlockAdsDialogFragment.AdBlockHelper.newInstance())
            }

            // 8. switch language
            if (HintSwitchLanguageDialogFragment.LanguageHintChecker.shouldShowHint()) {
                dialogQueue.enqueue(HintSwitchLanguageDialogFragment())
            }

            // 9. start
            dialogQueue.attach(
                receiver.supportFragmentManager,
                (receiver.binding as MainNavigationBinding).rootView,
                "Main"
            )


            // The queue is attached under the "Main" tag before this call, so the initial dialogs
            // and the history dialog are added to an attached queue.
            receiver.loadInitialDialogs()
            dialogQueue.enqueue(HistoryTodayDialogFragment())

            val log = queue.size
            // dialogsReady is set only at the very end of a pass. If a dialog is already showing,
            // display resumes with false passed to resumeDialogs.
            receiver.dialogsReady = true
            if (receiver.dialogShowing) {
                receiver.resumeDialogs(
                    false
                )
            }
        }
        }
}

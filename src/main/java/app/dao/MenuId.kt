/*
 * Groups fifteen keyed no-argument actions plus a default behind one function object, each run
 * against a stored target. The branches build a DAO, a load-more listener, an adapter or a
 * SQLiteOpenHelper, read intent extras and fragment arguments with defaults, and clear ad cache
 * marks. Others open the location settings screen, or log events before launching a coroutine or
 * posting an event. Each invoke recasts target, so its type must match the kind being used.
 */
package app.dao

import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.lifecycleScope
import app.callbacks.ClickHandler2
import app.callbacks.NoOpClickHandler
import app.news.adapter.LoadMoreScrollListener
import app.news.adapter.NewsAdapter
import app.userhome.ReportHeaderCoroutine
import app.util5.UpEventUtils
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import ads.adapter2.InterstitialAd2
import ads.adapter2.RewardAd
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.db.NewsDb_Impl
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import com.telrenia.android.localnews.ui.me.favor.FavorVideoFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentVideoFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.media.MediaVideoFragment
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import java.io.File
import app.coroutine.CoroutineLauncher

/**
 * Any kind outside 0..14 runs the default branch, which expects target to be a FavorVideoFragment.
 */
class MenuId(
    val target: Any?,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
                0 -> AiSummaryRecordDao(target as NewsDb_Impl)

                1 -> LoadMoreScrollListener(
                    "MyContentCommentFragment",
                    UiCallbackFunction(target as MyContentCommentVideoFragment, 1) as () -> Unit,
                    null
                ).also { it.resetState() }

                2 -> {
                    val fragment = target as MyContentPostFragment
                    // requireContext makes this kind throw IllegalStateException when the fragment
                    // is not attached.
                    NewsAdapter(
                        fragment.requireContext(),
                        ClickHandler2(fragment, 0),
                        NoOpClickHandler()
                    )
                }

                3 -> {
                    (target as BaseNewsContentFragment<*>).adapter?.lastAttachedPosition = -1
                    Unit
                }

                4 -> {
                    val openHelper = target as e4.d_2
                    val helper: SQLiteOpenHelper
                    // Named databases may be placed in the no-backup files directory
                    if (openHelper.u != null && openHelper.w) {
                        val noBackupFilesDir = openHelper.n.noBackupFilesDir
                        // In this branch the helper gets an absolute path under noBackupFilesDir,
                        // and in the other branch it gets the unchanged name. Every other argument
                        // is the same in both branches.
                        val absolutePath = File(noBackupFilesDir, openHelper.u).absolutePath
                        helper = e4.d_2.b_2(openHelper.n, absolutePath, e4.d_2.a(), openHelper.v, openHelper.x)
                    } else {
                        helper = e4.d_2.b_2(openHelper.n, openHelper.u, e4.d_2.a(), openHelper.v, openHelper.x)
                    }
                    // Write-ahead logging is set on the helper before it is returned to the
                    // caller.
                    helper.setWriteAheadLoggingEnabled(openHelper.z)
                    helper
                }

                // A null intent and a missing extra both give 0.
                5 -> (target as MediaHomeActivity).intent?.getIntExtra("intent_media", 0)
                    ?: 0

                // Missing arguments and a missing key both fall back to 0.
                6 -> (target as MediaVideoFragment).arguments?.getInt("ex_media_type")
                    ?: 0

                7 -> {
                    (target as InterstitialAd2).removeLoadedMark()
                    Unit
                }

                8 -> {
                    (target as RewardAd).removeFromCache()
                    Unit
                }

                // Returns an empty string, never null, when the city name argument is absent.
                9 -> (target as NorLocalFragment).arguments?.getString("ex_data_key_city_name") ?: ""

                10 -> {
                    // requireActivity throws if the fragment is detached, and the settings screen
                    // opens in LOCATED_CITY mode.
                    LocalSettingActivity.Starter.start((target as HeadlinesFragment).requireActivity(), LocationSettingFragment.LocationSettingType.LOCATED_CITY)
                    Unit
                }

                11 -> {
                    val activity = target as ShareAppActivity
                    try {
                        // A missing extra becomes an empty string, for which Gson returns null.
                        // Parse errors are caught, so the result is either a News or null.
                        app.util.GsonProvider.getGson().fromJson(
                            activity.intent.getStringExtra("EXTRA_KEY_NEWS_JSON") ?: "",
                            News::class.java
                        )
                    } catch (e: Throwable) {
                        null
                    }
                }

                // Returns -1 when there is no adapter, the same value DeferredActionFunction0 case
                // 14 writes to reset it.
                12 -> (target as HomeWeatherFragment).adapter?.lastPosition ?: -1

                13 -> {
                    val activity = target as UserHomePageActivity
                    UpEventUtils.logEvent("UserProfile_More_ReportAva_Click")
                    UpEventUtils.logEventWithParam("ReportAva_Click", "From", "UserProfile")
                    CoroutineLauncher.launch(activity.lifecycleScope, null, null, ReportHeaderCoroutine(activity), 3)
                    Unit
                }

                14 -> (target as EventNewsListFragment).arguments?.getString("KEY_CITY_NAME") ?: ""

                else -> {
                    // Logs the click, finishes the hosting activity, then posts a MoreNewsEvent.
                    // The post is skipped when the event bus is null.
                    UpEventUtils.logEvent("Me_Collection_Empty_OthersNews_Click")
                    (target as FavorVideoFragment).requireActivity().finish()
                    val event = MoreNewsEvent()
                    SharedViewModels.getEventBus()?.postEvent(false, MoreNewsEvent::class.java.name, event)
                    Unit
                }
            }
}

/*
 * Wraps nineteen numbered no-argument actions plus a default behind one function object. The
 * constructor stores a target and a case number, and invoke casts the target to the type that case
 * expects, then builds or runs the matching thing. The cases build DAOs, listeners and
 * controllers, read fragment arguments or intent extras with fallbacks, dismiss or finish screens,
 * and log events before launching a coroutine. Nothing is kept between calls, so a target of the
 * wrong type for a case fails with a ClassCastException when invoke runs, not at construction.
 */
package app.dao

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.callbacks.CallbackDispatcher4
import app.callbacks.DeferredActionSupplier
import app.callbacks.DispatchFunction
import app.callbacks.ValueSupplier
import app.home.DispatchHandler
import app.news.adapter.LoadMoreScrollListener
import app.news.detail.NewsContentLoader
import app.post.SubjectPagingSource
import app.userhome.ReportNameCoroutine
import ads.adapter2.SplashAdapter2
import com.telrenia.android.localnews.db.NewsDb_Impl
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.dialog.CommentListBottomDialog
import com.telrenia.android.localnews.ui.dialog.OverlayPermissionDialogFragment
import com.telrenia.android.localnews.ui.dialog.RewardVipDialogFragment
import com.telrenia.android.localnews.ui.dialog.SearchCityNoFindDialog
import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.PreferenceActivity
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import news.CommentGuideController
import app.util5.UpEventUtils
import app.coroutine.CoroutineLauncher

/**
 * caseId picks the branch, and any value outside 0..18 falls to the default, which expects target
 * to be a RepliesListActivity.
 */
class DeferredActionFunction0(
    val target: Any?,
    val caseId: Int,
) : () -> Any? {
    /**
     * Each branch's value is returned as-is, and branches that end in an explicit Unit make the
     * result Unit whatever the call before them returns.
     */
    override fun invoke(): Any?  = when (caseId) {
                0 -> ReadNewsDao_Impl(target as NewsDb_Impl)

                // resetState runs on the new listener before it is handed back, because also
                // yields the receiver itself.
                1 -> LoadMoreScrollListener(
                    "MyContentCommentFragment",
                    DeferredActionSupplier(target as MyContentPostFragment, 1) as () -> Unit,
                    null
                ).also { it.resetState() }

                2 -> {
                    val fragment = target as BaseNewsContentFragment<*>
                    // The activity is passed as a lambda, so the controller reads the fragment's
                    // current activity each time it asks rather than once at construction.
                    CommentGuideController(
                        { fragment.activity },
                        FragmentSupplier(fragment, 4) as () -> androidx.recyclerview.widget.RecyclerView?,
                        ValueSupplier(1) as () -> com.telrenia.android.localnews.model.News?,
                        ViewSupplier(fragment, 2) as () -> Int,
                        MenuId(fragment, 3) as () -> Unit,
                        CallbackDispatcher4(fragment, 1) as (Int) -> Long?,
                        NewsContentLoader(fragment, 1) as () -> Unit,
                        DispatchFunction(fragment, 3) as (com.telrenia.android.localnews.model.News) -> Unit,
                    )
                }

                3 -> {
                    val dialog = target as CommentListBottomDialog
                    // news starts as null and stays null when the arguments, the news_json key or
                    // the JSON are missing. Any parse failure is swallowed, so this case returns
                    // null instead of throwing.
                    var news: News? = null
                    try {
                        val json = dialog.arguments?.getString("news_json") ?: ""
                        if (!TextUtils.isEmpty(json)) {
                            news = app.util.GsonProvider.getGson().fromJson(json, News::class.java)
                        }
                    } catch (e: Throwable) {
                    }
                    news
                }

                4 -> (target as OverlayPermissionDialogFragment).dismissAllowingStateLoss()

                // Missing arguments and a missing key both give 0.
                5 -> (target as RewardVipDialogFragment).arguments?.getInt("arg_reward_vip_from", 0) ?: 0

                6 -> (target as GuessWordActivity).finishAfterAnimation()

                7 -> {
                    (target as SplashAdapter2).removeCachedAdId()
                    Unit
                }

                8 -> {
                    val fragment = target as CitySearchFragment
                    // The unchecked cast assumes the lazy value holds a SearchCityNoFindDialog,
                    // and it is shown on the child fragment manager, so it belongs to this
                    // fragment.
                    val value = fragment.loadingDialog.value as SearchCityNoFindDialog
                    value.showDialog(fragment.childFragmentManager)
                    Unit
                }

                9 -> DispatchHandler(
                    target as PreferenceActivity,
                    1,
                )

                10 -> SubjectPagingSource(target as String)

                // valueOf throws IllegalArgumentException when the stored string names no
                // constant. Only a missing bundle or key falls back to LOCATED_CITY.
                11 -> (target as LocationSettingFragment).arguments?.getString("EX_KEY_FROM")?.let {
                    LocationSettingFragment.LocationSettingType.valueOf(it)
                } ?: LocationSettingFragment.LocationSettingType.LOCATED_CITY

                // A missing extra becomes an empty string, so this case never returns null.
                12 -> run {
                    ((target as ShareAppActivity).intent.getStringExtra("EXTRA_KEY_WEATHER_CITY_NAME") ?: "")
                }

                13 -> {
                    // WorkManager's enqueue step: the cycle check, the database write in one
                    // transaction, then scheduling when needed, as its public EnqueueRunnable runs it.
                    androidx.work.impl.utils.EnqueueRunnable.enqueue(target as androidx.work.impl.WorkContinuationImpl)
                    Unit
                }

                14 -> {
                    (target as HomeWeatherFragment).adapter?.lastPosition = -1
                    Unit
                }

                15 -> {
                    (target as LoginActivity).performLogin()
                    Unit
                }

                16 -> {
                    val activity = target as UserHomePageActivity
                    // Both events are logged synchronously on each call. The report work is handed
                    // to CoroutineLauncher together with the activity's lifecycleScope.
                    UpEventUtils.logEvent("UserProfile_More_ReportName_Click")
                    UpEventUtils.logEventWithParam("ReportName_Click", "From", "UserProfile")
                    CoroutineLauncher.launch(activity.lifecycleScope, null, null, ReportNameCoroutine(activity), 3)
                    Unit
                }

                // Opening ":memory:" gives a new in-memory SQLite database on each call, so
                // nothing persists between invocations.
                17 -> (target as androidx.sqlite.SQLiteDriver).open(":memory:")

                18 -> {
                    (target as NewsListFragment).scrollToNextItem()
                    Unit
                }

                else -> (target as RepliesListActivity).intent.getIntExtra("extra_key_from", 0)
            }
}

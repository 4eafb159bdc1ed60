/*
 * Runs one screen action chosen by a fixed case number. Each instance stores a target object and a
 * case index. invoke casts the target to the type that case expects, casts the argument p1 to an
 * event, list or error where the case uses one, and then acts on that screen. Most cases return
 * Unit, while cases 8 and 12 return whatever their delegate returns. A target or argument of the
 * wrong type fails with ClassCastException at the cast. Any index not matched by 0 to 20, negative
 * ones included, falls to the nickname photo upload branch.
 */
package app.ui.dispatch

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks2.MediaIdFilter
import app.collections.CollectionUtils
import app.home.DispatchHandler as TagAdapter
import ui.binding.ActivityLocalFollowCitySettingsBinding
import ui.binding.FragmentNewsListBinding
import ui.binding.NewGuideLocationBinding
import ui.binding.WeeklyWeatherBinding
import app.filters.HorizontalRuleElement
import app.widget2.RoundedIconDrawable
import app.loader.ContentLoader
import app.location.CityLocator
import app.maps.eventnews.ShowErrorCoroutine
import app.maps.SafetyReportErrors
import app.maps.eventnews.ScrollTopRunnable
import news.holder.NewsClickAction as MultiActionFunction
import app.localnews.modifynickname.PhotoUploadJob
import app.share.ShareAppThunk
import app.share.ShareBeanNews
import app.util.Analytics
import app.util5.setDebouncedClickListener
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.UnBlockMediaEvent
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.model.LotteryItemMessage
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.ad.NewsBannerAdContainer
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.game.word.openGuessWordCoroutine
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.home.weather.RefreshWeather
import com.telrenia.android.localnews.ui.home.weather.WeeklyWeatherDetailActivity
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import com.telrenia.android.localnews.ui.modifynickname.ModifyNickNameActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.BlackListActivity
import com.telrenia.android.localnews.ui.settings.LocalFollowCitySettingsActivity
import com.telrenia.android.localnews.ui.settings.PrivacySettingActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.share.ShareViewModel
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.telrenia.android.localnews.ui.vip.ProductFragment
import com.telrenia.android.localnews.weather.R as WeatherR
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.telrenia.android.localnews.weather.widget.DayWeatherView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs one of several callbacks, chosen by [caseIndex], against [target].
 */
class CodeBlock(
    val target: Any,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * p1 is the value passed in by whatever invokes this callback; cases 0, 1, 4, 5, 6, 10, 12,
     * 17, 20 and the fallback ignore it.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val fragment = this.target as FollowFragment
                // activity is null while the fragment is not attached, and then nothing is logged
                // or launched.
                fragment.activity?.let { activity ->
                    Analytics.instance.logEventWithPair(
                        "Home_Wordle_Click",
                        "From",
                        "Follow"
                    )
                    // The game opens in a coroutine tied to the activity's lifecycle, so it is
                    // cancelled if the activity is destroyed first.
                    activity.lifecycleScope.launch { openGuessWordCoroutine(activity) }
                }
                return Unit
            }
            1 -> {
                MelteVanHelper.instance.addWidget(
                    this.target as AppSettingActivity,
                    MelteVanHelper.WidgetSource.Me
                )
                return Unit
            }
            2 -> {
                val event = p1 as UnBlockMediaEvent
                val activity = this.target as BlackListActivity
                val adapter = activity.adapter.value as BlackListActivity.BlockListAdapter
                val mediaId = event.mediaId
                // Removes every item accepted by a MediaIdFilter built from the event's media id;
                // removeIf reports whether anything went, so the list is redrawn only when it
                // changed.
                val removed = adapter.items.removeIf(MediaIdFilter(mediaId)::invoke)
                if (removed) {
                    adapter.notifyDataSetChanged()
                }
                activity.updateEmptyState()
                return Unit
            }
            3 -> {
                val event = p1 as LocationEvent
                // A code of 0 is handled as a successful location fix, as in case 9; any other
                // code leaves the shown city name as it was.
                if (event.code == 0) {
                    val binding = (this.target as LocalFollowCitySettingsActivity).binding as ActivityLocalFollowCitySettingsBinding
                    val cityName = CityLocator.getCurrentDisplayName()
                    binding.tvCurCityName.text = cityName
                }
                return Unit
            }
            4 -> {
                val activity = this.target as PrivacySettingActivity
                val user = activity.user
                // With no loaded user the action does nothing; otherwise the self interaction
                // value is set to 0 on the cached user before it is applied.
                if (user != null) {
                    user.interactInfoForSelf = 0
                    activity.applyInteractSetting(user)
                }
                return Unit
            }
            // Going through the back-pressed dispatcher lets any registered back callbacks run
            // before the default back handling.
            5 -> {
                (this.target as CardNewsContentFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            6 -> {
                (this.target as PreferenceFragment).refreshUserInfo()
                return Unit
            }
            7 -> {
                val shareUiBean = p1 as ShareViewModel.ShareUiBean?
                val activity = this.target as ShareAppActivity
                // The share data can arrive after the activity has started closing, and its window
                // and fragment manager are then left alone.
                if (activity.isDestroyed || activity.isFinishing) {
                    return Unit
                }
                // A null result means there is nothing to share, so the screen closes.
                if (shareUiBean == null) {
                    activity.finish()
                } else {
                    val shareBean = shareUiBean.shareBean
                    activity.shareType = shareBean.shareType()
                    // objType is set only for news shares; other share kinds keep the activity's
                    // previous value.
                    if (shareBean is ShareBeanNews) {
                        activity.objType = shareBean.news.objType
                    }
                    // Dark content turns the status bar black and sets darkMode; nothing here
                    // resets either for light content.
                    if (shareBean.isDarkStyle()) {
                        activity.window.statusBarColor = ContextCompat.getColor(activity, android.R.color.black)
                        activity.darkMode = true
                    }
                    val dialog = ShareDialog()
                    dialog.shareContent = shareBean
                    // Each app option in the dialog is shown only when the view model reported
                    // that app as installed.
                    dialog.showLine = shareUiBean.hasInstallLine
                    dialog.showReddit = shareUiBean.hasInstallReddit
                    dialog.showWhatsapp = shareUiBean.hasInstallWhatsapp
                    dialog.showTelegram = shareUiBean.hasInstallTelegram
                    dialog.showNextDoor = shareUiBean.hasInstallNextDoor
                    // Item selection goes to TagAdapter case 15 and dismissal to ShareAppThunk
                    // case 0, both built around this activity.
                    dialog.onItemSelectedCallback = TagAdapter(activity, 15)
                    dialog.dismissCallback = ShareAppThunk(activity, 0)
                    val fm = activity.supportFragmentManager
                    dialog.show(fm, ShareDialog::class.java.toString())
                }
                return Unit
            }
            8 -> {
                val message = p1 as LotteryItemMessage
                val context = this.target as Context
                // The result of pushMessage is returned as is rather than Unit.
                return message.pushMessage(context)
            }
            9 -> {
                val event = p1 as LocationEvent
                // A rapid repeat is dropped before any UI work, including the refreshLocationState
                // call at the end.
                if (app.util5.isRapidRepeatClick()) {
                    return Unit
                }
                val activity = this.target as NewGuideLocationActivity
                if (event.code == 0) {
                    val binding = activity.binding as NewGuideLocationBinding
                    val cityName = CityLocator.getCurrentDisplayName()
                    binding.tvCityName.text = cityName
                    // The confirm text fills the same display name into the string resource's
                    // placeholder.
                    binding.tvCityConfirm.text =
                        activity.getString(R.string.App_NewGuide_City_Confirm, CityLocator.getCurrentDisplayName())
                } else {
                    app.util5.showToast(activity.getString(R.string.App_Location_Failed))
                }
                // Runs after both success and failure, so every non-repeated event refreshes the
                // location state.
                activity.refreshLocationState()
                return Unit
            }
            10 -> {
                val fragment = this.target as HomeWeatherFragment
                // RefreshWeather runs in the fragment's lifecycle scope, so it is cancelled if the
                // fragment is destroyed.
                fragment.lifecycleScope.launch(
                    block = { RefreshWeather(fragment).run() }
                )
                return Unit
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val weatherList = p1 as List<WeatherInfo>?
                val activity = this.target as WeeklyWeatherDetailActivity
                val binding = activity.binding as WeeklyWeatherBinding
                // A null or empty list leaves the previous chart, summary texts and forecast rows
                // untouched.
                if (!weatherList.isNullOrEmpty()) {
                    val dayWeatherView = binding.dayWeatherView as DayWeatherView
                    dayWeatherView.bindData(weatherList)
                    // The summary values are read from the view after bindData, so they reflect
                    // the list just bound; reading them first would show stale values.
                    binding.tvMinTemp.text = dayWeatherView.minTemp
                    binding.tvMinTempDate.text = activity.getString(
                        WeatherR.string.Weather_Seven_Min,
                        dayWeatherView.mMinTempDate,
                    )
                    binding.tvRainDays.text = activity.getString(
                        WeatherR.string.Weather_Rain_Day,
                        dayWeatherView.rainDays.toString(),
                    )
                    val adapter = activity.forecastAdapter
                    adapter.weatherItems = weatherList
                    // The whole list was replaced, so every row is redrawn.
                    adapter.notifyDataSetChanged()
                }
                return Unit
            }
            12 -> {
                // Delegates to the loader and returns its result unchanged.
                return (this.target as ContentLoader).call()
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val resultList = p1 as List<NewsModel>?
                val fragment = this.target as EventNewsListFragment
                val binding = fragment.binding as FragmentNewsListBinding?
                val wasRefreshing = binding?.swipeRefresh?.isRefreshing ?: false
                binding?.swipeRefresh?.isRefreshing = false
                // Load more is switched off after every result, empty or not.
                fragment.loadMoreListener.value.loadEnabled = false
                if (!resultList.isNullOrEmpty()) {
                    // submitList runs the ScrollTopRunnable after the new list is committed; with
                    // a null adapter nothing is submitted and the empty state is not shown either.
                    fragment.adapter?.submitList(resultList, ScrollTopRunnable(wasRefreshing, fragment))
                } else {
                    fragment.showEmptyOrContent()
                }
                return Unit
            }
            14 -> {
                val throwable = p1 as Throwable
                val activity = this.target as SafetyMapActivity
                // The error is shown on the main dispatcher within the activity's lifecycle scope,
                // so it is dropped if the activity is gone first.
                activity.lifecycleScope.launch(
                    Dispatchers.Main,
                    block = { ShowErrorCoroutine(activity, throwable).show() }
                )
                return Unit
            }
            15 -> {
                val throwable = p1 as Throwable
                val activity = this.target as SafetyReportActivity
                // Same pattern as case 14, except the coroutine body is the
                // LoadingFailureCoroutine object itself, built with null as its third argument.
                activity.lifecycleScope.launch(
                    Dispatchers.Main,
                    block = SafetyReportErrors.LoadingFailureCoroutine(activity, throwable, null)
                )
                return Unit
            }
            16 -> {
                val newsList = p1 as List<*>?
                val container = this.target as NewsBannerAdContainer
                // A released container ignores late results, so views of a finished ad are not
                // touched.
                if (container.isReleased) {
                    return Unit
                }
                val binding = container.relatedBinding
                // Null or empty results hide the related block; a non-empty result with no binding
                // does nothing.
                if (newsList.isNullOrEmpty()) {
                    binding?.root?.visibility = View.GONE
                } else if (binding != null) {
                    binding.root.visibility = View.VISIBLE
                    // Only the first item accepted by the related-news filter is shown; if none
                    // passes, the block stays visible with its earlier title, cover and click
                    // handler.
                    val news = CollectionUtils.firstOrNull(newsList, HorizontalRuleElement.relatedNewsFilter) as News?
                    if (news != null) {
                        // Clicks are debounced and dispatched through MultiActionFunction case 10
                        // with this news and container.
                        binding.root.setDebouncedClickListener(MultiActionFunction(10, news, container))
                        Analytics.instance.logSimpleEvent("Banner_Related_Show")
                        binding.tvTitle.text = news.title
                        binding.tvLabel.text = container.context.getString(R.string.App_Detail_Relate_News)
                        val cover = news.getCover()
                        // A null or zero-length cover hides the image view instead of loading.
                        if (TextUtils.isEmpty(cover)) {
                            binding.ivCover.visibility = View.GONE
                        } else {
                            binding.ivCover.visibility = View.VISIBLE
                            // Glide binds the load to the image view's context and shows a
                            // RoundedIconDrawable until the cover arrives.
                            Glide.with(binding.ivCover.context)
                                .load(cover)
                                .placeholder(RoundedIconDrawable(binding.ivCover.context))
                                .into(binding.ivCover)
                        }
                    }
                }
                return Unit
            }
            17 -> {
                Analytics.instance.logSimpleEvent("SubscribePage_VIPLoadingFailed_Refresh_Click")
                (this.target as ProductFragment).refreshProduct()
                return Unit
            }
            18 -> {
                val event = p1 as NoInterestedEvent
                val fragment = this.target as BaseOldFeedFragment<*>
                // Filtering runs in the view lifecycle scope and is cancelled when the fragment's
                // view is destroyed; reading viewLifecycleOwner throws if no view exists at that
                // moment.
                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.filterNoInterested(event.newsId) }
                return Unit
            }
            19 -> {
                val event = p1 as AddReplyEvent
                val fragment = this.target as CommentListFragment
                val news = fragment.news
                // A reply is applied only when it belongs to the news this list shows and the
                // comment adapter exists; replies for other news are ignored.
                if (news != null && event.replyInfo.newId == news.newsId && fragment.commentAdapter != null) {
                    fragment.lifecycleScope.launch { fragment.onReplyAdded(event) }
                }
                return Unit
            }
            20 -> {
                Analytics.instance.logSimpleEvent("Comment_SharePost_Click")
                val activity = this.target as NewsCommentActivity
                // Each call flips canPost, so two calls return to the starting state;
                // updateSendButton then shows the new value.
                activity.canPost = !activity.canPost
                activity.updateSendButton()
                return Unit
            }
            else -> {
                val activity = this.target as ModifyNickNameActivity
                val dialog = activity.loadingDialog.value as LoadingDialogFragment
                // The loading dialog is shown only if it is not already showing, so repeated calls
                // do not stack dialogs; the upload job starts either way.
                if (!dialog.isDialogShowing()) {
                    val fm = activity.supportFragmentManager
                    dialog.showDialog(fm)
                }
                activity.lifecycleScope.launch { PhotoUploadJob(activity).run() }
                return Unit
            }
        }
    }
}

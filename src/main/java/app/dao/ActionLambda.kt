/*
 * ActionLambda packs many unrelated callbacks into one Function1: the captured pair first and
 * second, together with the invocation argument, is cast to concrete types chosen by branch, and
 * the callback then runs one action. The actions are database inserts on a SQLiteConnection, click
 * forwarding, analytics events, navigation, weather UI binding and coroutine launches, which go
 * either to a fresh IO scope or to a lifecycle or view-model scope. The class keeps no state of
 * its own and only changes the objects it captured, such as fragment.currentWeather or a chat
 * header's loading state. The creator must pair each branch with the types that branch expects,
 * because a mismatch fails with a ClassCastException only when the callback is invoked.
 */
package app.dao

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import app.comment.ReplyViewHolder
import app.follow.FollowTagStore
import app.home.DeleteRemindCoroutine
import androidx.lifecycle.LifecycleEventObserver
import app.loadmore.ClickEventType
import app.location.LocationUtils as PlaceManager
import app.news.ui.NewsListAdapter
import app.news.adapter.UserContentAdapter
import app.popup.ToolbarMenuPop
import app.redemption.ui.BonusAdapter
import cyrilio.ActivityUtils
import app.util5.ScopeErrorHandler
import app.util5.UpEventUtils
import app.weather.click.DewPointInfoClickListener
import app.weather.click.UviInfoClickListener
import app.coroutine.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.model.ReadNews
import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.chat.ChatViewModel
import com.telrenia.android.localnews.ui.dialog.CustomReportDialogFragment
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.election.ElectionActivity
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.home.weather.AirQualityLoader
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherBackgroundLoader
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.post.SelectSubjectActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import androidx.sqlite.SQLiteConnection
import app.util.JsonUtil
import news.holder.NewsCardHolder
import news.holder.NorPostItemHolder
import news.holder.SelectableHolder
import news.holder.TagBindCoroutine
import ui.binding.EditTextFormBinding
import ui.binding.GoogleTrendItemBinding
import ui.binding.FragmentHomeWeatherBinding as WeatherPageBinding
import kotlinx.coroutines.CoroutineScope

/**
 * Shared callback for click, database and coroutine actions; [branch] selects the action,
 * [first] and [second] are the values it captured.
 */
class ActionLambda<T1, T2, T3>(val branch: Int, val first: T1?, val second: T2?) : Function1<T3, Unit> {
    /**
     * The meaning of param depends on branch: it is a SQLiteConnection for 0 and 1, a View for 4,
     * 6 and 12, a nullable WeatherInfo for 10 and a Throwable for 14, and the other branches
     * ignore it.
     */
    override fun invoke(param: T3) {
        when (branch) {
            0 -> {
                // Branch 0 inserts the captured list through the DAO's insert adapter, using the
                // connection that the caller passes as param.
                val dao = first as PushConfigDaoImpl
                @Suppress("UNCHECKED_CAST")
                val items = second as List<Nothing>
                dao.insertAdapter.insert(param as SQLiteConnection, items)
            }
            1 -> {
                // Branch 1 inserts a single ReadNews row on the connection that is passed in.
                val dao = first as ReadNewsDao_Impl
                dao.insertAdapter.insert(param as SQLiteConnection, second as ReadNews)
            }
            2 -> {
                val fragment = first as CustomReportDialogFragment
                val formBinding = second as EditTextFormBinding
                // Both paths submit the report, hide the keyboard, dismiss the dialog and show the
                // tip dialog; they differ only in the event they log and the submit method they
                // call.
                if ("ai" == fragment.content) {
                    UpEventUtils.instance.logSimpleEvent("AI_Summary_Report_Custom_Confirm_Click")
                    val io = Dispatchers.IO
                    // The last argument marks which launch arguments take their defaults
                    val task: suspend CoroutineScope.() -> Unit = { fragment.submitReport(formBinding) }
                    // The scope is a new one that combines the IO dispatcher with
                    // ScopeErrorHandler, so it is not tied to the fragment, and the submission
                    // keeps running after the dialog is dismissed below.
                    CoroutineLauncher.launch(
                        CoroutineScope(io + ScopeErrorHandler.instance), null, null,
                        task, 3
                    )
                    // A failure while hiding the keyboard is printed and swallowed, so the
                    // dismissal and the tip dialog still happen.
                    try {
                        fragment.hideKeyboard()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        e.message
                    }
                    // The state-loss variant does not throw when the host has already saved its
                    // instance state.
                    fragment.dismissAllowingStateLoss()

                    // The tip dialog receives its type through the "arg_type" argument.
                    val tipFragment = NoticePermissionTipDialogFragment()
                    val arguments = Bundle()
                    arguments.putInt("arg_type", 6)
                    tipFragment.arguments = arguments
                    tipFragment.showDialog(fragment.parentFragmentManager)
                } else {
                    // Any content other than "ai" takes this path, and the content is logged as
                    // the "From" value.
                    UpEventUtils.instance.logEventWithPair(
                        "Sum_NoneInterested_OthersInputDialog_Confirm_Click",
                        "From", fragment.content
                    )
                    val io = Dispatchers.IO
                    // This path calls submitTextReport instead of submitReport; the scope and
                    // launch arguments are the same as in the "ai" path.
                    val task: suspend CoroutineScope.() -> Unit = { fragment.submitTextReport(formBinding) }
                    CoroutineLauncher.launch(
                        CoroutineScope(io + ScopeErrorHandler.instance), null, null,
                        task, 3
                    )
                    try {
                        fragment.hideKeyboard()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        e.message
                    }
                    fragment.dismissAllowingStateLoss()

                    val tipFragment = NoticePermissionTipDialogFragment()
                    val arguments = Bundle()
                    arguments.putInt("arg_type", 6)
                    tipFragment.arguments = arguments
                    tipFragment.showDialog(fragment.parentFragmentManager)
                }
            }
            3 -> {
                val holder = first as NewsCardHolder
                // ElectionActivity starts only when the card's root context is a FragmentActivity;
                // with any other context the click does nothing.
                if (holder.binding.rootView.context is FragmentActivity) {
                    val context = holder.binding.rootView.context
                    ElectionActivity.start(
                        context as FragmentActivity,
                        (second as NewsModel.ForyouElectionBannerItem).from, 1
                    )
                }
            }
            4 -> {
                val view = param as View
                val subjectInfo = (first as NorPostItemHolder.SubjectHolder).subjectResp
                // A subject holder whose subjectResp is still null swallows the click instead of
                // forwarding it.
                if (subjectInfo != null) {
                    (second as NorPostItemHolder).onClickLister.invoke(
                        view,
                        subjectInfo,
                        ClickEventType.CLICK_USER_CONTENT_SUBJECT
                    )
                }
            }
            5 -> {
                val holder = first as SelectableHolder
                // The array is spread into varargs as key-value pairs, for example Type=News and
                // From=holder.event.
                UpEventUtils.instance.logEventWithParams(
                    "NewsTag_Click",
                    *arrayOf("Type", "News", "From", holder.event)
                )
                val tags = ArrayList<String>()
                val tag = second as String
                tags.add(tag)
                // The follow state is read once before the coroutine starts, so TagBindCoroutine
                // gets the state as it was before the click. The holder is flipped at once without
                // waiting: a followed tag is shown unselected right away.
                val followed = FollowTagStore.containsTag(tag)
                val io = Dispatchers.IO
                CoroutineLauncher.launch(
                    CoroutineScope(io + ScopeErrorHandler.instance), null, null,
                    TagBindCoroutine(tags, followed, holder), 3
                )
                holder.setSelected(!followed)
            }
            6 -> {
                val view = param as View
                val holder = first as ReplyViewHolder
                // The like view's inner binding may be null; both background resets are skipped in
                // that case, but the reply click is still forwarded.
                val expandable = holder.binding.likeView.binding
                if (expandable != null) {
                    expandable.firstPanel.setBackgroundColor(Color.TRANSPARENT)
                }
                if (expandable != null) {
                    // Passing resource id 0 removes the third panel's background.
                    expandable.thirdPanel.setBackgroundResource(0)
                }
                holder.onClickLister.invoke(view, second as ReplyComment, ClickEventType.CLICK_COMMENT_REPLY)
            }
            7 -> {
                val activity = (first as ToolbarMenuPop).activity
                // The follow change is sent only when the popup's activity is a
                // NewsDetailActivity, and it passes the news item's current followed flag with the
                // value 2.
                if (activity is FragmentActivity && activity is NewsDetailActivity) {
                    val followViewModel = activity.followViewModel()
                    val news = second as News
                    followViewModel.markMediaFollow(news.getNewsMedia(), news.followed, 2)
                }
            }
            8 -> {
                val subjectInfo = (first as SelectSubjectActivity.SubjectViewHolder).subjectResp
                if (subjectInfo != null) {
                    val activity = second as SelectSubjectActivity
                    // Picking a subject that is already selected is ignored and the activity stays
                    // open. Otherwise the subject goes back as JSON with RESULT_OK and the
                    // activity finishes.
                    if (!activity.selectedSubjects.contains(subjectInfo)) {
                        val intent = Intent()
                        intent.putExtra("ex_key_result_subject", JsonUtil.toJson(subjectInfo))
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                }
            }
            9 -> {
                val viewModel = (first as CommentNoticeFragment).viewModel
                val id = (second as Notice).id
                // The delete runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, DeleteRemindCoroutine(viewModel, id, null), 3)
            }
            10 -> {
                // Branch 10 handles a weather load result, which may be null.
                val info = param as WeatherInfo?
                val fragment = first as HomeWeatherFragment
                val fragmentBinding = fragment.binding
                // The refresh spinner stops and currentWeather is overwritten even when the result
                // is null. All view updates below need a non-null result, so on null the previous
                // values stay on screen.
                if (fragmentBinding != null) {
                    fragmentBinding.swipeRefresh.isRefreshing = false
                }
                fragment.currentWeather = info
                if (info != null) {
                    val binding = second as WeatherPageBinding
                    binding.head.setBackgroundResource(info.bgHeadResId)
                    binding.iconTemp.setImageResource(info.resId)
                    val io = Dispatchers.IO
                    val backgroundTask: suspend CoroutineScope.() -> Unit = { WeatherBackgroundLoader(info, fragment).load() }
                    // Both loaders run on the fragment's lifecycleScope with the IO dispatcher
                    // passed in, so they are cancelled when the fragment's lifecycle is destroyed.
                    CoroutineLauncher.launch(
                        fragment.lifecycleScope, io, null,
                        backgroundTask, 2
                    )
                    val airComponents = info.airComponents
                    // Air quality loading starts only when the result carries air components.
                    if (airComponents != null) {
                        val airTask: suspend CoroutineScope.() -> Unit = { AirQualityLoader(airComponents, binding).load() }
                        CoroutineLauncher.launch(
                            fragment.lifecycleScope, io, null,
                            airTask, 2
                        )
                    }
                    binding.weatherRainFall.setIndexValue(info.rainProbability)

                    val showUvi = info.showUvi
                    val uviItem = binding.weatherUltraviolet
                    val uviUnit = info.getUviUnit(uviItem.context)
                    val uviUnitColor = info.uviUnitColorInt
                    val uviBinding = uviItem.binding
                    uviBinding.name.text = showUvi
                    // The "-" placeholder hides the colour card. The plain unit view is always
                    // hidden, and the unit text with its background colour is used instead.
                    uviBinding.cardColor.visibility =
                        if (TextUtils.equals(showUvi, "-")) View.GONE else View.VISIBLE
                    uviBinding.unit.visibility = View.GONE
                    uviBinding.unitText.text = uviUnit
                    uviBinding.unitText.setBackgroundColor(uviUnitColor)
                    uviBinding.rootView.setOnClickListener(UviInfoClickListener(uviItem, 0))

                    binding.weatherVisibility.setIndexValue(info.visibilityKm)
                    val main = info.main
                    if (main != null) {
                        binding.windText.text = main.maxTempWithUnit        // 高温
                        binding.humidityText.text = main.minTempWithUnit    // 低温

                        // 湿度
                        val humidity = main.humidity
                        if (humidity != null) {
                            binding.icHumidity.visibility = View.VISIBLE
                            binding.tvHumidity.visibility = View.VISIBLE
                            binding.humidityLine.visibility = View.VISIBLE
                            // The humidity value is truncated by toInt, so 65.7 is shown as "65%".
                            binding.tvHumidity.text = "${main.humidity?.toInt()}%"
                        } else {
                            binding.icHumidity.visibility = View.GONE
                            binding.humidityLine.visibility = View.GONE
                            binding.tvHumidity.visibility = View.GONE
                        }
                        // A missing humidity shows "-" in the index card even though the header
                        // row is hidden.
                        binding.weatherHumidity.setIndexValue(main.humidity?.toInt()?.toString() ?: "-")

                        // 体感温度
                        val feelsLike = main.feelsLike
                        if (feelsLike != null) {
                            binding.icFeelsLike.visibility = View.VISIBLE
                            binding.tvFeelsLike.visibility = View.VISIBLE
                            binding.tvFeelsLike.text = "${main.feelsLikePure}${WeatherConst.unit}"
                        } else {
                            binding.icFeelsLike.visibility = View.GONE
                            binding.tvFeelsLike.visibility = View.GONE
                        }

                        // 露点
                        val dewPoint = main.dewPointDes
                        val dewPointUnit = WeatherConst.unit
                        val dewPointItem = binding.weatherDewPoint
                        val dewPointBinding = dewPointItem.binding
                        dewPointBinding.name.text = dewPoint
                        // As with UV, the "-" placeholder hides the unit, and the unit always
                        // comes from WeatherConst.unit.
                        dewPointBinding.unit.visibility =
                            if (TextUtils.equals(dewPoint, "-")) View.GONE else View.VISIBLE
                        dewPointBinding.unit.text = dewPointUnit
                        dewPointBinding.rootView.setOnClickListener(DewPointInfoClickListener(dewPointItem, 0))

                        // 气压
                        binding.weatherAirPressure.setIndexValue(main.pressure?.toInt()?.toString() ?: "-")
                        // tvCurTemp shows tempDes, the text form of the temperature.
                        binding.tvCurTemp.text = main.tempDes

                        val weather = info.weather
                        binding.visibilityText.text =
                            if (weather != null) weather.getMainDesc(binding.visibilityText.context) ?: "" else ""
                    }
                    val wind = info.wind
                    if (wind != null) {
                        // 风向风速
                        binding.timeText.text = wind.getWindDegDesc(binding.timeText.context)
                        val deg = wind.deg
                        if (deg != null) {
                            // The icon is turned by the wind degree minus 180, so 90 gives -90 and
                            // 0 gives -180; with no degree the old rotation stays.
                            binding.icon4.rotation = deg.toFloat() - 180.0f
                        }
                        // Imperial speed is asked for only when the last country ISO code is
                        // exactly "US".
                        val speed = wind.getWindSpeed(PlaceManager.getLastCountryIso() == "US")
                        // An empty speed hides the wind icon and divider, and footerText keeps
                        // whatever text it had.
                        if (speed == "") {
                            binding.humidityLine1.visibility = View.GONE
                            binding.icWind.visibility = View.GONE
                        } else {
                            binding.humidityLine1.visibility = View.VISIBLE
                            binding.icWind.visibility = View.VISIBLE
                            binding.footerText.text = speed
                        }
                    }
                }
            }
            11 -> {
                val context = (first as GoogleTrendItemBinding).rootView.context
                // The binding's context may be a wrapper, so the activity is looked up; with no
                // FragmentActivity the event is not logged and no news opens.
                val activity = ActivityUtils.findActivity(context)
                if (activity != null && activity is FragmentActivity) {
                    val news = second as News
                    // The recommend event is logged before the news detail opens.
                    RecommendModuleActionEvent.onEvent("foryou", "google_trend", "click", news)
                    NewsDetailNavigator.openNews(activity, news, "DailyTrend")
                }
            }
            12 -> {
                val view = param as View
                val holder = first as UserContentAdapter.UserContentViewHolder
                // User-content clicks are forwarded with the NEWS content type.
                holder.onClickLister.invoke(view, second as UserContent, UserContentAdapter.UserContentType.NEWS)
            }
            13 -> {
                val listener = (first as BonusAdapter).onActionClick
                if (listener != null) {
                    val adsMultiplier = (second as BonusAdapter.BonusItem.CheckIn).task.adsMultiplier
                    // A blank multiplier counts as absent, so "" gives CheckIn(null) and "2" gives
                    // CheckIn("2"); without a listener nothing happens.
                    val rewardValue = if (adsMultiplier != null && adsMultiplier.length > 0) adsMultiplier else null
                    listener.invoke(BonusAdapter.BonusAction.CheckIn(rewardValue))
                }
            }
            14 -> {
                (param as Throwable).message
                // Branch 14 is a load failure: the captured header is changed in place to ERROR.
                val header = first as ChatMessage.Header
                header.loadingState = ChatMessage.Header.LoadingState.ERROR
                (second as ChatViewModel).headerLiveData.postValue(header)
            }
            else -> {
                // Any branch value not matched above ends here and removes the captured observer
                // from the lifecycle, ignoring param.
                val observer = second as LifecycleEventObserver
                (first as androidx.lifecycle.Lifecycle).removeObserver(observer)
            }
        }
    }
}

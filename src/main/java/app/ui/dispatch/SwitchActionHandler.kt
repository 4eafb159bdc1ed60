/*
 * Runs one screen callback per invocation: each instance is bound to one target object and an
 * integer kind, and invoke casts the target, and where needed the argument, to the types that
 * kind's branch expects. Kinds 5, 7, 11, 12, 13 and the fallback branch read the argument; the
 * others ignore it. A kind paired with the wrong target or argument type fails with
 * ClassCastException at the cast. The class keeps no state beyond its two constructor fields, so
 * one instance can be invoked repeatedly.
 */
package app.ui.dispatch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.chat.UserCenter
import app.home.FollowViewModel
import app.news.ui.ReadMode
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ReadNews
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.network.rsp.pay.PeriodEnum
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.dialog.CommonTitleBtnDialog
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.home.news.MainMediaNewsListFragment
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsFragment
import com.telrenia.android.localnews.ui.modifynickname.ModifyNickNameActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.telrenia.android.localnews.ui.settings.PrivacySettingActivity
import com.telrenia.android.localnews.ui.settings.ResidentStyleSettingsActivity
import com.telrenia.android.localnews.ui.tts.TTSFullPlayerDialog
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import com.telrenia.android.localnews.ui.vip.ProductFragment
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import app.util5.UpEventUtils

/**
 * Runs one of several screen callbacks, chosen by [kind], against [target].
 */
class SwitchActionHandler(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // Any kind outside 0 to 13, including negatives, falls into the else branch, which
        // requires a ModifyNickNameActivity target and a Triple argument.
        when (kind) {
            0 -> {
                val f = target as FollowFragment
                val stub = f.stubBinding
                // Nothing happens unless the stub binding exists. Then the stub is hidden, the
                // fragment is readied, and the list returns to the top.
                if (stub != null) {
                    stub.root.setVisibility(View.GONE)
                    f.onReady()
                    val b = f.binding
                    b?.recyclerList?.scrollToPosition(0)
                    val listener = f.loadMoreListener
                    // Resetting the accumulated scroll keeps the listener's count consistent with
                    // the list just returned to position 0.
                    listener?.totalScrollY = 0
                }
            }

            1 -> {
                val ctx = target as AppSettingActivity
                // The click is logged before the settings screen is started, so it is recorded
                // even if the launch throws.
                UpEventUtils.logEvent("Setup_Privacy_Click")
                ctx.startActivity(
                    Intent(ctx, PrivacySettingActivity::class.java)
                        .apply { if (ctx !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) },
                )
            }

            2 -> {
                val ctx = target as NewsNotificationSettingsActivity
                UpEventUtils.logEvent("NotificaionSetting_Interest_Click")
                ctx.startActivity(
                    Intent(ctx, NewsNotificationCategorySettingsActivity::class.java)
                        .apply { if (ctx !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) },
                )
            }

            3 -> {
                val enable: Boolean =
                    try {
                        // The switch counts as enabled when the key was never written, and also
                        // when reading storage throws.
                        MMKV.defaultMMKV().decodeBool("mmkv_key_resident_switch", true)
                    }
                    catch (e: Exception) {
                        e.toString()
                        true
                    }

                val ctx = target as ResidentStyleSettingsActivity
                // Turning the switch off is not done here: a confirmation dialog is shown instead,
                // and its result is identified by the request key "stop_resident". Turning it on
                // takes effect immediately.
                if (enable) {
                    UpEventUtils.logEvent("Me_NotificationBar_Close_Click")
                    CommonTitleBtnDialog().also {
                        val bundle = Bundle()
                        bundle.putInt("arg_title", R.string.App_Notificaiton1_Tittle)
                        bundle.putInt("arg_content", R.string.App_Notificaiton1_Content)
                        bundle.putInt("arg_btn_yes", R.string.App_Report_Cancel)
                        bundle.putInt("arg_btn_cancel", R.string.App_Close)
                        bundle.putString("arg_request_key", "stop_resident")
                        it.setArguments(bundle)
                        it.showDialog(ctx.supportFragmentManager)
                    }
                }
                else {
                    UpEventUtils.logEvent("Me_NotificationBar_Open_Click")
                    try {
                        // A failed write is swallowed, and the switch button below is still
                        // updated to on.
                        MMKV.defaultMMKV().encode("mmkv_key_resident_switch", true)
                    }
                    catch (e: Exception) {
                        e.toString()
                    }
                    ctx.updateSwitchButton(true)
                }
            }

            4 -> {
                val f = target as MainMediaNewsListFragment
                f.onReady()
            }

            5 -> {
                val news = value as News
                val f = target as HomeWeatherFragment
                val act = f.getActivity()
                // The comment screen opens only while the fragment is attached and its activity is
                // neither finishing nor destroyed, so a late callback does nothing.
                if (act != null && f.isAdded() && !act.isDestroyed() && !act.isFinishing()) {
                    CommentListActivity.CommentListLauncher.start(act, news)
                }
            }

            6 -> {
                val f = target as TTSFullPlayerDialog
                // This does nothing when no current news is set. The event label is "Follow" for
                // any followed value other than 1, so 0 logs "Follow" and 1 logs "UnFollow".
                TTSFullPlayerDialog.currentNews?.let { news ->
                    UpEventUtils.logEvent(
                        "Listen_Player_Follow_Click",
                        if (news.followed != 1) "Follow" else "UnFollow",
                    )
                    // The news id is recorded on the dialog before the follow request is issued,
                    // and the media's current followed value is passed along with the constant 7.
                    f.currentNewsId = news.newsId
                    (f.viewModel as FollowViewModel)
                        .markMediaFollow(news.getNewsMedia(), news.followed, 7)
                }
            }

            7 -> {
                val success = value as Boolean
                val act = target as LoginActivity
                // The login outcome is logged only when a source is present, using that source's
                // own from value as the parameter.
                act.from?.let {
                    UpEventUtils.logEventWithParam(if (success) "Login_Success" else "Login_Fail", "From", it.from)
                }
                // With returnResult set, success stores 1 and failure stores 2. Without it, only
                // success stores 1, and a failure leaves loginResult at whatever it already held.
                if (act.returnResult) {
                    if (success) {
                        act.loginResult = 1
                    }
                    else {
                        act.loginResult = 2
                    }
                }
                else if (success) {
                    act.loginResult = 1
                }
            }

            8 -> {
                (target as VideoDetailActivity).finish()
            }

            // The target is a no-argument function, and it is simply called.
            9 -> {
                (target as () -> Unit).`invoke`()
            }

            10 -> {
                val f = target as ProductFragment
                // The year period is selected only when it is not already selected, so a repeated
                // call does not reselect it.
                if (f.selectedPeriod != PeriodEnum.YEAR) {
                    f.selectPeriod(PeriodEnum.YEAR)
                }
            }

            11 -> {
                val event = value as DelUserContentEvent
                val f = target as BaseOldFeedFragment<*>
                // The coroutine runs in the view lifecycle scope, so it is cancelled when the view
                // is destroyed. Reading viewLifecycleOwner throws if the fragment currently has no
                // view.
                f.viewLifecycleOwner.lifecycleScope.launch { f.filterDelUserContent(event.newsId) }
            }

            12 -> {
                val event = value as AddReplyEvent
                val f = target as NewsListFragment
                // This has the same scope and view requirement as kind 11, here forwarding the
                // whole reply event rather than an id.
                f.viewLifecycleOwner.lifecycleScope.launch { f.onAddReply(event) }
            }

            13 -> {
                val newsList = value as List<ReadNews>?
                val f = target as ReadNewsFragment
                // A null or empty history shows the empty view and skips the list update, though
                // the refresh indicator is still stopped below.
                if (newsList.isNullOrEmpty()) {
                    ReadNewsFragment.updateEmptyView(f)
                }
                else {
                    val list: ArrayList<SmallNews.Item> =
                        if (f.readMode == ReadMode.SINGLE_MODE) {
                            // Capacity matches the input because exactly one item is added per
                            // entry, so three ReadNews produce three items.
                            val tempList = ArrayList<SmallNews.Item>(newsList.size)

                            for (myNews in newsList) {
                                val news = News().also {
                                    it.objType = myNews.objType
                                    it.newsId = myNews.newsId
                                    it.type = myNews.type
                                    it.title = myNews.title
                                    it.imgUrl = myNews.imgUrl
                                    it.orgImgUrl = myNews.orgImgUrl
                                    it.copyrighted = myNews.copyrighted
                                    it.linkUrl = myNews.linkUrl
                                    it.publishTime = myNews.publishTime
                                    it.mediaId = myNews.mediaId
                                    it.mediaName = myNews.mediaName
                                    it.mediaIconUrl = myNews.mediaIconUrl
                                    it.aiNewsFlag = myNews.aiNewsFlag
                                }
                                val item = SmallNews.Item(news, false)
                                tempList.add(item)
                            }
                            tempList
                        }
                        else {
                            val tempList = ArrayList<SmallNews.Item>(newsList.size)

                            for (myNews in newsList) {
                                val news = News().also {
                                    it.objType = myNews.objType
                                    it.newsId = myNews.newsId
                                    it.type = myNews.type
                                    it.title = myNews.title
                                    it.imgUrl = myNews.imgUrl
                                    it.orgImgUrl = myNews.orgImgUrl
                                    it.copyrighted = myNews.copyrighted
                                    it.linkUrl = myNews.linkUrl
                                    it.publishTime = myNews.publishTime
                                    it.mediaId = myNews.mediaId
                                    it.mediaName = myNews.mediaName
                                    it.mediaIconUrl = myNews.mediaIconUrl
                                    it.aiNewsFlag = myNews.aiNewsFlag
                                }
                                val item = SmallNews.Item(news, false)
                                tempList.add(item)
                            }
                            tempList
                        }

                    // The list has one item per entry of a non-empty input, so this check finds it
                    // non-empty whenever the code reaches it.
                    if (list.isEmpty()) {
                        ReadNewsFragment.updateEmptyView(f)
                    }
                    else {
                        val ev = f.emptyView
                        if (ev != null) {
                            ev.visibility = View.GONE
                        }

                        // The empty view is hidden before the recycler view is shown, so the two
                        // never appear together.
                        f.binding?.recyclerView?.setVisibility(View.VISIBLE)
                        // The items are copied into a fresh mutable list typed as SmallNews and
                        // handed to the adapter.
                        f.adapter?.submitList(list.toMutableList<SmallNews>())
                    }
                }
                // Refreshing stops on both the empty and the populated path.
                f.binding?.refreshLayout?.setRefreshing(false)
            }

            else -> {
                // The triple holds a success Boolean first, a numeric string resource id second,
                // and the new nickname third.
                val result = value as Triple<*, *, *>
                val activity = target as ModifyNickNameActivity
                activity.hideLoading()
                // Loading is hidden before the result is read, so it disappears on both success
                // and failure.
                val success = result.first as Boolean
                if (success) {
                    val newName = result.third as String
                    // The stored user is renamed and saved only when someone is logged in. The
                    // refresh event is posted and the screen finishes either way.
                    val user = UserCenter.getCurrentUser()
                    if (user != null) {
                        user.name = newName
                        UserCenter.saveUser(user)
                    }
                    // The event is posted only if createViewModel returns a non-null instance,
                    // with the event class name as its key.
                    SharedViewModels.createViewModel()
                        ?.post(false, RefreshUserEvent::class.java.name, RefreshUserEvent())
                    activity.finish()
                }
                else {
                    // On failure the second value is narrowed to Int and shown as the error text
                    // resource, and the screen stays open so the user can retry.
                    activity.binding.tvErrorTip.setText((result.second as Number).toInt())
                }
            }
        }
    }
}

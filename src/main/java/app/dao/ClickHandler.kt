/*
 * Bundles many unrelated callbacks into one Function1 and picks one by the integer `type` fixed at
 * construction; `target` is cast to whatever object that branch works on, and `p1` is the value
 * the caller passes in. Branch 0 reads rows from a SQLiteConnection and returns a list of
 * NewsMediaV2. The other branches do UI work, such as navigation, dismissing dialogs, refreshing
 * adapters and logging events, and then return Unit. The only state is the two constructor values,
 * so a `type` paired with a `target` of the wrong class fails with ClassCastException at that
 * branch's cast.
 */
package app.dao

import android.app.NotificationManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.meltevan.BigSafetyMapMelteVan
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.meltevan.MinGoogleTrendsMelteVan
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.model.TopNewsModel
import com.telrenia.android.localnews.ui.meltevan.MelteVanQuickAddActivity
import com.telrenia.android.localnews.ui.dialog.AddSafetyMapWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.CameraPermissionDialog
import com.telrenia.android.localnews.ui.dialog.CommentMenuDialog
import com.telrenia.android.localnews.ui.dialog.FavorNewsDialogFragment
import com.telrenia.android.localnews.ui.dialog.LocationChooseDialog
import com.telrenia.android.localnews.ui.dialog.NewGuideLocationDialog
import com.telrenia.android.localnews.ui.dialog.NoticePermissionDialog
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.ShareImageToDialog
import com.telrenia.android.localnews.ui.dialog.UpdateDialogFragment
import com.telrenia.android.localnews.ui.election.ElectionActivity
import com.telrenia.android.localnews.ui.election.ElectionDiscussFragment
import com.telrenia.android.localnews.ui.game.word.GuessWordStatActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentNorFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentVideoFragment
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.detail.NewsTimeLineContentFragment
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.news.search.SearchNewsFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.tencent.mmkv.MMKV
import app.news.detail.NewsDetailViewModel
import app.util5.BlockUserHelper
import app.util5.CoroutineErrorHandler
import app.util5.KvStore
import app.util5.ReportPeriod
import app.util5.UpEventUtils
import app.util5.scrollToPositionPost
import app.util5.showToastRes
import app.chat.UserCenter
import app.news.detail.RefreshParagraphsCoroutine
import app.loadmore.ClickEventType as ClickType
import app.loadmore.Event
import share.ShareItem
import app.news.search.SearchViewModel
import election.holder.ElectionCandidateH2hHolder
import news.holder.EarthquakeItemViewHolder as EarthquakeInfoHolder
import ui.binding.ConstraintTabPagerBinding
import ui.binding.SearchListBinding
import ad.control.AdController
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * `target` is typed Any? and is cast differently by each branch, so the `type` number decides
 * which class it must be.
 */
class ClickHandler(val target: Any?, val type: Int) : Function1<Any?, Any?> {

  /**
   * The id argument is ignored; this builds the type-6 handler, which posts an empty result to the
   * given view model.
   */
  constructor(id: Long, viewModel: NewsDetailViewModel) : this(viewModel, 6)

  /**
   * Branch 0 returns its list from inside its try block. Every other branch falls through to the
   * final `return Unit`.
   */
  override fun invoke(p1: Any?): Any {
    when (type) {
      0 -> {
          val media = target as String
          // Selects followed media (follow_status = 1) for one area, passed as `target`, with the
          // newest insert_time first.
          val stmt = (p1 as SQLiteConnection).prepare("SELECT * FROM news_media_v2 WHERE follow_status = 1 AND area1 =? order by insert_time desc")
          try {
              // SQLite parameter indexes start at 1, so this fills the single `?` in the query.
              stmt.bindText(1, media)
            // Each lookup throws if the column is missing from the result, so a schema mismatch
            // fails here, before any row is read.
            val _columnIndexOfMediaId = getColumnIndexOrThrow(stmt, "media_id")
            val _columnIndexOfName = getColumnIndexOrThrow(stmt, "name")
            val _columnIndexOfIconUrl = getColumnIndexOrThrow(stmt, "icon_url")
            val _columnIndexOfFollowStatus = getColumnIndexOrThrow(stmt, "follow_status")
            val _columnIndexOfMediaType = getColumnIndexOrThrow(stmt, "media_type")
            val _columnIndexOfArea1 = getColumnIndexOrThrow(stmt, "area1")
            val _columnIndexOfInsertTime = getColumnIndexOrThrow(stmt, "insert_time")
            val _result: MutableList<NewsMediaV2> = ArrayList()
            // step() returns false once the rows run out. A query that matches nothing therefore
            // returns an empty list, not null.
            while (stmt.step()) {
              val _item: NewsMediaV2
              val _tmpMediaId: Int
              // Integer columns are read as Long and narrowed with toInt(), so values outside the
              // Int range wrap instead of failing.
              _tmpMediaId = stmt.getLong(_columnIndexOfMediaId).toInt()
              val _tmpName: String
              _tmpName = stmt.getText(_columnIndexOfName)
              val _tmpIconUrl: String
              _tmpIconUrl = stmt.getText(_columnIndexOfIconUrl)
              val _tmpFollowStatus: Int
              _tmpFollowStatus = stmt.getLong(_columnIndexOfFollowStatus).toInt()
              val _tmpMediaType: Int
              _tmpMediaType = stmt.getLong(_columnIndexOfMediaType).toInt()
              val _tmpArea1: String
              _tmpArea1 = stmt.getText(_columnIndexOfArea1)
              val _tmpInsertTime: Long
              _tmpInsertTime = stmt.getLong(_columnIndexOfInsertTime)
              _item =
                  NewsMediaV2(_tmpMediaId,_tmpName,_tmpIconUrl,_tmpFollowStatus,_tmpMediaType,_tmpArea1,_tmpInsertTime)
              _result.add(_item)
            }
            return _result
          } finally {
            stmt.close()
          }
        }
      1 -> {
          // `p1` is expected to be a Pair whose second value is the News. A null pair or a null
          // second value both lead to the loading-failed toast.
          val news = (p1 as Pair<*, *>?)?.second as News?
          if (news == null) {
            showToastRes(R.string.App_Content_loadingfailed)
          } else {
            val f = target as MyContentCommentNorFragment
            NewsDetailNavigator.openNews(
                f.requireActivity(),
                news,
                if (f.userId == 0L) {
                  "MyContent"
                } else {
                  "UserProfile"
                },)
          }
        }
      2 -> {
          val v = p1 as View
          val vh = target as MyContentCommentVideoFragment.CommentViewHolder
          // The holder's clickListener is called only when the holder currently has content;
          // otherwise the click does nothing.
          vh.content?.let { content ->
            vh.clickListener.invoke(v,
                content)
          }
        }
      3 -> {
          UpEventUtils.instance.logEventWithPair(
              "Widget_Add_Click",
              "From",
              "Me")
          // The click is logged before the pin request, so it is counted even if the pin request
          // does nothing.
          MelteVanHelper.requestPinWidget(target as MelteVanQuickAddActivity,
              MinGoogleTrendsMelteVan::class.java,
              MelteVanHelper.WidgetSource.Me)
        }
      4 -> {
          val event = p1 as CommentListActivityUpdateCommentCountEvent
          val f = target as BaseNewsContentFragment<*>
          // Only the news this fragment shows gets its count updated and its detail comments
          // reloaded.
          if (f.newsId == event.newsId) {
            f.news?.let { news ->
              news.setShowCommentCount(event.commentCount)
              f.getViewModel().loadDetailComments(news)
            }
          }
          // Recommended-news rows are checked no matter whether the main news matched, because the
          // same news can also appear as a recommendation.
          f.adapter?.currentList?.forEachIndexed { index, paragraphModel ->
            if (paragraphModel is ParagraphModel.RecommendCommonNews) {
              if (event.newsId == paragraphModel.news.newsId) {
                paragraphModel.news.setShowCommentCount(event.commentCount)
                // The "commentUpdate" payload lets the adapter rebind just the count instead of
                // redrawing the whole row.
                f.adapter?.notifyItemChanged(index, "commentUpdate")
              }
            }
          }
        }
      5 -> {
          val f = target as NewsContentFragment
          f.news?.let { n ->
            if (n.objType != ObjTypeEnum.New.type) {
              f.adapter?.reloadFontGear()
              f.adapter?.notifyItemChanged(0,
                  "changeFont")
            } else {
              // New-type news rebuilds its paragraphs on the IO dispatcher. The job is tied to the
              // fragment's lifecycleScope, and errors go to CoroutineErrorHandler.
              f.lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                RefreshParagraphsCoroutine(f).run()
              }
            }
          }
        }
      6 -> {
          (p1 as Throwable).message
          (target as NewsDetailViewModel).newsResult.postValue(Event(null))
        }
      7 -> {
          (target as NewsLinkActivity).onBackPressedDispatcher.onBackPressed()
        }
      8 -> {
          val f = target as NewsTimeLineContentFragment
          // This update needs the fragment attached, its binding present and a NewsDetailActivity
          // host that holds a news item; if any is missing, nothing happens.
          if (f.isAdded) {
            f.binding?.let { binding ->
              val a = f.activity
              if (a is NewsDetailActivity) {
                a.news?.let { news -> binding.firstParagraphView.onFollowChanged(news) }
              }
            }
          }
        }
      9 -> {
          UpEventUtils.instance.logEventWithPair("Widget_Add_Click",
              "From",
              "CrimeMap")
          val dialog = target as AddSafetyMapWidgetTipDialog
          // The pin request is only made while the host activity is visible
          if (dialog.requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            MelteVanHelper.requestPinWidget(
                dialog.requireActivity(),
                BigSafetyMapMelteVan::class.java,
                MelteVanHelper.WidgetSource.CrimeMap)
          }
          // The dialog is dismissed whether or not the pin was requested. The AllowingStateLoss
          // variant still dismisses after the activity has saved its state.
          dialog.dismissAllowingStateLoss()
        }
      10 -> {
          (target as CameraPermissionDialog).dismissAllowingStateLoss()
        }
      11 -> {
          val dialog = target as CommentMenuDialog
          // The "report_user" result is sent before the dismiss, so the listener receives it even
          // though the dialog then closes.
          dialog.sendResult("report_user")
          dialog.dismissAllowingStateLoss()
        }
      12 -> {
          (target as FavorNewsDialogFragment).dismissAllowingStateLoss()
        }
      13 -> {
          UpEventUtils.instance.logEventWithPair("Sum_Location_Number", "Style", "Server")
          val dialog = target as LocationChooseDialog
          // With no second city the callback is skipped, but the event is still logged and the
          // dialog still closes.
          dialog.secondCity?.let { city ->
            dialog.onCityChosen?.invoke(city)
          }
          dialog.dismissAllowingStateLoss()
        }
      14 -> {
          (target as NewGuideLocationDialog).dismissAllowingStateLoss()
        }
      15 -> {
          val dialog = target as NoticePermissionDialog
          UpEventUtils.instance.logEventWithPair("Notification_ABtest_Old_Allow",
              "location",
              dialog.getLocation())
          // The "Opened" event depends on the system notification setting at click time, read
          // before any permission request below.
          if ((dialog.requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()) {
            var hasAccepted = false
            try {
              // A failed read leaves hasAccepted false, so the "Opened" event is logged in that
              // case too.
              hasAccepted = MMKV.defaultMMKV().decodeBool("KEY_HAS_ACCEPT_PERMISSION", false)
            } catch (e: Exception) {
              e.toString()
            }
            // Only counted the first time notifications are found enabled
            if (!hasAccepted) {
              UpEventUtils.instance.logEventWithPair("Notification_ABtest_Old_Opened",
                  "location",
                  dialog.getLocation())
            }
          }
          // The dialog's pending job is cancelled before the accept flag is saved and the dialog
          // is closed or the permission requested.
          dialog.job?.cancel(null)
          if (!dialog.hasInvokedCallback) {
            try {
              // The flag is written before the outcome is known. Example: on the first click with
              // notifications enabled, the read above gives false so "Opened" is logged, and then
              // true is stored so later clicks skip it.
              MMKV.defaultMMKV().encode("KEY_HAS_ACCEPT_PERMISSION", true)
            } catch (e: Exception) {
              e.toString()
            }
            if ((dialog.requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()) {
              // If notifications are already on, no permission prompt is needed; otherwise the
              // request below runs, and any error it throws is only printed.
              dialog.dismissOrCallback()
            } else {
              try {
                dialog.requestNotificationPermission()
              } catch (e: Throwable) {
                e.printStackTrace()
              }
            }
          }
        }
      16 -> {
          (target as RateDialogFragment).onRateClick(1)
        }
      17 -> {
          (target as ShareDialog).onShareItemClicked(ShareItem.ITEM_POST)
        }
      18 -> {
          (target as ShareImageToDialog).onShareItemClick?.invoke(ShareItem.ITEM_IMAGE_MESSAGE)
        }
      19 -> {
          UpEventUtils.instance.logSimpleEvent("ForceUpdate_Close_Click")
          val notifyList = ArrayList<String>()
          var tempValue: String? = ""
          try {
            // The ignore list is stored as a count under "ignore_version_array_index" plus one key
            // per entry, "ignore_version0", "ignore_version1" and so on, each holding a
            // JSON-encoded string.
            val size = KvStore.getInt("ignore_version_array_index")
            for (i in 0 until size) {
              tempValue = KvStore.getString("ignore_version$i")
              // Empty entries are skipped instead of being decoded.
              if (!TextUtils.isEmpty(tempValue)) {
                val gson = app.util.GsonProvider.getGson()
                notifyList.add(gson.fromJson<String>(tempValue,
                    object : TypeToken<String>() {}.type))
              }
            }
          } catch (e: Throwable) {
            // A stored entry could not be read: report it and clear the whole array
            try {
              val userInfo = UserCenter.getCurrentUser()?.toString() ?: ""
              FirebaseCrashlytics.getInstance().setCustomKey("User", userInfo)
              FirebaseCrashlytics.getInstance().setCustomKey("Data",
                  "MMKV getArray key ignore_version, tempValue $tempValue, class ${String::class}")
              FirebaseCrashlytics.getInstance().recordException(e)
              val mmkv = MMKV.defaultMMKV()
              val size = KvStore.getInt("ignore_version" + "_array_index")
              for (i in 0 until size) {
                mmkv.removeValueForKey("ignore_version$i")
              }
              mmkv.removeValueForKey("ignore_version" + "_array_index")
            } catch (e2: Exception) {
              e2.toString()
            }
          }
          // After a failure, notifyList keeps the entries decoded before it. Example: with size 3,
          // if entry 1 fails, entry 0 remains and the stored keys are cleared.
          val ignoreList = notifyList.toMutableList()
          val dialog = target as UpdateDialogFragment
          // dialog.version must be set here; the `!!` throws otherwise. Only a non-forced version
          // with a non-empty name is added.
          if (!TextUtils.isEmpty(dialog.version!!.version)) {
            if (dialog.version!!.notForce()) {
              // The check for duplicates keeps a version from being stored twice when the dialog
              // is closed again.
              if (!ignoreList.contains(dialog.version!!.version)) {
                ignoreList.add(dialog.version!!.version)
                KvStore.putList("ignore_version", ignoreList)
              }
            }
          }
          dialog.dismissAllowingStateLoss()
        }
      20 -> {
          val view = p1 as View
          val holder = target as EarthquakeInfoHolder
          // The click is forwarded only when the holder has detail data bound; otherwise it is
          // ignored.
          holder.detail?.let { detail ->
            holder.onClickLister(view,
                detail,
                ClickType.CLICK_EARTHQUAKE_INFO)
          }
        }
      21 -> {
          val event = p1 as BlockUserEvent
          (target as ElectionDiscussFragment).adapter?.let { adapter ->
            // Only discussion posts stay, minus those written by the blocked user
            val filtered = adapter.currentList.toMutableList().filter { model ->
              model is NewsModel.ElectionDiscussItem &&
                  model.news.realElectionContent?.userId != event.userId
            }
            // submitList gets a new list object, so the adapter compares it with the old one and
            // applies the removals.
            adapter.submitList(filtered.toMutableList())
          }
        }
      22 -> {
          UpEventUtils.instance.logSimpleEvent("Wordle_Fail_Try_Click")
          // The try-again handling runs after the click is logged, and the two s_ events are
          // logged after it.
          val isRewarded = BooleanRef()
          val activity = target as GuessWordStatActivity
          // The reward ad and its callback are the try-again button's own.
          activity.binding.secondaryButton.performClick()
          val period = ReportPeriod.MONTH
          UpEventUtils.logEventIfWithinWindow("s_101", period, "watch ads")
          UpEventUtils.logEventIfWithinWindow("s_103", period, "watch ads")
        }
      23 -> {
          val event = p1 as BlockUserEvent
          val f = target as SearchContentFragment
          // removeBlockedUser runs in the view's lifecycle scope, so it is cancelled when the
          // fragment's view is destroyed.
          f.viewLifecycleOwner.lifecycleScope.launch {
            f.removeBlockedUser(event)
          }
        }
      24 -> {
          val liveData = p1 as NewsLiveData?
          val f = target as SearchNewsFragment
          // The loading-more flag is cleared first, even when the result is null, so the next page
          // can be requested.
          f.mIsLoadingMore = false
          if (liveData != null) {
            liveData.loadKey
            // A missing network shows the loading view (true); otherwise it is hidden.
            if (liveData.noNetWork) {
              f.showLoadingView(true)
            } else {
              f.showLoadingView(false)
            }
            if (liveData.news.isEmpty()) {
              // An empty result with a search key shows recommendations. With no key the list is
              // simply cleared.
              if (!TextUtils.isEmpty(f.mSearchKey)) {
                f.showRecommendView(true)
              } else {
                f.mAdapter.submitList(ArrayList())
              }
            } else {
              f.showRecommendView(false)
              f.mAdapter.submitList(liveData.news)
              // The list scrolls back to the top only if results arrive while the fragment is
              // marked paused, and the flag is then reset so this happens once.
              if (f.mIsPaused) {
                (f.binding as SearchListBinding?)?.let { binding ->
                  binding.rvList.scrollToPositionPost(0)
                }
                f.mIsPaused = false
              }
            }
          }
          (f.binding as SearchListBinding?)?.let { binding ->
            binding.swipeRefresh.isRefreshing = false
          }
        }
      25 -> {
          (target as SearchViewModel).searchEmpty.postValue(false)
        }
      26 -> {
          val context = (target as ElectionCandidateH2hHolder).binding.root.context
          // The election screen opens only when the holder's view context is a FragmentActivity;
          // other contexts do nothing.
          if (context is FragmentActivity) {
            ElectionActivity.start(context,
                ElectionActivity.Companion.From.NewsDetail)
          }
        }
      27 -> {
          // The fragment's activity is passed as is, even if the fragment is detached.
          SearchActivity.start((target as MainLocalFragment).activity, 1, null)
        }
      28 -> {
          // `p1` must be a non-null Boolean. GONE takes the tip out of the layout, rather than
          // only hiding it as INVISIBLE would.
          val show = p1 as Boolean
          val b = (target as ConstraintTabPagerBinding).contentBinding.ivStartTip
          if (show) b.visibility = View.VISIBLE
          else b.visibility = View.GONE
        }
      else -> {
          // This branch handles every `type` not listed above, including negative numbers.
          val list = mutableListOf<TopNewsModel>()
          val f = target as TopNewsFragment
          // Search-top-news items whose news is blocked are dropped; all other items are kept in
          // their original order.
          f.adapter?.currentList?.forEach { item ->
            when (item) {
              is TopNewsModel.SearchTopNews ->
                if (!BlockUserHelper.isNewsBlocked(item.news,
                    false)) list.add(item)

              else -> list.add(item)
            }
          }
          // With no adapter, no list is submitted and the empty list is discarded.
          f.adapter?.submitList(list)
        }
    }
    // Every branch except 0 ends here.
    return Unit
  }
}

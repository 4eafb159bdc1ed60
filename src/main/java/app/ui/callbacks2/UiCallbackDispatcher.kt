/*
 * A single Function1 that picks one of fifteen UI callbacks by the integer kind, from 0 to 13 plus
 * a fallback for any other value. Each branch casts target, and often arg, to the types it
 * expects, so a mismatched kind and target throws ClassCastException. Several branches launch
 * coroutines in a lifecycle scope, so that work is cancelled with the owning lifecycle. Only kind
 * 0 returns a Boolean, and every other kind returns Unit.
 */
package app.ui.callbacks2

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.location.CityLocator
import app.util5.UpEventUtils as CoroutineLauncher
import app.util5.NotificationPermissionHelper
import app.util5.showToast
import app.widget2.EmptyStateView
import app.widget2.NoNetworkView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.ui.ad.NewsBannerAdContainer
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import player.ExpandableDialogState
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.me.favor.FavorVideoFragment
import com.telrenia.android.localnews.ui.tts.TTSFullPlayerDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import ui.binding.FragmentPreferenceNewsBinding

/** Runs the callback selected by [kind] against [target]. */
class UiCallbackDispatcher(private val target: Any, private val kind: Int) :
  Function1<Any?, Any?> {
  override fun invoke(arg: Any?): Any? {
    when (kind) {
      0 -> {
        // Kind 0 matches arg against this category's id. For example, arg 5 with id 5 gives true,
        // while a null arg gives false.
        val categoryId = arg as Int?
        val id = (target as NewsCategory).id
        return categoryId != null && categoryId == id
      }

      1 -> {
        // Kind 1 logs the click and swaps the next button for a loading indicator. It then stops
        // the animation and pauses the animator before calling onNext, if one is set.
        val dialog = target as ExpandableDialogState
        CoroutineLauncher.logEvent("Listen_Floating_Next_Click")
        dialog.binding.loadingView.isVisible = true
        dialog.binding.nextButton.isInvisible = true
        dialog.binding.animationView.stopAnimation()
        dialog.animator?.pause()
        dialog.onNext?.invoke()
      }

      2 -> {
        val fragment = target as ForyouFragment
        // The loop polls every two seconds until the page is active, and it ends with the view
        // lifecycle's cancellation if the page never becomes active.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
          while (fragment.isPageActive.not()) {
            delay(2000)
          }
          yield()
          // After yielding, only item 0 is rebound, using the "related_topics" payload.
          if (fragment.canUpdate() && isActive) {
            fragment.adapter?.notifyItemChanged(0, "related_topics")
          }
        }
      }

      3 -> {
        // Kind 3 applies a news load result to the preference list, choosing the view by network
        // state, whether the adapter is empty and whether news arrived.
        val pair = arg as NewsLiveData?
        val fragment = target as PreferenceFragment
        fragment.category?.let { it.name }
        if (pair != null) {
          pair.loadKey
          val adapter = fragment.adapter
          if (adapter != null) {
            // With no network and an empty list, the branch shows either a retry view or the
            // delivered news, then ends the refresh.
            if (pair.noNetWork) {
              if (adapter.currentList.isEmpty()) {
                if (pair.news.isEmpty()) {
                  // The no-network view is created once, attached to the root and hides the list.
                  // Later results reuse it.
                  if (fragment.emptyView == null) {
                    val noNetworkView = NoNetworkView(fragment.requireContext())
                    fragment.emptyView = noNetworkView
                    noNetworkView.attachTo(fragment.binding?.root)
                    (fragment.binding as FragmentPreferenceNewsBinding?)?.list?.visibility = View.GONE
                  }
                  fragment.emptyView?.setOnRetryClick(com.tradplus.crosspro.ui.RetryClickListener(fragment, 1))
                  fragment.errorView?.visibility = View.GONE
                  fragment.emptyView?.visibility = View.VISIBLE
                } else {
                  fragment.showNews(pair.news)
                }
                PreferenceFragment.postRefreshEnd()
              } else {
                fragment.emptyView?.visibility = View.GONE
                (fragment.binding as FragmentPreferenceNewsBinding?)?.list?.visibility = View.VISIBLE
                fragment.errorView?.visibility = View.GONE
                // When the list already has content and no news arrived, only the last row is
                // rebound. With 10 rows, item 9 gets an empty payload, and with a single row
                // nothing is rebound.
                if (pair.news.isEmpty()) {
                  val itemCount = fragment.adapter?.currentList?.size ?: 0
                  if (itemCount > 1) {
                    fragment.adapter?.notifyItemChanged(itemCount - 1, "")
                  }
                }
              }
            } else if (adapter.currentList.isEmpty()) {
              // With the network up and an empty list but no news, the error view is shown, being
              // created and attached on first use.
              if (pair.news.isEmpty()) {
                fragment.emptyView?.visibility = View.GONE
                val errorView = fragment.errorView
                if (errorView != null) {
                  errorView.visibility = View.VISIBLE
                } else {
                  val emptyStateView = EmptyStateView(fragment.requireContext())
                  fragment.errorView = emptyStateView
                  emptyStateView.attachTo(fragment.binding?.root)
                }
                (fragment.binding as FragmentPreferenceNewsBinding?)?.list?.visibility = View.GONE
              } else {
                fragment.showNews(pair.news)
              }
              PreferenceFragment.postRefreshEnd()
            } else if (pair.news.isEmpty()) {
              // The list has content but nothing new arrived, so the last row is rebound exactly
              // as in the no-network case.
              val itemCount = fragment.adapter?.currentList?.size ?: 0
              if (itemCount > 1) {
                fragment.adapter?.notifyItemChanged(itemCount - 1, "")
              }
            } else {
              fragment.emptyView?.visibility = View.GONE
              (fragment.binding as FragmentPreferenceNewsBinding?)?.list?.visibility = View.VISIBLE
              fragment.errorView?.visibility = View.GONE
              // trackList fills a new list from pair.news starting at index 0, since list.size is
              // still 0 here, and the result replaces the adapter's list.
              val list = ArrayList<NewsModel>()
              fragment.trackList(list, pair.news, list.size)
              fragment.adapter?.submitList(list, androidx.media3.exoplayer.video.j(fragment, 12))
            }
          }
        }
        // This step runs for every result, a null one included. It stops the swipe spinner and
        // clears resumed.
        val binding = fragment.binding as FragmentPreferenceNewsBinding?
        if (binding != null) {
          val refreshLayout = binding.swipeRefresh
          if (refreshLayout.isRefreshing) {
            refreshLayout.isRefreshing = false
          }
        }
        fragment.resumed = false
      }

      4 -> {
        // Kind 4 acts only on true. If the permission prompt is no longer needed, the recommended
        // notices are removed, and otherwise every row is redrawn.
        if (arg as Boolean) {
          val newValue = NotificationPermissionHelper.shouldPromptPermission()
          val fragment = target as CommentNoticeFragment
          if (newValue.not()) {
            fragment.removeRecommendNotices()
          } else {
            fragment.adapter?.notifyDataSetChanged()
          }
        }
      }

      5 -> {
        // Kind 5 calls target as a function with the bitmap, which may be null.
        val bitmap = arg as Bitmap?
        (target as (Bitmap?) -> Unit)(bitmap)
      }

      6 -> {
        (target as HomeWeatherFragment).updateCity(CityLocator.getCurrentCity(), false)
      }

      7 -> {
        // Kind 7 pushes the shared player's current playback state into the dialog.
        val state = ListenNewsPlayer.getInstance().playbackState
        (target as TTSFullPlayerDialog).updateState(state)
      }

      8 -> {
        val locationEvent = arg as LocationEvent
        val errorCode = locationEvent.code
        val activity = target as SafetyMapActivity
        // A code of 0 means the location succeeded, so the city label is updated and data reloads.
        // Any other code only shows a toast.
        if (errorCode == 0) {
          activity.city = CityLocator.getCurrentCity()
          activity.binding.layoutTop.tvCity.text = activity.city.displayCityName
          activity.loadData()
        } else {
          showToast(activity.getString(R.string.App_Location_Failed))
        }
      }

      9 -> {
        (target as NewsBannerAdContainer).aiQuestion?.hasAnswer = 1
      }

      10 -> {
        // Kind 10 fills the empty view with a "no videos" message whose action navigates to the
        // Foryou page.
        val noData = arg as EmptyStateView
        val fragment = target as FavorVideoFragment
        noData.showAction(
            R.string.App_Video_NoneData,
            R.drawable.icon_line_add,
            R.drawable.no_video,
          ) { fragment.goToForyou() }
      }

      11 -> {
        val event = arg as AddReplyEvent
        val fragment = target as BaseOldFeedFragment<*>
        // The feed raises the comment count of every row of the replied news.
        fragment.applyAddReply(event.replyInfo.newId)
      }

      12 -> {
        val event = arg as LikeShareEvent
        val fragment = target as NewsListFragment
        // The like or share event is applied in the view lifecycle scope, so it is dropped once
        // the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.applyLikeShare(event) }
      }

      13 -> {
        val fragment = target as CommentListFragment
        // The spinner is stopped at once. Generic types are erased, so the cast checks only that
        // arg is a Triple.
        fragment.binding?.refreshLayout?.isRefreshing = false
        @Suppress("UNCHECKED_CAST")
        val result = arg as Triple<Boolean, List<CommentModel>, Int>
        fragment.lifecycleScope.launch { fragment.onCommentsLoaded(result) }
      }

      else -> {
        // Any kind not listed above lands here, negative ones included. The reply dialog opens
        // only when both the main comment and the news are present.
        val activity = target as RepliesListActivity
        val comment = activity.mainComment
        if (comment != null) {
          val news = activity.news
          if (news != null) {
            activity.replyDialog?.show(
                news,
                activity.commentId,
                comment.content,
                comment.userName,
                comment.userId,
              )
          }
        }
      }
    }
    // This is reached by every kind except 0, whose branch returns its Boolean early.
    return Unit
  }
}

/*
 * Shows the daily trending news list on top of BaseListFragment, with a GoogleTrendAdapter and a
 * GoogleTrendLoader scoped to this fragment. A reload through onReady turns on the spinner,
 * empties the adapter and resets the loader, and showData puts the loaded items into the adapter.
 * From the second onResume on, the widget tip row is matched to whether the widget is added. Every
 * resume logs a show event and a show action for each fully visible read-status row.
 */
package com.telrenia.android.localnews.ui.home.news

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.ui.R
import com.telrenia.android.localnews.ui.base.BaseListFragment
import ui.binding.SwipeRecyclerBinding
import app.news.adapter.GoogleTrendAdapter
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import app.newsfeed.hot.ReadStatusViewHolder
import app.loadmore.PagingViewModel
import app.news.feed.GoogleTrendLoader
import app.util5.UpEventUtils
import app.util5.isFullyVisible
import app.util5.isRefreshIndicatorVisible

class GoogleTrendFragment: BaseListFragment<DailyTrendingNewsInfo, GoogleTrendAdapter, GoogleTrendLoader>() {
  /**
   * The first resume skips the widget tip check; every later resume runs it.
   */
  var isFirstResume = true

  override fun getListBackgroundColor(): Int {
    return R.color.c1
  }

  override fun createAdapter(): GoogleTrendAdapter = GoogleTrendAdapter()

  override fun createViewModel(): GoogleTrendLoader {
    return ViewModelProvider(this).get(GoogleTrendLoader::class.java)
  }

  override fun isLotteryPage(): Boolean {
    return true
  }

  override fun showData(models: List<DailyTrendingNewsInfo>) {
    adapter?.setData(models.toMutableList())
  }

  override fun shouldShowToolbar(): Boolean {
    return binding?.swipeRefresh?.isRefreshIndicatorVisible() ?: false
  }

  override fun onReady() {
    binding?.swipeRefresh?.let { swipeRefresh ->
      swipeRefresh.isRefreshing = true
    }

    adapter?.setData(mutableListOf())

    viewModel?.let { it.reset() }
  }

  override fun isNotLocalGuide(): Boolean {
    return true
  }

  override fun onResume() {
    super.onResume()
    if (!isFirstResume) {
      adapter?.let { trendAdapter ->
        try {

          val isOpenWidget = MelteVanHelper.isWidgetAdded()
          // Acts only when the tip and the widget disagree. Example: widget added and hasWidgetTip
          // true gives true != false, so the tip row is removed at its index; widget absent and no
          // tip gives false != true, so a tip is put at the top.
          if (isOpenWidget != !trendAdapter.hasWidgetTip) {
            val data = trendAdapter.items
            if (isOpenWidget) {
              val index = data.indexOfFirst { it is GoogleTrendAdapter.GoogleTrendItem.WidgetTipItem }
              if (index != -1) {
                data.removeAt(index)
                trendAdapter.notifyItemRemoved(index)
              }
            } else {
              data.add(0, GoogleTrendAdapter.GoogleTrendItem.WidgetTipItem)
              trendAdapter.notifyItemInserted(0)
            }
          }
          // Set after every check even when nothing changed, so hasWidgetTip stays the inverse of
          // the widget state; a throw before this line skips it, and the error is only printed.
          trendAdapter.hasWidgetTip = !isOpenWidget

        } catch (e: Throwable) {
          e.printStackTrace()
        }
      }
    }
    isFirstResume = false

    UpEventUtils.logSimpleEvent("Home_GoogleTrends_Show")

    binding?.let {
      val recyclerView = it.recyclerView
      val manager = recyclerView.layoutManager
      if (manager is LinearLayoutManager) {
        val start = manager.findFirstVisibleItemPosition()
        val end = manager.findLastVisibleItemPosition()
        // Reports only rows whose view is fully on screen and whose holder is a
        // ReadStatusViewHolder that holds news.
        if (start <= end) {
          for (index in start..end) {
            val view = manager.findViewByPosition(index) ?: continue
            val holder = recyclerView.findViewHolderForAdapterPosition(index) ?: continue
            if (isFullyVisible(view)) {
              if (holder is ReadStatusViewHolder) {
                holder.news?.let { news ->
                  RecommendModuleActionEvent.onEvent("Google", "google_trend", "show", news)
                }
              }
            }
          }
        }
      }
    }
  }
}

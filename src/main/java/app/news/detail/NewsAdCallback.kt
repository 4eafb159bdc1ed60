/*
 * Opens a news item once an interstitial shown in front of it goes away. The action is tagged by
 * kind: 45 means a related-news source, anything else means news detail. The shared BooleanRef
 * stops the hide handling from running twice. Navigation only happens while the host activity is
 * alive, the fragment is attached and the user did not close the ad.
 */
package app.news.detail

import ad.control.AdListener2
import cache.NewsCache
import app.loadmore.ClickEventType
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref.BooleanRef

  class NewsAdCallback(private val state: BooleanRef,
    private val fragment: BaseNewsContentFragment<*>,
    private val kind: Int,
    private val news: Any)
    : AdListener2 {

    override fun onAdDisplayed(ad: OptAdInfo?) {
      val clickType = ClickEventType.CLICK_BOTTOM
      // Kind 45 leaves pending action 3 on the fragment, and any other kind leaves 1.
      fragment.pendingAction = if (kind == 45) 3 else 1
    }

    override fun onAdHidden(userClosed: Boolean) {
      // A second hide for the same ad returns early, so the news is never opened twice.
      if (state.element) {
        return
      }

      fragment.activity?.let { activity ->
        if (!activity.isFinishing && !activity.isDestroyed && fragment.isAdded && !userClosed) {
          val clickType = ClickEventType.CLICK_BOTTOM
          var guideShown = false
          when (kind) {
            45 -> {
              val item = news as News
              try {
                if (item.showCustomTab() && !item.isCommentClosed()) {
                  try {
                    // If reading the flag throws, guideShown stays false and the item is still
                    // queued as pending.
                    guideShown = MMKV.defaultMMKV()!!.decodeBool("has_show_uncopyright_comment_guide", false)
                  } catch (e: Exception) {
                    e.toString()
                  }
                  if (!guideShown) {
                    // Only items that show a custom tab, keep comments open and have not yet shown
                    // the comment guide are parked in NewsCache.pendingNews.
                    NewsCache.pendingNews = item
                  }
                }
              } catch (e: Throwable) {
              }
              // The outer catch swallows failures from the News checks, so navigation happens even
              // if they throw. Both branches differ only in this source label.
              NewsDetailNavigator.openNews(activity, item, "RelateNews")
            }
            else -> {
              val item = news as News
              try {
                if (item.showCustomTab() && !item.isCommentClosed()) {
                  try {
                    guideShown = MMKV.defaultMMKV()!!.decodeBool("has_show_uncopyright_comment_guide", false)
                  } catch (e: Exception) {
                    e.toString()
                  }
                  if (!guideShown) {
                    NewsCache.pendingNews = item
                  }
                }
              } catch (e: Throwable) {
              }
              NewsDetailNavigator.openNews(activity, item, "NewsDetail")
            }
          }
        }
      }
      // Set even when nothing was opened, for example after a user close, so later hides are
      // ignored.
      state.element = true
    }

    override fun onAdSkipped() {
    }

    override fun onAdReward(ad: OptAdInfo?, type: Int) {
    }

    override fun onAdRevenue(revenue: Double, type: Int) {
    }
  }

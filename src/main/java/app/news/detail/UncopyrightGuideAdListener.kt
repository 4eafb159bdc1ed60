/*
 * Callbacks for a guide ad; only show and close do anything. Showing the ad sets the comment
 * fragment's pendingAction to 4. The first close that is not a back call opens the news through
 * NewsDetailNavigator with the source "HotNewsDialog". hasShow is shared through a Ref, so once
 * any close has run, later closes return immediately.
 */
package app.news.detail

import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import ad.control.AdListener2
import cache.NewsCache
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref

class UncopyrightGuideAdListener(
    private val hasShow: Ref.BooleanRef,
    private val news: News,
    private val activity: FragmentActivity,
    private val commentFragment: BaseNewsContentFragment<ViewBinding>
) : AdListener2 {


    override fun onAdReward(optAdInfo: OptAdInfo?, ecpm: Int) {

    }

    override fun onAdFailed() {

    }

    override fun onAdClosed(isBackCall: Boolean) {
        if (hasShow.element) return
        if (!isBackCall) {
            // runCatching swallows any failure in the guide check, so openNews still runs.
            kotlin.runCatching {
                if (news.showCustomTab()
                    && !news.isCommentClosed()
                ) {
                    val guideShow = try {
                        MMKV.defaultMMKV()
                            ?.decodeBool("has_show_uncopyright_comment_guide", false) ?: false
                    } catch (e: Exception) {
                        e.toString()
                        false
                    }
                    // pendingNews is set only when the custom tab applies, comments are open, and
                    // the stored MMKV flag is false or cannot be read.
                    if (!guideShow) {
                        NewsCache.pendingNews = news
                    }
                }
            }

            NewsDetailNavigator.openNews(activity, news, "HotNewsDialog")
        }
        hasShow.element = true
    }

    override fun onAdShow(info: OptAdInfo?) {
        commentFragment.pendingAction = 4
    }

    override fun onAdPaid(value: Double, code: Int) {

    }
}

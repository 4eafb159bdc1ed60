/*
 * Stores the news as the fragment's pendingNews, then asks AdController to show an app-open ad for
 * placement NewsDetails_BottomDialoge. It passes UncopyrightGuideAdListener a new BooleanRef,
 * which starts false, along with the news, activity and fragment.
 */
package app.news.detail

import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import kotlin.jvm.internal.Ref.BooleanRef
import ad.control.AdController

class ShowNewsDialogAction(
    val fragment: BaseNewsContentFragment<ViewBinding>,
    val news: News,
    val activity: FragmentActivity,
) : Function0<Unit> {
    override fun invoke() {
        fragment.pendingNews = news
        val triggered = BooleanRef()
        AdController.showAppOpenAd(
            activity,
            "NewsDetails_BottomDialoge",
            UncopyrightGuideAdListener(triggered, news, activity, fragment),
        )
    }
}

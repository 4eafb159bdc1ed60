/*
 * Holds a hot-event row and offers a static helper that opens a media dialog for a news item from
 * the detail screen. The helper cancels the screen's ad container timers before showing the
 * dialog. It starts the banner timer again when the dialog is dismissed.
 */
package app.news.detail2

import ad.control.AdController
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.main.tasks.Dismissible
import app.util5.UpEventUtils
import com.telrenia.android.localnews.model.ZalneLixNews
import com.telrenia.android.localnews.ui.zalnelix.ZalneLixMediaDialog
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import ui.binding.HotEventBinding

class ZalneLixViewHolder(
    val binding: HotEventBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        @JvmStatic
        fun showMediaDialog(v: View, news: ZalneLixNews) {
            // Does nothing unless the view's context is a NewsDetailActivity, because the ad
            // container is read from that activity's binding.
            val activity = v.context as? FragmentActivity
            activity?.let { context ->
                if (context is NewsDetailActivity) {
                    UpEventUtils.logSimpleEvent("TrendingEvent_Media_Click")
                    context.binding.adContainer.cancelTimers()
                    // The dialog's arguments carry only the news id, under extra_news_id.
                    ZalneLixMediaDialog().also { medialDialog ->
                        medialDialog.arguments = Bundle().also { bundle ->
                            bundle.putLong("extra_news_id", news.newsId)
                        }
                    }.showWithDismissListener(
                        context.supportFragmentManager,
                        object : Dismissible {
                            override fun dismiss() {
                                // The banner timer restarts on dismiss only if ads are not
                                // disabled at that moment.
                                if (!AdController.isAdsDisabled()) {
                                    context.binding.adContainer.startBannerTimer()
                                }
                            }
                        }
                    )
                }
            }

        }
    }


}

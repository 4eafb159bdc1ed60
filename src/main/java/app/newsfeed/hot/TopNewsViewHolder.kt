/*
 * Binds one ranked top-news row: title, source name, publish time, source icon, cover media, click
 * handlers, and a rank badge for the first three positions. Read state is checked asynchronously.
 * For an unread item, a coroutine queries ReadNewsDao, and if the item is read it marks it and
 * recolors the title through bindPublishInfo. The job field holds that coroutine so the next bind
 * of this recycled holder can cancel it.
 */
package app.newsfeed.hot

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R as AppR
import com.telrenia.android.localnews.db.ReadNewsDao
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.R
import ui.binding.NewsStyleNormalBinding
import app.loadmore.ClickEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.home.holder.NewsItemClickListener
import app.util5.AppScopes
import app.util5.bindNewsMedia

class TopNewsViewHolder internal constructor(val context: Context, val binding: NewsStyleNormalBinding, val onClickLister: (View, Any, ClickEventType) -> Unit, val onFailLoadImage: (View, Any, ClickEventType) -> Unit) : RecyclerView.ViewHolder(binding.rootView) {
    var news: News? = null
    var job: Job? = null

    fun bindTopNews(new: News, position: Int){

        this.news = new
        // Cancelling first stops a lookup left over from the previous item from recoloring this
        // row after the holder is reused.
        job?.cancel()
        if (new.isRead == 0){
            // Each lookup runs in a fresh scope with a SupervisorJob and AppScopes.handler. Items
            // already at isRead 1 skip the lookup, because bindPublishInfo below colors them
            // directly.
            job = CoroutineScope(Dispatchers.Main + SupervisorJob() + AppScopes.handler).launch {
                if (ReadNewsDao.ReadStatusChecker.isRead(new)) {
                    new.isRead = 1
                    withContext(Dispatchers.Main) {
                        bindPublishInfo(new)
                    }
                }
            }
        }


        binding.apply {
            // position is zero-based: 0, 1 and 2 show icon_hot1 to icon_hot3. Any later position
            // hides the badge, so a recycled view never keeps an old rank.
            when(position){
                0->{
                    topNumView.isVisible = true
                    topNumView.setImageResource(AppR.drawable.icon_hot1)
                }
                1->{
                    topNumView.isVisible = true
                    topNumView.setImageResource(AppR.drawable.icon_hot2)
                }
                2->{
                    topNumView.isVisible = true
                    topNumView.setImageResource(AppR.drawable.icon_hot3)
                }
                else->{
                    topNumView.isVisible = false
                }
            }
        }

        binding.apply {

            titleView.text = new.title
            sourceNameView.text = new.mediaName
            publishTimeView.text = new.getPublish(context)

            bindPublishInfo(new)
            sourceIconView.setData(new)

            // 加载新闻封面
            bindNewsMedia(new, this, onFailLoadImage)

            //点击新闻
            rootView.setOnClickListener(
                    NewsItemClickListener(
                            1,
                            new,
                            this@TopNewsViewHolder
                    )
            )
            // A click on the source icon goes to onClickLister as CLICK_SOURCE, apart from the
            // whole-row click set above.
            sourceIconView.setOnClickListener(NewsClickListener(this@TopNewsViewHolder, new))
        }
    }

    fun bindPublishInfo(new: News) {
        binding.apply {
            publishTimeView.text = new.getPublish(context)
            titleView.setTextColor(ContextCompat.getColor(context, if (new.isRead==1) R.color.t3 else R.color.t1))
        }
    }
}

/*
 * Routes one event, chosen by kind, to its follow-up action. Kind 0 is a tap on a news row: it
 * marks the news read, refreshes the row holder, picks a click event type and passes the view,
 * news and type to the holder's listener. Every other kind builds a guess-word push notification
 * from the news, task, config and optional bitmap.
 */
package app.news.detail2

import android.graphics.Bitmap
import android.view.View
import app.loadmore.ClickEventType
import com.telrenia.android.localnews.core.push.task.PushNotifyGuessWordCoroutine
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.PushConfig
import kotlinx.coroutines.runBlocking
import news.holder.DefaultNewsViewHolder

/**
 * Target and extra must have the types that kind expects, because invoke casts them with as and a
 * mismatch throws ClassCastException.
 */
class NewsClickHandler(
    val news: News,
    val target: Any?,
    val extra: Any?,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(any: Any?) {
        when (kind) {
            0 -> {
                val itemView = any as View
                news.isRead = 1
                val adapter = target as DefaultNewsViewHolder
                adapter.updateTypeIcon(news)
                adapter.updateAdapterPosition()
                // A null sub-type, or any sub-type other than EDITOR_CHOICE and WORD_GUESS, falls
                // back to DETAIL_CLICK_NEWS; only those two also send a tracking call.
                val newsType =
                    extra as NewsModel.SubNewTypeEnum?
                val clickEventType = newsType?.let { newsSubType ->
                    when (newsSubType) {
                        NewsModel.SubNewTypeEnum.EDITOR_CHOICE -> {
                            adapter.trackEditPushBannerClick()
                            ClickEventType.CLICK_EDITOR_CHOICE_RECOMMEND_NEWS
                        }
                        NewsModel.SubNewTypeEnum.WORD_GUESS -> {
                            adapter.trackWordleNewsClick()
                            ClickEventType.CLICK_GUESS_WORD_NEWS
                        }
                        else -> ClickEventType.DETAIL_CLICK_NEWS
                    }
                } ?: ClickEventType.DETAIL_CLICK_NEWS
                adapter.onClickLister.invoke(itemView, news, clickEventType)
            }
            else -> {
                val bitmap = any as Bitmap?
                val pushConfig = extra as PushConfig
                val notifyTask = target as PushNotifyTask
                // runBlocking makes invoke return only after run() has finished on the calling
                // thread.
                runBlocking {
                    PushNotifyGuessWordCoroutine(
                        news, notifyTask, pushConfig, bitmap).run()
                }

            }
        }
    }
}
